// Stand-in for the Baidu location SDK's LocationClient, because the Baidu SDK is not in any
// public registry and the device's position is not there. The position is a setting: Java system
// properties location.lat and location.lng (bd09ll degrees), location.city (e.g. 海口市) and
// location.address. Without lat/lng no fix can be made: the listeners get a location without
// coordinates or city, which is how the callers see a failed fix. A fix takes location.delay ms
// (unset: it comes on the next turn of the main looper), as a device's first fix takes a while.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Never asks the device for a position: each run of mFix builds a fix from system properties, and
 * only coordinates, city and address are filled.
 */
public class LocationClient {
    private static final int TYPE_NETWORK_LOCATION = 161; // 定位成功
    private static final int TYPE_CRITERIA_EXCEPTION = 62; // 无法定位

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    /** Delivers one fix to every registered listener on the main thread, and again after scanSpan. */
    private final Runnable mFix = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = readLocation();
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    /**
     * The context is ignored; the Baidu SDK uses it to bind its location service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    /** The fix arrives later on the main thread, so listeners set right after start() still get it. */
    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.postDelayed(mFix, Long.getLong("location.delay", 0L));
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mFix);
    }

    private BDLocation readLocation() {
        String lat = System.getProperty("location.lat");
        String lng = System.getProperty("location.lng");
        if (lat == null || lat.trim().isEmpty() || lng == null || lng.trim().isEmpty()) {
            // Type 62 with zero coordinates is the only failure this stub produces;
            // TypeServerError never occurs.
            return new BDLocation(TYPE_CRITERIA_EXCEPTION, 0, 0, null, null);
        }
        boolean address = mOption.isNeedAddress;
        return new BDLocation(TYPE_NETWORK_LOCATION, Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim()),
                address ? System.getProperty("location.city") : null,
                address ? System.getProperty("location.address") : null);
    }
}
