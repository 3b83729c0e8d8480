package solnelor.com.payment.zhifubao;

/**
 * 支付结果回调
 */
public interface PayCallBack {
    /**
     * 0 支付成功 1 支付失败 2 取消支付
     */
    void payCallBack(int code);
}
