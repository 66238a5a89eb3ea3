/*
 * Handle to one map marker, covering icon, appearance, position, info window and interaction.
 */
package com.meituan.qcs.android.map.interfaces;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.map.model.LatLng;

/**
 * 地图标点
 *
 */
public interface Marker2 extends MapComponent {

    // 设置Icon
    void setIcon(@NonNull IconProvider iconProvider);

    // 设置透明度
    void setAlpha(float alpha);

    /**
     * Sets the drawing order of this marker relative to other components on the map.
     */
    void setZIndex(float zIndex);

    // 设置是否平贴，平贴图为true，非平贴图为false
    void setFlat(boolean flat);

    // 设置旋转角度，单位度
    void setRotation(float degree);

    // 设置是否可拖拽
    void setDraggable(boolean draggable);

    // 地图显示Marker弹出InfoWindow
    void showInfoWindow();

    // 隐藏
    void hideInfoWindow();

    // 设置标题
    void setTitle(@NonNull String title);

    // 设置子标题
    void setSnippet(@NonNull String snippet);

    // 设置锚点：图标对应经纬度LatLng要显示到地图上的锚点位置
    void setAnchor(float u, float v);

    // 删除Marker
    void remove();

    // 设置是否可见
    void setVisible(boolean visible);

    // 移动到指定的经纬度上
    void setPosition(@NonNull LatLng position);

    // 获取经纬度
    LatLng getPosition();

    // 是否显示infoWindow
    boolean isInfoWindowShown();

    // 设置是否可点击
    void setClickable(boolean clickable);

    /**
     * Produces marker icons on demand for a requested size.
     */
    interface IconFactory {
        /**
         * Returns an IconProvider whose createBitmap yields the icon at this size.
         */
        IconProvider createIcon(float size);
    }

}
