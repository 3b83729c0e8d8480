/*
 * Builds the form parameters for each server call as a fresh loopj RequestParams. Every method is
 * static, keeps no state and only puts its arguments under fixed keys, so the key spelling is the
 * contract with the server, and changing one changes the request sent. All values are passed as
 * Strings, including ids, pages, money and type codes, so callers convert numbers before calling.
 * Several methods build the same keys and differ only in the endpoint the caller sends them to.
 */
package com.solnelor.gaibang.http.operation;

import com.loopj.android.http.RequestParams;

public class W_RequestParams {

    /** 账号密码登录 */
    public static RequestParams login(String phone, String password) {
        // A new object is made per call, so params from one request never leak into another.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        return params;
    }

    /** 验证码登录（未注册的手机号同时注册） */
    public static RequestParams register(String phone, String code) {
        // These are the same keys as forgetPass1, so only the endpoint the caller uses tells the
        // two apart.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        return params;
    }

    /** 忘记密码：校验手机号和验证码 */
    public static RequestParams forgetPass1(String phone, String code) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        return params;
    }

    /** 忘记密码：设置新密码 */
    public static RequestParams forgetPass2(String code_id, String user_id, String password) {
        RequestParams params = new RequestParams();
        // The key here is code_id, not code as in the first reset step.
        params.put("code_id", code_id);
        params.put("user_id", user_id);
        params.put("password", password);
        return params;
    }

    /** 个人信息（版本更新也用它） */
    public static RequestParams myPerson(String user_id) {
        // Identical to myPersonDetails, accountAs, getDis, getToken and the other user_id-only
        // builders; the endpoint alone sets what comes back.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        return params;
    }

    /** 个人详情 */
    public static RequestParams myPersonDetails(String user_id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        return params;
    }

    /** 账户与安全（关于我们传空） */
    public static RequestParams accountAs(String user_id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        return params;
    }

    /** 我的比例与会员折扣 */
    public static RequestParams getDis(String user_id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        return params;
    }

    /** 获取七牛token */
    public static RequestParams getToken(String user_id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        return params;
    }

    /** 会员成长值 */
    public static RequestParams getVip(String user_id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        return params;
    }

    /** 我的收藏 */
    public static RequestParams myCollect(String user_id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        return params;
    }

    /** 已读可分享的帖子 */
    public static RequestParams myRead(String user_id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        return params;
    }

    /** 我的消息 */
    public static RequestParams messageList(String user_id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        return params;
    }

    /** 收款码 */
    public static RequestParams goPay(String user_id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        return params;
    }

    /** 申请认证 */
    public static RequestParams renZheng(String user_id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        return params;
    }

    /** 更改头像 */
    public static RequestParams alterIcon(String user_id, String img) {
        // img is put as a String, so the image is passed by reference, not as file content.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("img", img);
        return params;
    }

    /** 更改性别 */
    public static RequestParams alertSex(String user_id, String sex) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("sex", sex);
        return params;
    }

    /** 更改真实姓名 */
    public static RequestParams alertname(String user_id, String id_name) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("id_name", id_name);
        return params;
    }

    /** 更改身份证号 */
    public static RequestParams alertIdCard(String user_id, String id_card) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("id_card", id_card);
        return params;
    }

    /** 上传身份证正反面 */
    public static RequestParams alterIdImg(String user_id, String id_zheng, String id_fan) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        // Both sides go in one request, each as a String reference rather than file data.
        params.put("id_zheng", id_zheng);
        params.put("id_fan", id_fan);
        return params;
    }

    /** 更改用户名（只能改一次） */
    public static RequestParams alterUsername(String name, String user_id) {
        // Argument order is name then user_id, the reverse of the other profile builders, so check
        // the order at call sites.
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("user_id", user_id);
        return params;
    }

    /** 设置密码 */
    public static RequestParams alteraccount(String user_id, String password, String repassword) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        // password and repassword are both sent, and this builder does not compare them.
        params.put("password", password);
        params.put("repassword", repassword);
        return params;
    }

    /** 通过旧密码修改密码 */
    public static RequestParams alterPassAll(String user_id, String old_password, String password) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        // old_password and password are sent side by side, and this builder does no checking of
        // its own.
        params.put("old_password", old_password);
        params.put("password", password);
        return params;
    }

    /** 通过手机验证码修改密码 */
    public static RequestParams accountPass(String code, String password, String user_id, String phone) {
        // Arguments come as code, password, user_id, phone, an order unlike bangDing's user_id,
        // code, phone, so match positions carefully when calling.
        RequestParams params = new RequestParams();
        params.put("code", code);
        params.put("password", password);
        params.put("user_id", user_id);
        params.put("phone", phone);
        return params;
    }

    /** 绑定手机 */
    public static RequestParams bangDing(String user_id, String code, String phone) {
        RequestParams params = new RequestParams();
        // These are the same three keys as alertPhone2, so the endpoint tells binding from
        // rebinding.
        params.put("user_id", user_id);
        params.put("code", code);
        params.put("phone", phone);
        return params;
    }

    /** 换绑手机：用旧密码验证 */
    public static RequestParams alertPhone1(String user_id, String password) {
        RequestParams params = new RequestParams();
        // alertPhone11 is the code-based alternative to this step, and alertPhone2 carries the new
        // number.
        params.put("user_id", user_id);
        params.put("password", password);
        return params;
    }

    /** 换绑手机：用旧手机验证码验证 */
    public static RequestParams alertPhone11(String user_id, String code) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("code", code);
        return params;
    }

    /** 换绑手机：新手机号和验证码 */
    public static RequestParams alertPhone2(String user_id, String code, String phone) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("code", code);
        params.put("phone", phone);
        return params;
    }

    /** 意见反馈 */
    public static RequestParams feedBack(String user_id, String content) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("content", content);
        return params;
    }

    /** 我的账单 */
    public static RequestParams userBill(String user_id, String page) {
        RequestParams params = new RequestParams();
        // page is a String, so pass the page number as text, for example "1".
        params.put("user_id", user_id);
        params.put("page", page);
        return params;
    }

    /** 申请提现 */
    public static RequestParams userCash(String user_id, String money, String bank_name, String account) {
        RequestParams params = new RequestParams();
        // money is text, and no rounding, range check or format check is done here.
        params.put("user_id", user_id);
        params.put("money", money);
        params.put("bank_name", bank_name);
        params.put("account", account);
        return params;
    }

    /** 充值下单，返回订单号 */
    public static RequestParams getSnidGid(String user_id, String money) {
        RequestParams params = new RequestParams();
        // weiXinPay takes an snid, the order number that this call's doc comment says is returned.
        params.put("user_id", user_id);
        params.put("money", money);
        return params;
    }

    /** 微信预支付 */
    public static RequestParams weiXinPay(String snid) {
        RequestParams params = new RequestParams();
        // snid is the only key, and no user id is sent with it.
        params.put("snid", snid);
        return params;
    }

    /** 我发布的帖子 */
    public static RequestParams informationList(String user_id, String page) {
        RequestParams params = new RequestParams();
        // informationList, DemandList and ServiceList share these two keys; the capitalised
        // DemandList and ServiceList differ from demandList and serviceList only in case, and they
        // take no type.
        params.put("user_id", user_id);
        params.put("page", page);
        return params;
    }

    /** 我发布的需求 */
    public static RequestParams DemandList(String user_id, String page) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("page", page);
        return params;
    }

    /** 我发布的服务 */
    public static RequestParams ServiceList(String user_id, String page) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("page", page);
        return params;
    }

    /** 改变帖子状态 */
    public static RequestParams getInformationState(String status, String id) {
        RequestParams params = new RequestParams();
        // status and id are both text, and no status value is checked here.
        params.put("status", status);
        params.put("id", id);
        return params;
    }

    /** 服务上架下架 */
    public static RequestParams getServiceStauts(String status, String id) {
        RequestParams params = new RequestParams();
        // These are the same keys and order as getInformationState and getDemandStatus; only the
        // endpoint differs.
        params.put("status", status);
        params.put("id", id);
        return params;
    }

    /** 撤回需求 */
    public static RequestParams getDemandChexiao(String user_id, String id) {
        RequestParams params = new RequestParams();
        // Withdraw and delete build identical params, so nothing in the params tells the two
        // actions apart, and the endpoint choice alone decides which happens.
        params.put("user_id", user_id);
        params.put("id", id);
        return params;
    }

    /** 删除需求 */
    public static RequestParams getDemandDelete(String user_id, String id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("id", id);
        return params;
    }

    /** 需求订单列表，type：2 我接单的，1 我发布的 */
    public static RequestParams demandList(String user_id, String page, String type) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("page", page);
        // type goes out as the text "1" or "2", and no other value is rejected here.
        params.put("type", type);
        return params;
    }

    /** 服务订单列表，type：2 我预约的，1 我发布的 */
    public static RequestParams serviceList(String user_id, String page, String type) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("page", page);
        // These are the same three keys as demandList; only the endpoint and the meaning of type
        // differ.
        params.put("type", type);
        return params;
    }

    /** 订单进入下一状态 */
    public static RequestParams getDemandStatus(String status, String id) {
        RequestParams params = new RequestParams();
        // status is the target state as text, and this builder does not check that the move is
        // allowed.
        params.put("status", status);
        params.put("id", id);
        return params;
    }

    /** 订单协商终止，带金额 */
    public static RequestParams getDemandStatusMoney(String status, String price, String id) {
        RequestParams params = new RequestParams();
        params.put("status", status);
        // price rides along as text with the status, and an empty or malformed amount is not
        // caught here.
        params.put("price", price);
        params.put("id", id);
        return params;
    }

    /** 删除订单 */
    public static RequestParams deleteOrder(String user_id, String id) {
        RequestParams params = new RequestParams();
        // These are the same keys as getDemandChexiao and getDemandDelete, so the endpoint alone
        // tells order deletion apart.
        params.put("user_id", user_id);
        params.put("id", id);
        return params;
    }
}
