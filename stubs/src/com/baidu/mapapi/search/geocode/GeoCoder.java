// Stand-in for the Baidu search SDK's GeoCoder, because the Baidu SDK is not in any public
// registry and its address database cannot be had: names a point after the nearest place of the
// short table in com.baidu.mapapi.search.core.PlaceTable (within 30 km), and delivers the answer
// later on the main thread to the listener set at that time.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;

/**
 * The SDK's GeoCoder also has geocode() and destroy(); neither exists here.
 */
public class GeoCoder {
    private static final double MAX_METERS = 30000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        // Only the nearest table place within 30 km names the point here, not the SDK's address
        // data.
        String[] place = option.location == null ? null : PlaceTable.nearest(option.location, MAX_METERS);
        ReverseGeoCodeResult.AddressComponent address = null;
        if (place != null) {
            address = new ReverseGeoCodeResult.AddressComponent();
            address.city = place[1];
            address.street = place[3];
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(address);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }
}
