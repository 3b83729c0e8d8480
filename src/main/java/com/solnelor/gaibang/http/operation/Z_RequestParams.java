/*
 * Builds the form-field sets for the app's HTTP calls. Each static method creates a new loopj
 * RequestParams, copies its arguments into it under fixed field-name strings, and returns it for
 * the caller to send. Nothing is shared between calls and nothing is validated, so empty or
 * malformed values go out exactly as given. Only homePage and user_id read anything themselves:
 * they take the user id from UserInfoUtils through the Context. Almost every argument is a String,
 * so swapping two arguments still compiles and sends the values under the wrong keys.
 */
package com.solnelor.gaibang.http.operation;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.zhy.toolsutils.utils.UserInfoUtils;

/**
 * Has no fields. Every method is a static factory that returns a new object per call, so one
 * request's fields never carry over into another.
 */
public class Z_RequestParams {
    /**
     * 首页帖子
     *
     * @param city_id 城市id
     * @param dir     搜索
     * @param sort    排序
     * @param page    页码
     * @param context
     * @return
     */
    public static RequestParams homePage(String city_id, String dir, String sort, int page, Context context, String lat, String lng) {
        // The caller owns this new instance, so it can add extra fields to the result without
        // affecting any other request.
        RequestParams params = new RequestParams();
        params.put("city_id", city_id);
        params.put("dir", dir);
        params.put("sort", sort);
        // page goes through the int overload of put, unlike the String fields around it.
        params.put("page", page);
        // The user id is not an argument here. It is read from the stored user info through
        // context, so the request carries whichever user is saved at call time.
        params.put("user_id", UserInfoUtils.getId(context));
        params.put("lat", lat);
        params.put("lng", lng);
        // Logs every field at error level under the tag "para" on each call. It reads the user id
        // a second time rather than reusing the value put above.
        Log.e("para","city_id:"+city_id +"\t dir: "+dir+ "\t sort: "+sort +"\t page: " +page +"\t lat: "+lat+"\t lng: "+lng+"\t user_id: "+UserInfoUtils.getId(context));
        return params;
    }

    /**
     * 用户ID
     *
     * @param context
     * @return
     */
    public static RequestParams user_id(Context context) {
        // Sends nothing but the saved user's id, read through context the same way homePage reads
        // it.
        RequestParams params = new RequestParams();
        params.put("user_id", UserInfoUtils.getId(context));
        return params;
    }

