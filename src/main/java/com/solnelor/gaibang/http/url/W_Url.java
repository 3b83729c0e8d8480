/*
 * Collects the endpoint addresses for server actions, one public static final String each. They
 * cover login and SMS codes, profile and password changes, addresses, favourites, demand and
 * service orders, coupons and coin exchange, payments, posts, and update checks. Every constant is
 * a complete absolute HTTPS address with its own path, and there is no shared base string, so
 * moving to another host means editing each constant here and in Z_Url. These are compile-time
 * constant Strings, which Java inlines into the classes that read them, so a changed address only
 * takes effect in code that is recompiled.
 */
package com.solnelor.gaibang.http.url;

/**
 * Several names here hold the same path: URL_CODE_LOGIN and URL_REGISTER, URL_ALTER_PASS and
 * URL_PASS, URL_COLLECTION and URL_DELETE_COLLECT, URL_DEMAND_ORDER and URL_DEMAND_ORDER_MONEY,
 * URL_SERVICE_ORDER and URL_SERVICE_ORDER_MONEY, URL_SUBMIT and URL_ORDER_AFFIRM, URL_ORDER_CREATE
 * and URL_ORDER_PAY, and URL_GET_TOKEN and URL_HOME_GETQINIU. Each pair is two separate literals,
 * so editing one leaves its twin on the old path. URL_PERSONAL, URL_MY_TIEZI and URL_GET_AREO also
 * repeat values held in Z_Url.
 */
public class W_Url {

    /**
     * 登录
     */
    public static final String URL_LOGIN = "https://api.service-host.example/api/login/index";
    /**
     * 验证码登录
     */
    public static final String URL_CODE_LOGIN = "https://api.service-host.example/api/login/loginNote";
    /**
     * 注册
     */
    public static final String URL_REGISTER = "https://api.service-host.example/api/login/loginNote";


    /**
     * 忘记密码获取验证码
     */
    public static final String URL_FORGET_PASS1="https://api.service-host.example/api/login/lostpwd";

    /**
     * 忘记密码输入验证码和密码
     */
    public static final String URL_FORGET_PASS2="https://api.service-host.example/api/login/setpwd";


    /**
     * 获取验证码
     */
    public static final String URL_SEND_CODE = "https://api.service-host.example/api/sms/index";

    /**
     * 个人信息
     */
    public static final String URL_PERSONAL = "https://api.service-host.example/api/user/index";

    /**
     * 个人详情
     */
    public static final String URL_PERSONAL_DETAILS = "https://api.service-host.example/api/user/info";
    /**
     * 我的水滴
     */

    public static final String URL_MY_TIEZI = "https://api.service-host.example/api/index/scale";

    /**
     * 更改头像
     */
    public static final String URL_ICON = "https://api.service-host.example/api/user/doeditimg";


    /**
     * 更改性别
     */
    public static final String URL_SEX = "https://api.service-host.example/api/user/doeditsex";

    /**
     * 更改用户名
     */
    public static final String URL_NICKNAME = "https://api.service-host.example/api/user/fullname";

    /**
     * 修改密码
     */
    public static final String URL_ALTER_PASS = "https://api.service-host.example/api/user/doeditpwd";

    /**
     * 修改密码1（新版）
     */
    public static final String URL_ALTER_PASS1 = "https://api.service-host.example/api/user/revisepwd";
    /**
     * 更改账号密码
     */
    public static final String URL_ACCOUNT_PASS = "https://api.service-host.example/api/user/phoneeditpwd";

    /**
     * 更改用户名（新版）
     */
    public static final String URL_ALTERT_USER_NAME = "https://api.service-host.example/api/user/doeditname";

    /**
     * 换绑手机
     */
    public static final String URL_PHONE = "https://api.service-host.example/api/user/doChangeMobile";

    /**
     * 绑定手机
     */
    public static final String URL_BANGDING_PHONE = "https://api.service-host.example/api/user/bindtell";

    /**
     * 保存手机SP
     */
    public static final String URL_PHONETWO = "https://api.service-host.example/api/user/doChangeMobile1";

    /**
     * 更改誓帖时间
     */
    public static final String URL_TIME = "https://api.service-host.example/api/user/editfeteday";

    /**
     * 认证
     */
    public static final String URL_RENZHENG = "https://api.service-host.example/api/user/authentic";

