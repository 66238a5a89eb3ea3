/*
 * Mutable settings for one map marker: position, icon, anchor, visibility, dragging, text, layer,
 * info window and rotation. The constructor fills in defaults, taking the icon from
 * BitmapIcons.getDefaultIcon, and callers then set the public fields directly. toString lists
 * every field on one line.
 */
package com.meituan.qcs.android.map.model;

import com.meituan.qcs.android.map.factory.BitmapIcons;
import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MarkerOptions2 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     指定标记的位置
     */
    public LatLng position;
    /**
     指定在标记点上的图标
     */
    public IconProvider icon;

    /**
     指定标记是否允许拖动，默认为 false,不允许拖动
     */
    public boolean draggable;

    /**
     指定标记是否可见，默认 true，可见
     */
    public boolean visible;

    /**
     锚点U值，图片宽度x是标记的锚点U值，默认值为0.5f
     */
    public float anchorU;

    /**
     锚点V值，图片高度y是标记的锚点V值，默认值为1.0f
     */
    public float anchorV;

    /**
     指定标记的标题
     */
    public String title;

    /**
     指定标记的内容
     */
    public String snippet;

    /**
     指定添加Marker的层级，默认值为0
     */
    public float zIndex;

    /**
     默认为true，是否显示信息窗口
     */
    public boolean infoWindowEnable;

    /**
     旋转角度
     */
    public float rotation;

    private boolean fastLoad;

    @Override
    public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e3eb38bce84f7710003c89ec12f6c5d5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e3eb38bce84f7710003c89ec12f6c5d5");
        }
        StringBuilder sb = new StringBuilder();
        sb.append("MarkerOptions");
        sb.append("[");
        sb.append("BitmapDescriptor:");
        // Null fields print as "null"; the icon prints through its own toString.
        sb.append(this.icon);
        sb.append(",IsDraggable:");
        sb.append(this.draggable);
        sb.append(",IsVisible:");
        sb.append(this.visible);
        sb.append(",AnchorU:");
        sb.append(this.anchorU);
        sb.append(",AnchorV:");
        sb.append(this.anchorV);
        sb.append(",Title:");
        sb.append(this.title);
        sb.append(",Snippet:");
        sb.append(this.snippet);
        sb.append(",LatLng:");
        sb.append(this.position);
        sb.append(",ZIndex:");
        sb.append(this.zIndex);
        sb.append(",InfoWindowEnable:");
        sb.append(this.infoWindowEnable);
        sb.append(",Rotation:");
        sb.append(this.rotation);
        sb.append("FastLoad:");
        sb.append(this.fastLoad);
        sb.append("]");
        return sb.toString();
    }

    public MarkerOptions2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy takes the call, none of the defaults below are applied and every field
        // keeps its Java default, so icon is null and visible is false.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f5099a913d16b427848ef2d1433bb0d3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f5099a913d16b427848ef2d1433bb0d3");
        } else {
            // Position, title and snippet stay null and rotation stays 0 until set. The anchor
            // (0.5, 1.0) places the middle of the icon's bottom edge on position.
            this.icon = BitmapIcons.getDefaultIcon();
            this.draggable = false;
            this.visible = true;
            this.anchorU = 0.5f;
            this.anchorV = 1.0f;
            this.zIndex = 0.0f;
            this.infoWindowEnable = true;
            this.fastLoad = false;
        }
    }
}