    /**
     * 搜索结果
     *
     * @param type    类型  当类型为0时为帖子，1为需求，3为服务
     * @param city_id 城市ID
     * @param title   帖子关键词
     * @param user_id
     * @param page    页面
     * @param lat
     * @param lng
     * @return
     */
    public static RequestParams seekResult(String type, String city_id, String title, String user_id, int page, String lat, String lng) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("city_id", city_id);
        params.put("title", title);
        // Unlike homePage, the user id comes from the argument, so the caller decides which id is
        // sent.
        params.put("user_id", user_id);
        // page again uses the int overload of put; every other field here is a String.
        params.put("page", page);
        params.put("lat", lat);
        params.put("lng", lng);
        return params;
    }

    /**
     * 修改账户
     *
     * @param user_id
     * @param password       密码
     * @param payee_name     持卡人
     * @param account        账户
     * @return
     */
    public static RequestParams changeAccount(String user_id, String password, String payee_name, String account) {
        RequestParams params = new RequestParams();
        // The four arguments go out one-to-one under the same names as the Java parameters, with
        // the password as an ordinary form field.
        params.put("user_id", user_id);
        params.put("password", password);
        params.put("payee_name", payee_name);
        params.put("account", account);
        return params;
    }

    /**
     *  帖子详情
     *
     * @param user_id
     * @param dir
     * @param id
     * @param sort
     * @return
     */
    public static RequestParams infoDetails(String user_id, String dir, String id, String sort) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        // dir and sort are sent beside the post id under the same field names that homePage uses
        // for its list query.
        params.put("dir", dir);
        params.put("id", id);
        params.put("sort", sort);
        return params;
    }
    /**
     *  帖子详情
     *
     * @param user_id
     * @param id
     * @return
     */
    public static RequestParams infoDetailsMo(String user_id, String id) {
        RequestParams params = new RequestParams();
        // Produces the same two keys, user_id and id, as replyPraise and replyDetail, so the three
        // results are identical in shape; only the URL the caller chooses tells them apart.
        params.put("user_id", user_id);
        params.put("id", id);
        return params;
    }

    /**
     *  给帖子的回复点赞
     * @param user_id
     * @param id
     * @return
     */
    public static RequestParams replyPraise(String user_id, String id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("id", id);
        return params;
    }

    /**
     *  帖子分享接口
     * @param user_id
     * @param id
     * @param share_type
     * @return
     */
    public static RequestParams shareInformation(String user_id, String id, String share_type) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("id", id);
        // share_type is passed through as an unchecked string.
        params.put("share_type", share_type);
        return params;
    }

    /**
     *  回复接口
     *
     * @param user_id        用户id
     * @param information_id 帖子id
     * @param content        回复内容
     * @param invi_reply_id  当只是普通回复时，invi_reply_id 为0
     * @return
     */
    public static RequestParams reply(String user_id, String information_id, String content, String invi_reply_id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("information_id", information_id);
        // The wire names differ from the parameter names: content goes out as contents, and
        // invi_reply_id goes out as infor_reply_id.
        params.put("contents", content);
        params.put("infor_reply_id", invi_reply_id);
        return params;
    }

    /**
     *  普通回复以及回复的回复
     *
     * @param user_id    用户id
     * @param information_id   帖子id
     * @param content 回复内容
     * @param invi_reply_id  当只是普通回复时，invi_reply_id 为0
     * @return
     */
    public static RequestParams replyDemand(String user_id,String information_id,String content,String invi_reply_id){
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        // This variant keys the same arguments differently. information_id becomes id, content
        // stays content, and the reply id is sent as reply_id, so it cannot stand in for reply or
        // replyServer without changing the fields sent.
        params.put("id", information_id);
        params.put("content", content);
        params.put("reply_id",invi_reply_id);
        return params;
    }

    /**
     *  服务回复
     *
     * @param user_id 用户id
     * @param information_id 服务id
     * @param content 回复内容
     * @param invi_reply_id 当只是普通回复时，invi_reply_id 为0
     * @return
     */
    public static RequestParams replyServer(String user_id, String information_id, String content, String invi_reply_id){
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        // Matches reply except that the target id is sent as service_id instead of information_id.
        params.put("service_id", information_id);
        params.put("contents", content);
        params.put("infor_reply_id", invi_reply_id);
        return params;
    }

    /**
     *  回复详情
     *
     * @param user_id
     * @param id      评论id
     * @return
     */
    public static RequestParams replyDetail(String user_id, String id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("id", id);
        return params;
    }

    /**
     *  发现分类
     *
     * @param type  0:帖子，1:需求，3:服务
     * @return
     */
    public static RequestParams vocation(String type){
        RequestParams params = new RequestParams();
        // The type code is not checked against the values listed in the Javadoc; any string is
        // sent as is.
        params.put("type",type);
        return params;
    }

    /**
     *  帖子发布/编辑
     *
     * @param user_id     用户id
     * @param id          当id为null时为发布，不为null时为编辑
     * @param user_name   用户名称
     * @param city_id     城市id
     * @param title       标题
     * @param read_coin   阅币
     * @param share_coin  分阅币
     * @param read_amount 阅读数量
     * @param share_amount 分享数量
     * @param content     内容
     * @param imgs        图片
     * @param password    密码
     * @param is_top      是否置顶
     * @return
     */
    public static RequestParams infoAdd(String id, String user_id,String user_name,String title,String city_id,String read_coin,String share_coin,String read_amount,String share_amount,String content,String imgs,String password,String is_top,String lat,String lng,String address){
        RequestParams params = new RequestParams();
        // In this signature id comes first, ahead of user_id, while the Javadoc lists it later.
        // Callers must follow the signature, because every argument is a String and a swap still
        // compiles. No branch here separates publish from edit: the id field is sent either way,
        // and the value passed decides the case.
        params.put("id",id);
        params.put("user_id",user_id);
        params.put("title",title);
        params.put("city_id",city_id);
        // The coin and amount fields are forwarded as strings with no arithmetic or range check,
        // so any limit on them has to be enforced before this call or by the receiving side.
        params.put("read_coin",read_coin);
        params.put("share_coin",share_coin);
        params.put("read_amount",read_amount);
        params.put("share_amount",share_amount);
        params.put("content",content);
        params.put("imgs",imgs);
        params.put("password",password);
        params.put("is_top",is_top);
        params.put("lat", lat);
        params.put("lng",lng);
        params.put("address",address);
        Log.e("123","user_name"+user_name);
        return params;
    }

    /**
     *  服务发布/编辑
     *
     * @param user_id     用户ID
     * @param title       帖子标题
     * @param type        服务类别
     * @param city_id     城市id
     * @param price       价格
     * @param number      服务剩余
     * @param start_time  开始时间
     * @param end_time    结束时间
     * @param content     内容
     * @param imgs        图片
     * @param id          发布时id为null,编辑时id不为null
     * @param password    密码
     * @param mobile      手机
     * @return
     */
    public static RequestParams serverAdd(String user_id,String title,String type,String city_id,String price,String number,String start_time,String end_time,String content,String imgs,String id,String password,String mobile,String lat,String lng,String address){
        RequestParams params = new RequestParams();
        params.put("user_id",user_id);
        params.put("title",title);
        params.put("type",type);
        params.put("city_id",city_id);
        params.put("price",price);
        params.put("number",number);
        // start_time and end_time are forwarded unparsed, in whatever format the caller supplies.
        params.put("start_time",start_time);
        params.put("end_time",end_time);
        params.put("content",content);
        params.put("imgs",imgs);
        // Here id sits after imgs in the argument list, a different position from both infoAdd and
        // demandAdd, so each builder needs its own argument order at the call site.
        params.put("id",id);
        params.put("password",password);
        params.put("mobile",mobile);
        params.put("lat",lat);
        params.put("lng",lng);
        params.put("address",address);
        return params;
    }

    /**
     *  需求发布编辑
     * @param user_id  用户ID
     * @param id      帖子ID  编辑时改值不为null
     * @param title   需求标题
     * @param type    需求类别
     * @param city_id 城市id
     * @param price   需求价格
     * @param amount  (阅币/次)
     * @param start_time  开始时间
     * @param end_time    结束时间
     * @param content      需求内容
     * @param imgs         需求图片
     * @param password     密码
     * @param mobile       手机
     * @param status       是否保存草稿是为1否则为0
     * @param lat
     * @param lng
     * @param address
     * @return
     */
    public static RequestParams demandAdd(String user_id,String id,String title,String type,String city_id,String price,String amount,String  start_time,String end_time,String content,String imgs,String password,String mobile,String status,String lat,String lng,String address){
        RequestParams params = new RequestParams();
        params.put("user_id",user_id);
        // id is the second argument here, after user_id. Like the other fields, it is sent
        // whatever its value.
        params.put("id",id);
        params.put("title",title);
        params.put("content",content);
        params.put("type",type);
        // The imgs argument is sent under the singular key img, unlike infoAdd and serverAdd,
        // which use imgs.
        params.put("img",imgs);
        params.put("city_id",city_id);
        params.put("price",price);
        params.put("amount",amount);
        params.put("start_time",start_time);
        params.put("end_time",end_time);
        params.put("password",password);
        params.put("mobile",mobile);
        // status is forwarded unchecked, so values other than the documented 1 and 0 reach the
        // request unchanged.
        params.put("status",status);
        params.put("lat",lat);
        params.put("lng",lng);
        params.put("address",address);
        return params;
    }

    /**
     *  城市分类
     *
     * @param type  0代表阅读，1代表需求，2代表服务
     * @return
     */
    public static RequestParams socetyClassify(String type){
        RequestParams params = new RequestParams();
        // Builds exactly the same single-field params as vocation, so the two results are
        // identical.
        params.put("type",type);
        return params;
    }

    /**
     * 公共参数
     *
     * @param user_id
     * @param city_id
     * @return
     */
    public static RequestParams userIdAndCityId(String user_id, String city_id) {
        RequestParams params = new RequestParams();
        // Both ids are arguments; nothing here reads the saved user.
        params.put("user_id", user_id);
        params.put("city_id", city_id);
        return params;
    }

    /**
     *  列表
     *
     * @param city_id   城市id
     * @param type      城市类别
     * @param title     与搜索内容相关的类型
     * @param page      页数
     * @param time      时间
     * @param lat       当前城市纬度
     * @param lng       当前城市经度
     * @param sort_type
     * @return
     */
    public static RequestParams listList(String city_id,String type,String title,int page,String time,String lat,String lng,String sort_type){
        RequestParams params = new RequestParams();
        params.put("type",type);
        params.put("city_id",city_id);
        params.put("title",title);
        // page uses the int overload of put; the rest are Strings.
        params.put("page",page);
        params.put("time", time);
        params.put("lat",lat);
        params.put("lng",lng);
        params.put("sort_type",sort_type);
        // The log line under the tag "xuqiu" leaves out title and page, so paging values will not
        // appear in it.
        Log.e("xuqiu","  type:"+type+"  city_id:"+city_id+"  time:"+time+"  lat:"+lat+"  lng:"+lng+"  sort_type:"+sort_type);
        return params;
    }

    /**
     *  提交订单
     * @param id         id为需求列表id
     * @param amount     阅币/次
     * @param user_id    用户id
     * @param password   密码
     * @return
     */
    public static RequestParams submitOrder(String id,String amount,String user_id,String password){
        RequestParams params = new RequestParams();
        params.put("id",id);
        // amount is sent as entered. fuWuOrder below builds the same set but sends number in place
        // of amount.
        params.put("amount",amount);
        params.put("user_id",user_id);
        params.put("password",password);
        return params;
    }
    /**
     * 服务订单
     * @param id        id为需求列表id
     * @param number    数量
     * @param user_id   用户id
     * @param password 密码
     * @return
     */
    public static RequestParams fuWuOrder(String id,String number,String user_id,String password){
        RequestParams params = new RequestParams();
        params.put("id",id);
        params.put("number",number);
        params.put("user_id",user_id);
        params.put("password",password);
        return params;
    }

    /**
     *  手机查询用户名
     *
     * @param phone  手机号
     * @return
     */
    public static RequestParams selectUserName(String phone){
        RequestParams params = new RequestParams();
        // The key is phone, not the mobile key used by serverAdd and demandAdd.
        params.put("phone",phone);
        return params;
    }
    /**
     *  城市搜索/首字母
     *
     * @param searchKey  城市中文或首字母
     * @return
     */
    public static RequestParams selectCity(String searchKey){
        RequestParams params = new RequestParams();
        // searchKey is the only camelCase key in this class. The value, which the Javadoc allows
        // to be a city name or initials, is sent without trimming or case change.
        params.put("searchKey",searchKey);
        return params;
    }
}
