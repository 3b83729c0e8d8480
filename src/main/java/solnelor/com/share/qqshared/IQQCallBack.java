/*
 * Callback contract that reports a QQ share's outcome as success, error or cancel.
 */
package solnelor.com.share.qqshared;

public interface IQQCallBack {
    enum CallBackType{
        success,error,cancel
    }

    final int success = 1;
    final int error = 2;
    final int cancel = 3;
    void qqCallBack(CallBackType type);
}
