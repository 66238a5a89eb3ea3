/*
 * Style settings for the current-location marker and its accuracy circle. The constructor fills in
 * defaults, which are then changed through the public fields or the chainable anchor call.
 */
package com.meituan.qcs.android.map.model;

import android.graphics.Color;

import com.meituan.qcs.android.map.factory.BitmapIcons;
import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 定位蓝点样式选项
 */
public final class MyLocationStyle2 {
    public static ChangeQuickRedirect patchRedirect;
    private long interval;

    /**
     自定义定位蓝点图标,默认显示默认图标
     */
    public IconProvider icon;

    /**
     定位点锚点
     */
    public float anchorU;
    public float anchorV;

    /**
     精度圈fillColor
     */
    public int fillColor;

    /**
     精度圈strokeColor
     */
    public int strokeColor;

    /**
     精度圈strokeWidth
     */
    public float strokeWidth;

    /**
     定位类型，默认为0
     */
    public int locationType;

    public MyLocationStyle2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5e81dad4861ae3c7cdfcb95ca984f16b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5e81dad4861ae3c7cdfcb95ca984f16b");
            return;
        }
        // The icon is loaded from the asset default_location.png through BitmapIcons. The anchor
        // (0.5, 0.5) centres it on the location.
        this.icon = BitmapIcons.loadAsset("default_location.png");
        this.anchorU = 0.5f;
        this.anchorV = 0.5f;
        // Colours are built with Color.argb. The fill has alpha 100 of 255, so the map shows
        // through, and the stroke is fully opaque.
        this.fillColor = Color.argb(100, 0, 0, 180);
        this.strokeColor = Color.argb(255, 0, 0, 220);
        this.strokeWidth = 1.0f;
        this.locationType = 0;
        this.interval = 2000L;
    }

    /**
     * Stores both values as given, with no range check, and returns this so calls can be chained.
     */
    public final MyLocationStyle2 anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }
}
