// Stand-in for the Baidu map SDK's LatLngBounds, because the Baidu SDK is not in any public
// registry: the area a map view shows (MapStatus.bound).
package com.baidu.mapapi.model;

public class LatLngBounds {
    public final LatLng northeast;
    public final LatLng southwest;

    public LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    @Override
    public String toString() {
        return "northeast: " + northeast + ", southwest: " + southwest;
    }
}
