package com.meituan.android.mrn.component.map.view.map;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 地图 View 里放在可见区域之外的零尺寸容器
 */
public final class OffscreenView extends FrameLayout {

    public OffscreenView(Context context) {
        super(context);
    }
}
