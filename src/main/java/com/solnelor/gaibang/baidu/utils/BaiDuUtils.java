/*
 * Runs Baidu POI keyword searches (around a given point, around the position stored by
 * UserInfoUtils, or in a city) and a one-shot device location request, returning results through
 * the RoundMerchant and ClientLoaction callbacks. Each search builds a fresh
 * OnGetPoiSearchResultListener and registers it on the shared PoiSearch, and that listener turns
 * up to 20 PoiInfo entries into MerchantBean objects. The Activity and PermissionsUtils are static
 * and replaced on every getInstance or constructor call, so toasts, the location client and map
 * launches use whichever Activity was passed most recently.
 */
package com.solnelor.gaibang.baidu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.zhy.toolsutils.utils.hint.AhTost;

import com.solnelor.gaibang.baidu.BaiDuSelectActivity;
import com.solnelor.gaibang.baidu.bean.MerchantBean;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.utils.tool.PermissionsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图周边扫描以及地图页面跳转
 */
public class BaiDuUtils {

    /**
     * One PoiSearch per instance serves every search, and each search method registers a newly
     * built listener on it.
     */
    PoiSearch mPoiSearch = PoiSearch.newInstance();
    /**
     * Static and public, so a change applies to every later nearbyMap call, while nearbySearch and
     * citySearch take their keyword as a parameter instead.
     */
    public static String keyword = "美食";
    private OnGetPoiSearchResultListener poiListener;
    private static BaiDuUtils mBaiduUtils = null;
    /**
     * Shared by every BaiDuUtils instance and overwritten by both the public constructor and
     * getInstance.
     */
    private static Activity mActivity;
    private static PermissionsUtils mPer;
    private PoiCitySearchOption mCitySearch = null;
    public LocationClient mLocationClient;
    public BDLocationListener myListener = new MyLocationListener();


    public final static int juli = 500;

    private BaiDuUtils() {
    }

    /**
     * Creates an instance separate from the getInstance singleton, yet it still overwrites the
     * static Activity and PermissionsUtils the singleton uses.
     */
    public BaiDuUtils(Activity activity) {
        BaiDuUtils.mActivity = activity;
        mPer = new PermissionsUtils(activity);
    }

    private RoundMerchant mRoundMerchant;
    /**
     * Replaced by a new list on each successful result, so a list already handed to RoundMerchant
     * is not touched again by this class.
     */
    private List<MerchantBean> mList;

    public void setmRoundMerchant(RoundMerchant mRoundMerchant) {
        this.mRoundMerchant = mRoundMerchant;
    }

    private ClientLoaction mClientLoaction;

    public void setmClientLoaction(ClientLoaction mClientLoaction) {
        this.mClientLoaction = mClientLoaction;
    }

    /**
     * Lazily creates one shared instance through the private constructor. The Activity and
     * PermissionsUtils are refreshed on every call, even when the instance already exists.
     */
    public static BaiDuUtils getInstance(Activity activity) {
        mActivity = activity;
        mPer = new PermissionsUtils(mActivity);
        if (mBaiduUtils == null) {
            mBaiduUtils = new BaiDuUtils();
        }
        return mBaiduUtils;
    }


    /**
     * 接口，用于拿到商户的list集合的回调
     */
    public interface RoundMerchant {
        void merchatList(List<MerchantBean> list);
    }

    /*
    * 接口，用于拿到定位结果的回调
    * */
    public interface ClientLoaction {
        void getClientLoaction(BDLocation location);
    }

    /**
     * 搜索到周边地址后拿到数据
     */
    private void getBaiDuPosition() {
        // The callbacks read at result time are whatever mRoundMerchant and mActivity hold then,
        // not when the search was started.
        poiListener = new OnGetPoiSearchResultListener() {
            /**
             * 获取POI搜索结果，包括searchInCity，searchNearby，searchInBound返回的搜索结果
             *
             * @param res
             */
            @Override
            public void onGetPoiResult(PoiResult res) {
                Log.e("123", "poiListener");
                // A null result or RESULT_NOT_FOUND shows a toast and returns without calling
                // RoundMerchant, and any other non-success code skips both branches and is only
                // logged.
                if (res == null || res.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    AhTost.toast(mActivity, "未找到结果");
                    Log.e("123", "未找到结果");
                    return;
                }
                if (res.error == SearchResult.ERRORNO.NO_ERROR) {
                    Log.e("123", "检索结果正常返回");
                    List<PoiInfo> poiList = res.getAllPoi();
                    // A new list for every result: when poiList is null the callback receives an
                    // empty list, not an earlier search's.
                    mList = new ArrayList<>();
                    if (poiList != null) {
                        int i = 0;
                        for (PoiInfo bean : poiList) {
                            // Keeps at most the first 20 POIs. The check passes for i from 0 to
                            // 19, so with 25 entries the last 5 are dropped.
                            if (i++ < 20) {
                                Log.e("cityInfo", bean.name + ",,," + bean.city + '\t' + bean.address + "\t" + bean.location + "\t" + bean.location.latitude + "\t" + bean.location.longitude);
                                // Latitude and longitude are turned into decimal strings by
                                // concatenation because MerchantBean stores them as strings.
                                mList.add(new MerchantBean(bean.name, bean.location.latitude + "", bean.location.longitude + "", bean.address));
                            }
                        }
                    } else {
                        Toast.makeText(mActivity, "no poiList!", Toast.LENGTH_SHORT).show();
                    }

                    // Without a RoundMerchant set, the list is built but delivered nowhere.
                    if (mRoundMerchant != null) {
                        mRoundMerchant.merchatList(mList);
                        Log.e("123", "mRoundMerchant" + mRoundMerchant);
                    }
                }
                Log.e("123", "未找到结果" + res.error);

            }


            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {
                //获取Place详情页检索结果
                Log.e("123", "AAAAA" + result);
            }


        };
    }


