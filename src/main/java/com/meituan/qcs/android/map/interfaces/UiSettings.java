package com.meituan.qcs.android.map.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 地图UI设置接口类
 */
public interface UiSettings extends MapHandle {

    /**
     * 设置是否启用缩放手势
     */
    void setZoomGesturesEnabled(boolean enable);

    /**
     * 地图滑动手势
     */
    void setScrollGesturesEnabled(boolean enable);

    /**
     * 地图旋转手势
     */
    void setRotateGesturesEnabled(boolean enable);

    /**
     * 地图倾斜手势
     */
    void setTiltGesturesEnabled(boolean enable);

    /**
     * 设置放大控键是否可见
     */
    void setZoomControlsEnabled(boolean enable);

    /**
     * 设置是否显示指南针
     */
    void setCompassEnabled(boolean enable);

    /**
     * 设置是否显示Logo
     */
    void setLogoEnabled(boolean enable);

    /**
     * 设置我的位置按钮
     */
    void setMyLocationButtonEnabled(boolean enable);

    /**
     * 放大按钮显示的位置。
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ZoomPosition {
    }

    /**
     * logo 显示的位置。
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface LogoPosition {
    }
}