    /**
     * 修改密码
     */
    public static final String URL_PASS = "https://api.service-host.example/api/user/doeditpwd";

    /**
     * 获取区域
     */
    public static final String URL_GET_AREO = "https://api.service-host.example/api/index/area";
    /**
     * 创建地址
     */
    public static final String URL_CREAT_AREO = "https://api.service-host.example/api/user/addressModify";

    /**
     * 获取地址列表
     */
    public static final String URL_ADRESS_LIST = "https://api.service-host.example/api/user/address";

    /**
     * 收藏接口
     */
    public static final String URL_COLLECT = "https://api.service-host.example/api/user/collect";

    /**
     * 收藏处理
     */
    public static final String URL_COLLECTION = "https://api.service-host.example/api/user/collecthandle";
    /**
     * 需求列表
     */
    public static final String URL_DEMAND = "https://api.service-host.example/api/demand/edit_list";
    /**
     * 删除收藏
     */
    public static final String URL_DELETE_COLLECT = "https://api.service-host.example/api/user/collecthandle";

    /**
     * 需求订单列表
     */
    public static final String URL_DEMAND_ORDER_LIST = "https://api.service-host.example/api/user/demand_order";

    /**
     * 需求订单各种状态
     */
    public static final String URL_DEMAND_ORDER = "https://api.service-host.example/api/demand/order_status";

    /**
     * 需求订单各种状态
     */
    public static final String URL_DEMAND_ORDER_MONEY = "https://api.service-host.example/api/demand/order_status";

    /**
     * 获取七牛token
     */
    public static final String URL_GET_TOKEN = "https://api.service-host.example/api/index/qntoken";

    /**
     * 获取优惠券接口
     */
    public static final String URL_COUPON = "https://api.service-host.example/api/order/coupon";

    /**
     * 积分兑换优惠券
     */
    public static final String URL_GETCOUPON = "https://api.service-host.example/api/order/convert";

    /**
     * 消息接口
     */
    public static final String  URL_MESSAGE = "https://api.service-host.example/api/user/message";

    /**
     * 浏览记录
     */
    public static final String URL_JLATELY ="https://api.service-host.example/api/user/browsegoods";

    /**
     * 反馈接口
     */
    public static final String URL_FEEDBACK = "https://api.service-host.example/api/user/feedback";

    /**
     * 删除最近浏览
     */
    public static final String URL_DELETE_LATELY ="https://api.service-host.example/api/user/browsegoodsdel";

    /**
     * 发布服务列表
     */
    public static final String URL_SERVICE ="https://api.service-host.example/api/service/edit_list";

    /**
     *  发布服务下架上架
     */
    public static final String URL_SERVICE_STAUTS ="https://api.service-host.example/api/service/edit_status";

    /**
     *  个人中心安全中心
     */
    public static final String URL_USER_SAFE ="https://api.service-host.example/api/user/safe";

    /**
     *  个人中心发布服务页面
     */
    public static final String URL_SERVICE_ORDER ="https://api.service-host.example/api/service/order_status";

    /**
     *  个人中心发布服务页面(接口)
     */
    public static final String URL_SERVICE_ORDER_LIST ="https://api.service-host.example/api/user/service_order";

    /**
     *  个人中心发布服务页面(接口)
     */
    public static final String URL_SERVICE_ORDER_MONEY ="https://api.service-host.example/api/service/order_status";

    /**
     *  右上角角标
     */
    public static final String URL_USER_BILL = "https://api.service-host.example/api/user/bill";

    /**
     *  上传身份证
     */
    public static final String URL_CARD_IMG = "https://api.service-host.example/api/user/cardImg";

    /**
     * 积分
     */
    public static final String URL_GET_JIFEN = "https://api.service-host.example/api/jifen/jifenRecord";

    /**
     *  认证银行卡
     */
    public static final String URL_USER_CARD ="https://api.service-host.example/api/user/card";

    /**
     *  转入余额
     */
    public static final String URL_SHITI_CHANGE ="https://api.service-host.example/api/user/convert";

    /**
     *  转入夯币
     */
    public static final String URL_JIFEN_QUEREN ="https://api.service-host.example/api/jifen/exchange";

    /**
     *  虚拟货币兑换提交订单
     */
    public static final String URL_JIFEN_XIADAN ="https://api.service-host.example/api/jifen/confirm";