    /**
     * 根据指定位置附近检索
     *
     * @param page   页码
     * @param latLng 检索中心点
     * @param radius 检索半径
     */
    public void nearbyMap(int page, LatLng latLng, int radius) {
        Log.e("123", "getBaiDuPosition");
        // Here the request is sent before the listener is built and registered, and the keyword
        // comes from the static field.
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        nearbySearchOption.location(latLng);
        Log.e("123", "UserInfoUtils.getLat(mContext)" + UserInfoUtils.getLat(mActivity) + "UserInfoUtils.getLng(mActivity)" + UserInfoUtils.getLng(mActivity));
        // Pages hold 15 here versus 20 in the other two searches, which stays under the 20-entry
        // cap in the listener.
        nearbySearchOption.pageCapacity(15);
        nearbySearchOption.keyword(keyword);
        nearbySearchOption.radius(radius);
        nearbySearchOption.pageNum(page);
        mPoiSearch.searchNearby(nearbySearchOption);
        getBaiDuPosition();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
    }


    /**
     * 根据关键字在当前地理位置进行查找
     *
     * @param page    显示第几页
     * @param keyword 关键字（只能有一个）
     */
    public void nearbySearch(int page, String keyword, int radius) {
        Log.e("123", "AAAAA" + keyword);
        getBaiDuPosition(); //创建搜索结果监听

        Log.e("123", "getBaiDuPosition");
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        // The centre comes from the latitude and longitude strings held by UserInfoUtils, and
        // Double.valueOf throws if either is null or not numeric, before any request is sent.
        nearbySearchOption.location(new LatLng(Double.valueOf(UserInfoUtils.getLat(mActivity)), Double.valueOf(UserInfoUtils.getLng(mActivity))));
        Log.e("123", "UserInfoUtils.getLat(mContext)" + UserInfoUtils.getLat(mActivity) + "UserInfoUtils.getLng(mActivity)" + UserInfoUtils.getLng(mActivity));
        nearbySearchOption.keyword(keyword);
        nearbySearchOption.pageCapacity(20);
        nearbySearchOption.radius(radius);
        nearbySearchOption.pageNum(page);
        mPoiSearch.searchNearby(nearbySearchOption);
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
    }

    /**
     * 在指定城市搜索关键字
     *
     * @param page    页码
     * @param keyword 关键字
     * @param city    城市
     */
    public void citySearch(int page, String city, String keyword) {
        // When getPermissionLocation() returns true the method returns at once, so no search is
        // made and no RoundMerchant callback follows.
        if (mPer.getPermissionLocation()) {
            return;
        }
        getBaiDuPosition();

        mCitySearch = new PoiCitySearchOption();
        mCitySearch.city(city);
        mCitySearch.keyword(keyword);
        mCitySearch.pageCapacity(20);
        mCitySearch.pageNum(page);

        mPoiSearch.searchInCity(mCitySearch);
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
    }

    /**
     * 百度获取经纬度初始化
     */
    public void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // Each call creates a new client in mLocationClient, and MyLocationListener stops
        // whichever client that field holds when a fix arrives.
        mLocationClient = new LocationClient(mActivity);
        //设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回的定位结果是百度经纬度,默认值gcj02
        option.setCoorType("bd09ll");
        //设置发起定位请求的间隔时间
        option.setScanSpan(0);
        //返回的定位结果包含地址信息
        option.setIsNeedAddress(true);
        //需要
        option.setOpenGps(true);
        //需要
        option.setLocationNotify(true);
        //不需要
        option.setIgnoreKillProcess(false);
        //不需要
        option.SetIgnoreCacheException(false);


        mLocationClient.setLocOption(option);
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);

        // With a scan span of 0 a single fix is requested, and the listener also unregisters and
        // stops the client after the first usable one.
        mLocationClient.start();
    }

    /**
     * 定位结果监听
     */
    public class MyLocationListener implements BDLocationListener {
        /**
         * With no network, or with a null or server-error location, it returns before the
         * unregister and stop steps, leaving the client running and the listener registered.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //网络异常处理
            if (!BaiDuUtils.isNetworkConnected(mActivity)) {
                AhTost.toast(mActivity, "网络设置错误");
                return;
            }
            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            // Any other location type, including other error codes, is passed to ClientLoaction
            // when one is set.
            if (mClientLoaction != null) {
                mClientLoaction.getClientLoaction(location);
            }

            // Unregistering and stopping after the first delivered fix makes each request
            // one-shot, so initLocation must run again for a new position.
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }


    }

    /**
     * Passes the coordinates as double extras under the keys lat and lng, so BaiDuSelectActivity
     * must read them as doubles with these keys.
     */
    public void getMap(double lat, double lng) {
        Intent i = new Intent(mActivity, BaiDuSelectActivity.class);
        i.putExtra("lat", lat);
        i.putExtra("lng", lng);
        com.umeng.socialize.utils.Log.e("baidu", "lat  " + lat + "   lng   " + lng);
        mActivity.startActivity(i);
    }

    /**
     * 判断网络
     *
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        //检查网络状态
        ConnectivityManager cmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network yields false; otherwise the result is whether that network is
        // connected.
        NetworkInfo networkInfo = cmgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }

        return networkInfo.isConnected();
    }
}
