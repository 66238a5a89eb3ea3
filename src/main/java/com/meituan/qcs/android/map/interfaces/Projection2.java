package com.meituan.qcs.android.map.interfaces;

import android.graphics.Point;

import com.meituan.qcs.android.map.model.LatLng;

/**
 * 投影接口，提供用于地理坐标与屏幕像素坐标转换的功能。
 *
 */
public interface Projection2 extends MapHandle {

    /**
     * 把地图上的经纬度点转换成手机屏幕上像素点坐标
     *
     * @param latLng 地理坐标点
     * @return 屏幕像素坐标点
     */
    Point toScreenLocation(LatLng latLng);
}
