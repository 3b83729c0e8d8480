// Stand-in for the Baidu search SDK's OnGetGeoCoderResultListener, because the Baidu SDK is not in
// any public registry.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
