/*
 * Stores the user's profile, location, price and discount values as strings in the private
 * "user_info" preferences file, with one static setter and getter pair per key constant. Every
 * setter opens the file, puts one string and commits it on the calling thread. Every getter opens
 * the file again and returns a per-key default when the key is unset. The class holds no state of
 * its own, so each getter sees the last committed value. clearAll empties only "user_info"; the
 * "shared_data" file used by SharedDataUtils is a separate file. Every method dereferences the
 * Context it is given, so that Context must be non-null.
 */
package com.zhy.toolsutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户的信息工具类
 */
public class UserInfoUtils {
    //用户信息
    public static final String USER_CITY = "user_city";//用户所在城市
    /**
     * Preference keys are case-sensitive; this one is stored in upper case, unlike most keys here,
     * and renaming it would orphan values already saved.
     */
    public static final String USER_ICON = "USER_ICON";//用户头像
    /**
     * This is its own entry, so setting the temporary icon never changes what getUserIcon returns.
     */
    public static final String TEMPORARY_USER_ICON = "TEMPORARY_USER_ICON";//用户头像零时
    public static final String USER_NAME = "USER_NAME";//用户名字
    public static final String USER_CITY_ID = "user_city_id";//用户所在城市id

    public static final String MY_VIP = "my_vip";//My会员

    public static final String DEMAND_PRICE = "demand";//需求
    public static final String DEMAND_DISCOUNT = "demand_discount";//需求折扣
    public static final String SERVER_PRICE = "server";//服务
    public static final String ZHIDING_DISCOUNT = "zhiding_discount";//指定折扣
    /**
     * This holds the same key string as DEMAND_DISCOUNT, so the information and demand discount
     * methods read and write one shared entry.
     */
    public static final String INFORMATION_DISCOUNT = "demand_discount";//需求折扣
    public static final String SERVICE_DISCOUNT = "service_discount";//服务折扣

    public static final String MYPERSONAL_QUANXIAN = "status";//个人页面权限
    public static final String DISCOUNT = "discount";//折扣

    public static final String OVER_DRAFT="overdraft";//透支金额
    public static final String OVER_ZHANGHAO="zhanghao";//透支账号

    /**
     * The name of the preferences file that every method in this class uses.
     */
    public static final String SHARED_PREFERENCES = "user_info";
    public static final String ID = "id";
    public static final String PHONE = "phone";
    public static final String LNG = "lng";
    public static final String LAT = "lat";
    public static final String NLNG = "nlng";
    public static final String NLAT = "nlat";
    public static final String ADDRESS = "address";
    public static final String ISPASS="ispass";

