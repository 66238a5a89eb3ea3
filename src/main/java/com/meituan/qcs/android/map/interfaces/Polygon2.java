package com.meituan.qcs.android.map.interfaces;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.map.model.LatLng;

import java.util.List;

/**
 * 多边形(Polygon)接口
 *
 */
public interface Polygon2 extends MapComponent {

    // 设置多边形的顶点
    void setPoints(@NonNull List<LatLng> points);

    // 获取多边形的顶点
    List<LatLng> getPoints();

    // 设置多边形边框宽度
    void setStrokeWidth(float width);

    // 设置多边形的填充色
    void setFillColor(int color);

    // 设置多边形是否可见
    void setPolygonVisible(boolean visible);

    // 设置多边形绘制顺序
    void setZIndex(float index);

    // 删除多边形
    void remove();
}
