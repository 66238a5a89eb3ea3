package com.meituan.android.mrn.component.map.view.childview;

import android.view.View;

import com.meituan.qcs.android.map.interfaces.Marker2;

/**
 * 承载地图标记的视图：子视图（标记图标、自定义布局）通过它取到所属的标记；
 * 地图通过它取标记的 id、位置、图标尺寸与锚点，以及信息窗
 */
public interface MarkerHost {

    Marker2 getMarker();

    int getId();

    double getLat();

    double getLng();

    int getMarkerIconWidth();

    int getMarkerIconHeight();

    float getAnchorU();

    float getAnchorV();

    View getInfoWindow();

    View getInfoContents();
}
