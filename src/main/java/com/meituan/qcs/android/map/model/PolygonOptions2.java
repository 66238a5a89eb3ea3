/*
 * Mutable settings for one polygon: its vertices, stroke and fill colours, stroke width,
 * visibility and layer. The constructor sets defaults and starts points as an empty list. Callers
 * then edit the public fields, and toString prints them all on one line.
 */
package com.meituan.qcs.android.map.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 定义多边形参数
 */
public final class PolygonOptions2 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     多边形边框颜色
     */
    public int strokeColor;

    /**
     多边形填充颜色
     */
    public int fillColor;

    /**
     多边形的坐标点
     */
    public List<LatLng> points;

    /**
     多边形的边框宽度
     */
    public float strokeWidth;

    /**
     多边形是否可见 true可见，false不可见
     */
    public boolean visible;

    public int zIndex;

    public PolygonOptions2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy takes the call, points stays null and both colours stay 0.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5fc654f42c61837aef2e4cb9dec18719", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5fc654f42c61837aef2e4cb9dec18719");
            return;
        }
        this.strokeColor = -7829368;
        this.fillColor = -16711936;
        // Each instance gets a fresh ArrayList, so points can be added straight away and no two
        // options share a list unless a caller assigns one.
        this.points = new ArrayList<>();
        this.strokeWidth = 10.0f;
        this.visible = true;
        this.zIndex = 0;
    }

    @Override
    public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c0aec40772420a4f6403bc7f7e8ea49", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c0aec40772420a4f6403bc7f7e8ea49");
        }
        StringBuilder sb = new StringBuilder();
        sb.append("PolygonOptions");
        sb.append("[");
        sb.append("points:");
        // Printed through List.toString, so each vertex appears as LatLng{latitude=...,
        // longitude=...} inside brackets, and an empty list prints [].
        sb.append(this.points);
        sb.append(",strokeColor:");
        sb.append(this.strokeColor);
        sb.append(",fillColor:");
        sb.append(this.fillColor);
        sb.append(",strokeWidth:");
        sb.append(this.strokeWidth);
        sb.append(",isVisible:");
        sb.append(this.visible);
        sb.append("zIndex:");
        sb.append(this.zIndex);
        sb.append("]");
        return sb.toString();
    }
}
