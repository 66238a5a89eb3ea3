package com.meituan.android.mrn.component.map.view.childview;

import com.meituan.qcs.android.map.interfaces.Marker2;

/**
 * 承载地图标记的视图：子视图（标记图标、自定义布局）通过它取到所属的标记
 */
public interface MarkerHost {

    Marker2 getMarker();
}
