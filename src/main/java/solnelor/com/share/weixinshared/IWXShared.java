/*
 * Callback contract for a share outcome, given to sharedCallback as success, error or cancel.
 */
package solnelor.com.share.weixinshared;

public interface IWXShared {
    public  enum WXCallback{
        success,error,cancel
    };

    final int success = 1;
    final int error = 2;
    final int cancel = 3;

    void sharedCallback(WXCallback callback);
}
