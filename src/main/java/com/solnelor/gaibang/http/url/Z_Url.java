/*
 * Holds the endpoint addresses for the home feed, search, posts and their replies, demands,
 * services, and city lookup, as compile-time String constants. As in W_Url, each constant repeats
 * the full host and path. The two classes do not reference each other, so a path that appears in
 * both must be changed in both places, and callers must be recompiled to see the change.
 */
package com.solnelor.gaibang.http.url;

/**
 * Some names share one path: URL_VOCATION and URL_SOCIETY_CLASSIFY, and URL_ROB_ORDER and
 * URL_SUBMIT_ORDER. URL_INFO_DETAILS and URL_INFO_DETAILS_Mo are different paths; the second is
 * the read path that its comment ties to view counting. Three values also appear in W_Url: URL_MY
 * equals URL_PERSONAL, URL_DATA equals URL_MY_TIEZI, and URL_SELECT_CITY equals URL_GET_AREO.
 */
public class Z_Url {
    /**
     * 首页
     */
    public static final String URL_HOME_PAGER = "https://api.service-host.example/api/information/index";
    /**
     * 搜索历史
     */
    public static final String URL_SEEK_HISTORY = "https://api.service-host.example/api/index/search";
    /**
     * 搜索历史 取消
     */
    public static final String URL_CANCEL_HISTORY = "https://api.service-host.example/api/index/clearhistory";
    /**
     * 搜索结果列表
     */
    public static final String URL_SEEK_RESULT = "https://api.service-host.example/api/index/searchlist";
    /**
     * 我的数据
     */
    public static final String URL_DATA = "https://api.service-host.example/api/index/scale";

    /**
     * 社区分类
     */
    public static final String URL_VOCATION = "https://api.service-host.example/api/index/type";
    /**
     * 城市分类
     */
    public static final String URL_SOCIETY_CLASSIFY = "https://api.service-host.example/api/index/type";
    /**
     * 修改提现帐号
     */
    public static final String URL_CHANGEACCOUNT = "https://api.service-host.example/api/user/changeaccount";
    /**
     * 帖子详情
     */
    public static final String URL_INFO_DETAILS = "https://api.service-host.example/api/information/detail";
    /**
     * 帖子详情(用来计算浏览量)
     */
    public static final String URL_INFO_DETAILS_Mo = "https://api.service-host.example/api/information/read";
    /**
     * 和帖主的话，回复点赞
     */
    public static final String URL_INFO_REPLY_PRAISE = "https://api.service-host.example/api/information/praise";
    /**
     *  分享帖子接口
     */
    public static final String URL_SHARE_INFORMATION = "https://api.service-host.example/api/information/share";
    /**
     * 保存草稿
     */
    public static final String URL_INFO_SAVE_DRAFT = "https://api.service-host.example/api/information/draft";
    /**
     * 帖子发布
     */
    public static final String URL_INFO_ISSUE = "https://api.service-host.example/api/information/add";
    /**
     * 帖子收藏
     */
    public static final String URL_INFO_COLLECT = "https://api.service-host.example/api/information/collect";
    /**
     * 评论
     */
    public static final String URL_REPLY = "https://api.service-host.example/api/information/comment";
    /**
     * 评论详情
     */
    public static final String URL_REPLY_DETAILS = "https://api.service-host.example/api/information/replydetail";

    /**
     * 我的
     */
    public static final String URL_MY = "https://api.service-host.example/api/user/index";

    /**
     * 选择城市
     */
    public static final String URL_SELECT_CITY_SEARCH = "https://api.service-host.example/api/index/searchArea";

    /**
     * 需求列表
     */
    public static final String URL_DEMAN_LIST = "https://api.service-host.example/api/demand/index";

    /**
     * 需求订单
     */
    public static final String URL_DEMAND_DETAILS = "https://api.service-host.example/api/demand/detail";
    /**
     * 需求点赞
     */
    public static final String URL_DEMAND_PRAISE = "https://api.service-host.example/api/demand/praise";
    /**
     * 需求评论
     */
    public static final String URL_DEMAND_REPLY = "https://api.service-host.example/api/demand/reply";
    /**
     * 需求评论详情
     */
    public static final String URL_DEMAND_COMMENT = "https://api.service-host.example/api/demand/replydetail";
    /**
     * 抢单
     */
    public static final String URL_ROB_ORDER = "https://api.service-host.example/api/demand/grabSingle";
    /**
     *  提交订单
     */
    public static final String URL_SUBMIT_ORDER ="https://api.service-host.example/api/demand/grabSingle";

    /**
     * 提帖
     */
    public static final String URL_DEMAND_SAVE_ISSUE = "https://api.service-host.example/api/demand/release";

    /**
     * 服务列表
     */
    public static final String URL_SERVER_LIST = "https://api.service-host.example/api/service/index";
    /**
     *  服务订单
     */
    public static final String URL_FUWU_ORDER ="https://api.service-host.example/api/service/order";
    /**
     * 服务发布/编辑
     */
    public static final String URL_SERVER_ISSUE = "https://api.service-host.example/api/service/add";

    /**
     * 服务保存草稿
     */
    public static final String URL_SERVER_SAVE_DRAFT = "https://api.service-host.example/api/service/draft";
    /**
     * 服务详情
     */
    public static final String URL_SERVER_DETAILS = "https://api.service-host.example/api/service/detail";

    /**
     * 服务点赞
     */
    public static final String URL_SERVER_PRAISE = "https://api.service-host.example/api/service/praise";
    /**
     * 服务评论
     */
    public static final String URL_SERVER_REPLY= "https://api.service-host.example/api/service/comment";

    /**
     * 服务评论详情
     */
    public static final String URL_SERVER_COMMENT = "https://api.service-host.example/api/service/replydetail";
    /**
     * 获取手机号中的用户名
     */
    public static final String URL_SELECT_USER_NAME = "https://api.service-host.example/api/index/code";
    /**
     * 获取城市
     */
    public static final String URL_SELECT_CITY = "https://api.service-host.example/api/index/area";

}
