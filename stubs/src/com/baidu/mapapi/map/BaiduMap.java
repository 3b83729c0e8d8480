// Stand-in for the Baidu map SDK's BaiduMap, because the Baidu SDK is not in any public registry
// and its map tiles cannot be had: keeps the centre and zoom of its MapView, moves them when the
// status is set or the view is dragged, and tells the status listener.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Draws no tiles: the centre moves and the bounds come from a flat estimate built on 256-pixel
 * tiles, so the bounds are rough far from the centre.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final View mView;
    private int mMapType = MAP_TYPE_NORMAL;
    private LatLng mTarget = new LatLng(0, 0);
    private float mZoom = 12;
    private OnMapStatusChangeListener mListener;

    BaiduMap(View view) {
        mView = view;
    }

    public void setMapType(int mapType) {
        mMapType = mapType;
        mView.invalidate();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStart();
        if (update.status.target != null) {
            mTarget = update.status.target;
        }
        if (update.status.zoom > 0) {
            mZoom = update.status.zoom;
        }
        mView.invalidate();
        if (mListener != null) {
            mListener.onMapStatusChange(getMapStatus());
        }
        changeFinish();
    }

    /** 经度每像素多少度（256 像素一块瓦片，每级放大一倍） */
    private double lngPerPixel() {
        return 360 / (256 * Math.pow(2, mZoom));
    }

    private double latPerPixel() {
        return lngPerPixel() * Math.cos(Math.toRadians(mTarget.latitude));
    }

    MapStatus getMapStatus() {
        int w = mView.getWidth();
        int h = mView.getHeight();
        // Rotation and overlook are ignored, so the bounds are always the upright rectangle around
        // the centre.
        double dLat = h / 2.0 * latPerPixel();
        double dLng = w / 2.0 * lngPerPixel();
        LatLngBounds bound = new LatLngBounds(new LatLng(mTarget.latitude + dLat, mTarget.longitude + dLng),
                new LatLng(mTarget.latitude - dLat, mTarget.longitude - dLng));
        return new MapStatus(mTarget, mZoom, new Point(w / 2, h / 2), bound);
    }

    int getMapType() {
        return mMapType;
    }

    /** 手指按下开始拖动 */
    void changeStart() {
        if (mListener != null) {
            mListener.onMapStatusChangeStart(getMapStatus());
        }
    }

    /** 手指移动 dx、dy 像素：地图跟着手指走，中心点反向移动 */
    void moveBy(float dx, float dy) {
        mTarget = new LatLng(mTarget.latitude + dy * latPerPixel(), mTarget.longitude - dx * lngPerPixel());
        mView.invalidate();
        if (mListener != null) {
            mListener.onMapStatusChange(getMapStatus());
        }
    }

    /** 手指抬起，地图停下 */
    void changeFinish() {
        if (mListener != null) {
            mListener.onMapStatusChangeFinish(getMapStatus());
        }
    }

    /** 中心点离经度 0 的像素数，用于画随地图移动的网格 */
    double targetPixelX() {
        return mTarget.longitude / lngPerPixel();
    }

    double targetPixelY() {
        return -mTarget.latitude / latPerPixel();
    }
}
