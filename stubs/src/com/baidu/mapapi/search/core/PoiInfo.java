// Stand-in for the Baidu search SDK's PoiInfo, because the Baidu SDK is not in any public
// registry: one place found by a search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * The SDK's PoiInfo carries more fields, such as uid and phoneNum.
 */
public class PoiInfo {
    public String name;
    public String city;
    public String address;
    public LatLng location;
}
