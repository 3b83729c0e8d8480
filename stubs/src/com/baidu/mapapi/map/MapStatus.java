// Stand-in for the Baidu map SDK's MapStatus, because the Baidu SDK is not in any public registry:
// the centre, zoom and visible area of a map view at one moment.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Here overlook and rotate are always 0, and a status from the Builder carries neither a screen
 * position nor bounds.
 */
public class MapStatus {
    public final LatLng target;
    public final float zoom;
    /** 中心点在屏幕上的位置，未放到地图上时为 null */
    public final Point targetScreen;
    /** 可见区域，未放到地图上时为 null */
    public final LatLngBounds bound;
    public final float overlook = 0;
    public final float rotate = 0;

    MapStatus(LatLng target, float zoom, Point targetScreen, LatLngBounds bound) {
        this.target = target;
        this.zoom = zoom;
        this.targetScreen = targetScreen;
        this.bound = bound;
    }

    public int describeContents() {
        return 0;
    }

    public static class Builder {
        private LatLng mTarget;
        private float mZoom;

        public Builder target(LatLng target) {
            mTarget = target;
            return this;
        }

        public Builder zoom(float zoom) {
            mZoom = zoom;
            return this;
        }

        /** A target or zoom left unset (null / 0) keeps the map's current one when applied. */
        public MapStatus build() {
            return new MapStatus(mTarget, mZoom, null, null);
        }
    }
}
