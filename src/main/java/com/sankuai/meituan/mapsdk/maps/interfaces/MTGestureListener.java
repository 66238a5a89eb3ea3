package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * Gestures on the map, in screen pixels. A listener returns whether it consumed the gesture.
 */
public interface MTGestureListener {
    boolean onDoubleTap(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onFling(float velocityX, float velocityY);

    boolean onScroll(float distanceX, float distanceY);

    boolean onLongPress(float x, float y);

    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    void onMapStable();
}
