// Stand-in for the Baidu search SDK's PoiSearch, because the Baidu SDK is not in any public
// registry and its place database cannot be had: answers from the short table in
// com.baidu.mapapi.search.core.PlaceTable, by keyword and city or by keyword and distance, and
// delivers the page later on the main thread to the listener set at that time.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The SDK's PoiSearch also has destroy() and bound and detail searches; none exist here.
 */
public class PoiSearch {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener mListener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        deliver(PlaceTable.find(option.city, option.keyword), option.pageNum, option.pageCapacity);
        return true;
    }

    /** Places matching the keyword within the radius, nearest first. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        final LatLng centre = option.location;
        List<String[]> places = new ArrayList<>();
        for (String[] place : PlaceTable.find(null, option.keyword)) {
            if (centre != null && PlaceTable.distance(centre, PlaceTable.location(place)) <= option.radius) {
                places.add(place);
            }
        }
        Collections.sort(places, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                return Double.compare(PlaceTable.distance(centre, PlaceTable.location(a)),
                        PlaceTable.distance(centre, PlaceTable.location(b)));
            }
        });
        deliver(places, option.pageNum, option.pageCapacity);
        return true;
    }

    private void deliver(List<String[]> places, int pageNum, int pageCapacity) {
        List<PoiInfo> page = new ArrayList<>();
        int from = Math.max(pageNum - 1, 0) * pageCapacity;
        for (int i = from; i < places.size() && i < from + pageCapacity; i++) {
            page.add(PlaceTable.poi(places.get(i)));
        }
        final PoiResult result = new PoiResult(page.isEmpty() ? null : page);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetPoiResult(result);
                }
            }
        });
    }
}
