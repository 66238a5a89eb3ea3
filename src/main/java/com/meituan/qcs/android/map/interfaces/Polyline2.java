package com.meituan.qcs.android.map.interfaces;

import com.meituan.qcs.android.map.model.LatLng;

import java.util.List;

/**
 * 折线
 *
 */
public interface Polyline2 extends MapComponent {
     // 修改线段点
    void setPoints(List<LatLng> points);

    // 修改线段宽度 单位px
    void setWidth(float width);

    // 设置线段颜色
    void setColor(int color);

    // 设置透明度
    void setPolylineAlpha(int alpha);

    // 返回点的经纬度
    List<LatLng> getPoints();

    // 设置线段的绘制顺序
    void setZIndex(int index);

    // 删除线段
    void remove();

}
