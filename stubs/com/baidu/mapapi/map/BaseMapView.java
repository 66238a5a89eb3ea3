// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): a map that keeps its overlays, status and settings, with no drawing.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** What {@link MapView} and {@link TextureMapView} share: the map, its logo and controls, touches. */
abstract class BaseMapView extends FrameLayout {
    private static boolean mapCustomEnabled;
    private final BaiduMap map = new BaiduMap(this);
    private LogoPosition logoPosition = LogoPosition.logoPostionleftBottom;
    private boolean scaleControlShown = true;
    private boolean zoomControlsShown = true;

    BaseMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static void setMapCustomEnable(boolean enable) {
        mapCustomEnabled = enable;
    }

    public static boolean isMapCustomEnabled() {
        return mapCustomEnabled;
    }

    public final BaiduMap getMap() {
        return map;
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public final LogoPosition getLogoPosition() {
        return logoPosition;
    }

    public final void setLogoPosition(LogoPosition position) {
        this.logoPosition = position;
    }

    public final void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public final boolean isScaleControlShown() {
        return scaleControlShown;
    }

    public final void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public final boolean isZoomControlsShown() {
        return zoomControlsShown;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            map.onSized();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.onTouch(event);
        return true;
    }
}
