// Stand-in for the Baidu location SDK's BDLocation, because the Baidu SDK is not in any public
// registry: one fix as LocationClient reads it from its settings.
package com.baidu.location;

/**
 * LocationClient fixes all values at construction; the Baidu SDK's BDLocation also has setters and
 * many more fields.
 */
public class BDLocation {
    /** 定位失败：服务端出错，调用方对此不作回调 */
    public static final int TypeServerError = 167;

    private final int mLocType;
    private final double mLatitude;
    private final double mLongitude;
    private final String mCity;
    private final String mAddrStr;

    BDLocation(int locType, double latitude, double longitude, String city, String addrStr) {
        mLocType = locType;
        mLatitude = latitude;
        mLongitude = longitude;
        mCity = city;
        mAddrStr = addrStr;
    }

    public int getLocType() {
        return mLocType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /** null when no fix was made or no address was asked for */
    public String getCity() {
        return mCity;
    }

    public String getAddrStr() {
        return mAddrStr;
    }
}
