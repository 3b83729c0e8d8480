/*
 * Wraps Baidu POI search and Baidu location requests for an Activity. getInstance stores the
 * Activity and a PermissionsUtils in static fields that every instance shares, then returns one
 * lazily created object. citySearch sends a paged keyword search in a city and passes results to a
 * CityCallback. initLocation starts a single-shot location client whose listener hands the fix to
 * a ClientLoaction, then unregisters itself and stops the client. Both requests run only when
 * getPermissionLocation returns false.
 */
package com.zhy.toolsutils.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zhy.toolsutils.baseactivity.BaseActivity;
import com.zhy.toolsutils.utils.hint.AhLog;
import com.zhy.toolsutils.utils.tool.PermissionsUtils;

import java.util.List;

public class BaiDuUtils {
	private static BaiDuUtils mBaiduUtils = null;
	private static Activity mActivity;
	private static PermissionsUtils mPer;

	private BaiDuUtils() {
	}

	/**
	 * Assigns the static fields through this, so building an instance here replaces the Activity
	 * and PermissionsUtils for every instance, including the shared one.
	 */
	public BaiDuUtils(Activity mActivity) {
		this.mActivity = mActivity;
		mPer = new PermissionsUtils(mActivity);
	}

	/**
	 * Each call overwrites the static Activity and PermissionsUtils even when the instance already
	 * exists, so later toasts and location clients use the Activity from the most recent call.
	 */
	public static BaiDuUtils getInstance(Activity mActivity) {
		BaiDuUtils.mActivity = mActivity;
		mPer = new PermissionsUtils(mActivity);
		if (mBaiduUtils == null) {
			mBaiduUtils = new BaiDuUtils();
		}
		return mBaiduUtils;
	}

	/**
	 * Created in the instance initializer, so each BaiDuUtils object owns its own PoiSearch.
	 */
	PoiSearch mPoiSearch = PoiSearch.newInstance();
	private OnGetPoiSearchResultListener poiListener;
	private CityCallback mCityCallback;

	public interface CityCallback {
		void cityCallback(PoiResult result);
	}

	public void setCityCallback(CityCallback mCityCallback) {
		this.mCityCallback = mCityCallback;
	}

	private void getBaiDuPosition() {
		poiListener = new OnGetPoiSearchResultListener() {
			@Override
			public void onGetPoiResult(PoiResult result) {
				// For an ambiguous keyword the callback gets the result, and the later checks do
				// not match this error, so the method ends without a toast.
				if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
					if (mCityCallback != null) {
						mCityCallback.cityCallback(result);
					}
				}
				// A null result shows the toast and returns before any field of it is read.
				if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
					Toast.makeText(mActivity, "未找到结果", Toast.LENGTH_LONG).show();
					return;
				}
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					List<PoiInfo> poiList = result.getAllPoi();
					if (poiList != null) {
						int count = 0;
						for (PoiInfo bean : poiList) {
							// The post-increment lets counts 0 to 19 through, so only the first 20
							// entries are logged. This matches the page capacity of 20, and the
							// loop still walks any remaining entries.
							if (count++ < 20) {
								AhLog.e("cityInfo", bean.name + ",,," + bean.city + "\t" + bean.address + "\t" + bean.location + "\t" + bean.location.latitude + "\t" + bean.location.longitude);
							}
						}
						if (mCityCallback != null) {
							mCityCallback.cityCallback(result);
						}
					} else {
						Toast.makeText(mActivity, "no poiList!", Toast.LENGTH_SHORT).show();
					}
				}

			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
			}
		};
	}

	private PoiCitySearchOption mCitySearch = null;

	public void citySearch(int page, String city, String keyword) {
		if (!mPer.getPermissionLocation()) {
			// Builds a fresh listener on every search and replaces the previous one in
			// poiListener.
			getBaiDuPosition();
			mCitySearch = new PoiCitySearchOption();
			mCitySearch.city(city);//城市
			mCitySearch.keyword(keyword);
			mCitySearch.pageCapacity(20);
			mCitySearch.pageNum(page);//页数
			mPoiSearch.searchInCity(mCitySearch);
			mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
		}
	}


	private LocationClient mLocationClient = null;
	private BDLocationListener myListener = new MyLocationListener();
	private ClientLoaction mClientLoaction;

	public void setmClientLoaction(ClientLoaction mClientLoaction) {
		this.mClientLoaction = mClientLoaction;
	}

	public interface ClientLoaction {
		void getClientLoaction(BDLocation location);

	}

	private class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// With no network only a toast is shown. The listener stays registered and the client
			// keeps running, so a later fix can still arrive.
			if (!isNetworkConnected(mActivity)) {
				BaseActivity.toast("网络设置错误");
			} else if (location != null && location.getLocType() != BDLocation.TypeServerError) {
				Log.e("haha", "city：：" + location.getCity());
				if (mClientLoaction != null) {
					mClientLoaction.getClientLoaction(location);
				}
				// Removing the listener and stopping the client after delivery gives at most one
				// successful callback per initLocation call.
				mLocationClient.unRegisterLocationListener(myListener);
				mLocationClient.stop();
			}
		}
	}

	public void initLocation() {
		if (!mPer.getPermissionLocation()) {
			LocationClientOption option = new LocationClientOption();
			// A new client is made on every call, and mLocationClient then refers only to the
			// newest one.
			mLocationClient = new LocationClient(mActivity);
			//可选，设置定位模式，默认高精度
			//LocationMode.Hight_Accuracy：高精度；
			//LocationMode. Battery_Saving：低功耗；
			//LocationMode. Device_Sensors：仅使用设备；
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			//可选，设置返回经纬度坐标类型，默认gcj02
			//gcj02：国测局坐标；
			//bd09ll：百度经纬度坐标；
			//bd09：百度墨卡托坐标；
			//海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
			option.setCoorType("bd09ll");
			//可选，设置发起定位请求的间隔，int类型，单位ms
			//如果设置为0，则代表单次定位，即仅定位一次，默认为0
			//如果设置非0，需设置1000ms以上才有效
			option.setScanSpan(0);
			//可选，设置是否使用gps，默认false
			//使用高精度和仅用设备两种定位模式的，参数必须设置为true
			option.setOpenGps(true);
			//可选，设置是否当卫星定位有效时按照1S/1次频率输出GPS结果，默认false
			option.setLocationNotify(true);
			//可选，定位SDK内部是一个service，并放到了独立进程。
			//设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
			option.setIgnoreKillProcess(false);
			//可选
			//如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
			option.SetIgnoreCacheException(false);
			//可选，设置是否需要地址信息，默认不需要
			option.setIsNeedAddress(true);
			mLocationClient.setLocOption(option);
			mLocationClient.registerLocationListener(myListener);
			mLocationClient.start();
		}
	}

	/**
	 * Returns false when there is no active network, because getActiveNetworkInfo then yields
	 * null. Otherwise the result is whether that network is connected.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

}
