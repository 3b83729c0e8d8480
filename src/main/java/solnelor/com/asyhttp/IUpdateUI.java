/*
 * AsyHttpClicenUtils calls one of the two for each response, after any loading page has been
 * hidden.
 */
package solnelor.com.asyhttp;

import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

/**
 * 请求结果回调：update 收到解析好的实体，sendFail 收到失败的种类；两者都带着页面的状态管理器。
 */
public interface IUpdateUI<T> {
    void update(T bean, LoadingAndRetryManager manager);

    void sendFail(ExceptionType type, LoadingAndRetryManager manager);
}
