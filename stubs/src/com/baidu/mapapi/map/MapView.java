// Stand-in for the Baidu map SDK's MapView, because the Baidu SDK is not in any public registry
// and its map tiles cannot be had: a plain view that draws a grid moving with the map and the
// centre's coordinates, and pans its BaiduMap when dragged.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

public class MapView extends View {
    private static final int GRID = 64;

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastX;
    private float mLastY;

    /**
     * Only the layout constructor exists here; the SDK's MapView can also be built in code from a
     * Context alone.
     */
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /** 没有瓦片要加载或暂停：暂停、恢复无事可做 */
    public void onResume() {
    }

    public void onPause() {
    }

    /** 放开地图的状态监听（它持有界面） */
    public void onDestroy() {
        mMap.setOnMapStatusChangeListener(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mMap.getMapType() == BaiduMap.MAP_TYPE_NORMAL ? 0xFFEDEBE4 : 0xFF6B7B5A);
        mPaint.setColor(0xFFD0CCC0);
        float ox = (float) -(((mMap.targetPixelX() - getWidth() / 2.0) % GRID + GRID) % GRID);
        float oy = (float) -(((mMap.targetPixelY() - getHeight() / 2.0) % GRID + GRID) % GRID);
        for (float x = ox; x < getWidth(); x += GRID) {
            canvas.drawLine(x, 0, x, getHeight(), mPaint);
        }
        for (float y = oy; y < getHeight(); y += GRID) {
            canvas.drawLine(0, y, getWidth(), y, mPaint);
        }
        MapStatus status = mMap.getMapStatus();
        mPaint.setColor(0xFF333333);
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f  zoom %.0f", status.target.latitude,
                status.target.longitude, status.zoom), 8, getHeight() - 8, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger drags pan here; the SDK's pinch and double-tap zoom are not handled.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mMap.changeStart();
                break;
            case MotionEvent.ACTION_MOVE:
                mMap.moveBy(event.getX() - mLastX, event.getY() - mLastY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMap.changeFinish();
                break;
        }
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }
}
