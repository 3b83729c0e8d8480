/*
 * Failure kinds passed to IUpdateUI.sendFail; each holds the text AsyHttpClicenUtils shows as a
 * toast.
 */
package solnelor.com.asyhttp;

/**
 * 请求失败的种类
 */
public enum ExceptionType {
    NETWORK("网络连接失败，请检查网络"),//连不上服务器
    SERVER("服务器异常，请稍后再试"),//服务器返回错误码
    PARSE("数据解析失败");//返回的内容不是约定的JSON

    private final String mDetail;

    ExceptionType(String detail) {
        mDetail = detail;
    }

    public String getDetail() {
        return mDetail;
    }
}