    //是否设置支付密码
    public static void setIspass(Context mContext,String value){
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ISPASS, value);
        // commit writes the change before returning; the other setters in this class follow the
        // same open, put and commit sequence.
        editor.commit();
    }
    public static String getIspass(Context mContext){
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns "0" when no value has ever been stored or after clearAll.
        return preferences.getString(ISPASS, "0");
    }

    /**
     * 存储经度
     */
    public static void savenLng(Context mContext, String lng) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stored under "nlng", an entry separate from the "lng" that saveLng writes, so the two
        // longitudes can differ.
        editor.putString(NLNG, lng);
        editor.commit();
    }

    public static String getnLng(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // When unset, this returns the same fixed default string as getLng.
        return preferences.getString(NLNG, "110.2048317258");
    }

    /**
     * 存储纬度
     */
    public static void savenLat(Context mContext, String lat) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Kept apart from the "lat" entry that saveLat writes.
        editor.putString(NLAT, lat);
        editor.commit();
    }

    public static String getnLat(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // When unset, this returns the same fixed default string as getLat.
        return preferences.getString(NLAT, "20.0497739066");
    }

    /**
     * 存储经度
     */
    public static void saveLng(Context mContext, String lng) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // This overwrites any earlier value; per the SharedPreferences contract, passing null
        // removes the key, so the next getLng returns the default again.
        editor.putString(LNG, lng);
        editor.commit();
    }

    public static String getLng(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Before any saveLng call, this returns a fixed numeric string instead of an empty one, so
        // callers always receive a non-empty value unless an empty string was saved.
        return preferences.getString(LNG, "110.2048317258");
    }

    /**
     * 存储地址
     */
    public static void saveAddress(Context mContext, String address) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ADDRESS, address);
        editor.commit();
    }

    public static String getAddress(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns "" when unset, so an unsaved address and a saved empty address read the same.
        return preferences.getString(ADDRESS, "");
    }

    /**
     * 存储纬度
     */
    public static void saveLat(Context mContext, String lat) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LAT, lat);
        editor.commit();
    }
    public static String getLat(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Before any saveLat call, this returns a fixed numeric default string.
        return preferences.getString(LAT, "20.0497739066");
    }

    /**
     * 存储透支账号
     */
    public static void setOverZhanghao(Context mContext, String value) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(OVER_ZHANGHAO, value);
        // The account string is stored as given, and no format check is made.
        editor.commit();
    }
    public static String getOverZhanghao(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns an empty string when no account has been stored.
        return preferences.getString(OVER_ZHANGHAO, "");
    }
    /**
     * 存储透支金额
     */
    public static void setOverDraft(Context mContext, String value) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(OVER_DRAFT, value);
        // The amount is kept as text, not as a number; callers that need arithmetic must parse it.
        editor.commit();
    }
    public static String getOverDraft(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns "0" when unset, which parses as zero.
        return preferences.getString(OVER_DRAFT, "0");
    }
    /**
     * 存储折扣
     */
    public static void setDiscount(Context mContext, String value) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(DISCOUNT, value);
        // Stored under the plain key "discount", distinct from the demand, service and zhiding
        // discount entries.
        editor.commit();
    }

    public static String getDiscount(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns "0" when unset.
        return preferences.getString(DISCOUNT, "0");
    }
    /**
     *存储个人页面的权限
     */
    public static void setMypersonalQuanxian(Context mContext, String value) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MYPERSONAL_QUANXIAN, value);
        // The constant MYPERSONAL_QUANXIAN maps to the key "status", so the stored entry is named
        // "status".
        editor.commit();
    }

    public static String getMypersonalQuanxian(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns "" when unset, not "0" as the discount and price getters do.
        return preferences.getString(MYPERSONAL_QUANXIAN, "");
    }

    /**
     * 存储服务折扣
     */
    public static void setServiceDiscount(Context mContext, String value) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SERVICE_DISCOUNT, value);
        // Writes "service_discount", which is separate from the "demand_discount" entry shared by
        // the demand and information setters.
        editor.commit();
    }
    public static String getServiceDiscount(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns "0" when unset.
        return preferences.getString(SERVICE_DISCOUNT, "0");
    }
    /**
     * 存储需求折扣
     */
    public static void setInformationDiscount(Context mContext, String value) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(INFORMATION_DISCOUNT, value);
        // Writes the same "demand_discount" entry as setDemandDiscount and replaces whatever that
        // call stored: after setDemandDiscount(ctx, "0.8") then setInformationDiscount(ctx,
        // "0.9"), both getters return "0.9".
        editor.commit();
    }
    public static String getInformationDiscount(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns whatever setInformationDiscount or setDemandDiscount wrote last, or "0" if
        // neither has run.
        return preferences.getString(INFORMATION_DISCOUNT, "0");
    }
    /**
     * 存储 指定折扣
     */
    public static void setZhidingDiscount(Context mContext, String value) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ZHIDING_DISCOUNT, value);
        editor.commit();
    }

    public static String getZhidingDiscount(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns "0" when unset.
        return preferences.getString(ZHIDING_DISCOUNT, "0");
    }


    /**
     * 存储服务的价格
     */
    public static void setServerPrice(Context mContext, String value) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The key is "server", so this price is independent of the "service_discount" entry.
        editor.putString(SERVER_PRICE, value);
        editor.commit();
    }

    public static String getServerPrice(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns "0" when unset.
        return preferences.getString(SERVER_PRICE, "0");
    }

    /**
     * 存储需求的价格
     */
    public static void setDemandPrice(Context mContext, String value) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The key is "demand", a different entry from "demand_discount", so price and discount do
        // not overwrite each other.
        editor.putString(DEMAND_PRICE, value);
        editor.commit();
    }

    public static String getDemandPrice(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns "0" when unset.
        return preferences.getString(DEMAND_PRICE, "0");
    }

    /**
     * 存储需求的折扣
     */
    public static void setDemandDiscount(Context mContext, String value) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // This entry is shared with INFORMATION_DISCOUNT, so a later setInformationDiscount call
        // replaces this value.
        editor.putString(DEMAND_DISCOUNT, value);
        editor.commit();
    }

    public static String getDemandDiscount(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns the value last written by setDemandDiscount or setInformationDiscount, or "0" if
        // neither has run.
        return preferences.getString(DEMAND_DISCOUNT, "0");
    }

    //用户所在城市id
    public static void setUserCityId(Context mContext, String city_id) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // City id and city name are separate entries, so storing one leaves the other as it was.
        editor.putString(USER_CITY_ID, city_id);
        editor.commit();
    }

    public static String getUserCityId(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns "" when unset.
        return preferences.getString(USER_CITY_ID, "");
    }

    //用户所在城市
    public static void setUserCity(Context mContext, String city) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USER_CITY, city);
        editor.commit();
    }

    public static String getUserCity(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns "" when unset.
        return preferences.getString(USER_CITY, "");
    }

    /**
     * 存储MY会员
     */
    public static void setMyVip(Context mContext, String value) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MY_VIP, value);
        editor.commit();
    }

    public static String getMyVip(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns "0" when unset.
        return preferences.getString(MY_VIP, "0");
    }

    //用户名字
    public static void setUserName(Context mContext, String name) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USER_NAME, name);
        editor.commit();
    }

    public static String getUserName(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns "" when unset.
        return preferences.getString(USER_NAME, "");
    }

    //用户头像
    public static void setUserIcon(Context mContext, String icon) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writes USER_ICON only; the TEMPORARY_USER_ICON entry is left as it was.
        editor.putString(USER_ICON, icon);
        editor.commit();
    }

    public static String getUserIcon(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns "" when unset, unlike getTemporaryUserIcon, which returns "-1".
        return preferences.getString(USER_ICON, "");
    }

    public static void setPhone(Context mContext, String phone) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PHONE, phone);
        editor.commit();
    }

    public static String getPhone(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns "" until setPhone stores a value.
        return preferences.getString(PHONE, "");
    }

    public static void setId(Context mContext, String id) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ID, id);
        editor.commit();
    }

    public static String getId(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // Returns "" when unset or after clearAll.
        return preferences.getString(ID, "");
    }

    /**
     * 清除所有数据
     */
    public static void clearAll(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // clear marks every key in "user_info" for removal and commit applies that removal, so
        // afterwards each getter returns its default: getIspass gives "0", getTemporaryUserIcon
        // gives "-1" and getUserName gives "".
        editor.clear();
        editor.commit();
    }

    public static void setTemporaryUserIcon(Context mContext, String value) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(TEMPORARY_USER_ICON, value);
        editor.commit();
    }

    public static String getTemporaryUserIcon(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(SHARED_PREFERENCES,
                Context.MODE_PRIVATE);
        // The default "-1" lets callers tell an unset temporary icon apart from a stored empty
        // string.
        return preferences.getString(TEMPORARY_USER_ICON, "-1");
    }

}