    /**
     * 充值结果接口
     */
    public static final String URL_PAY_RECHARGE = "https://api.service-host.example/api/pay/recharge";

    /**
     *  提现
     */
    public static final String URL_USER_CASH  = "https://api.service-host.example/api/user/cash";

    /**
     * 阅币
     */
    public static final String URL_MYVIP = "https://api.service-host.example/api/user/usergrowth";

    /**
     * 已点赞 可分享帖子列表
     */
    public static final String URL_MY_READ = "https://api.service-host.example/api/information/myRead";

    /**
     * 物流接口
     */
    public static final String URL_LOGISTICS = "https://api.service-host.example/api/user/parcel";

    /**
     *  提交服务反馈
     */
    public static final String URL_ASSESS = "https://api.service-host.example/api/user/orderCmt";

    /**
     *  删除服务订单
     */
    public static final String  URL_DELETE_ORDER = "https://api.service-host.example/api/user/serviceOrderDel";

    /**
     * 删除需求订单
     */
    public static final String URL_DELETE_DEMAND_ORDER = "https://api.service-host.example/api/user/demandOrderDel";

    /**
     * 家银行信息
     */
    public static final String URL_INDEX_BANK = "https://api.service-host.example/api/index/bank";

    /**
     *  汉币商城
     */
    public static final String URL_JIFENSHOP = "https://api.service-host.example/api/jifen/index";
    /**
     *  汉币商城详情
     */
    public static final String URL_JIFEN_DETAILS = "https://api.service-host.example/api/jifen/goods";

    /**
     *  汉币兑换订单查询
     */
    public static final String URL_JIFENORDER = "https://api.service-host.example/api/jifen/orderList";
    /**
     *  汉币订单详情
     */
    public static final String URL_JIFEN_ORDER_DETAILS = "https://api.service-host.example/api/jifen/orderDetail";
    /**
     *  付款码
     */
    public static final String URL_FU_KUAN = "https://api.service-host.example/api/user/collectioncode";

    /**
     *  我的关于
     */
    public static final String URL_MY_ABOUT = "https://api.service-host.example/api/index/about";

    /**
     *  提交订单
     */
    public static final String URL_SUBMIT ="https://api.service-host.example/api/order/index";

    /**
     *  使用余额支付
     */
    public static final String URL_BALANCE = "https://api.service-host.example/api/order/balancePay";

    /**
     *  帖子，服务，需求列表
     */
    public static final String URL_INFORMATION = "https://api.service-host.example/api/information/edit_list";

    /**
     *  帖子显示状态
     */
    public static final String URL_INFORMATION_STATUS = "https://api.service-host.example/api/information/status";

    /**
     *  地址详情
     */
    public static final String URL_ADDRESS_DETAILS = "https://api.service-host.example/api/user/addressdetail";

    /**
     *  删除地址
     */
    public static final String URL_ADDRESS_DELECT ="https://api.service-host.example/api/user/delAddress";

    /**
     * 修改默认地址
     */
    public static final String URL_DEFAULTADDRESS ="https://api.service-host.example/api/user/defaultAddress";

    /**
     *  下单支付
     */
    public static final String URL_ORDER_CREATE = "https://api.service-host.example/api/order/pay";

    /**
     *  购物车
     */
    public static final String URL_CART = "https://api.service-host.example/api/cart/index";


    /**
     *  购物车删除商品
     */
    public static final String URL_DELETE_GOODS = "https://api.service-host.example/api/cart/delete";


    /**
     *  支付
     */
    public static final String URL_ORDER_PAY = "https://api.service-host.example/api/order/pay";


    /**
     *  确认订单
     */
    public static final String URL_ORDER_AFFIRM = "https://api.service-host.example/api/order/index";

    /**
     *  删除需求
     */
    public static final String URL_DEMAND_DELETE = "https://api.service-host.example/api/demand/demanddel";
    /**
     *  撤回需求
     */
    public static final String URL_DEMAND_CANCLE = "https://api.service-host.example/api/demand/recall";

    /**
     *  微信支付
     */
    public static final String URL_WEIXIN_PAY="https://api.service-host.example/api/weixin/index";
    /**
     *  获取七牛token
     */
    public static final String URL_HOME_GETQINIU="https://api.service-host.example/api/index/qntoken";
    /**
     *  安卓版本更新
     */
    public static final String URL_UPDATE="https://api.service-host.example/api/index/android";

}
