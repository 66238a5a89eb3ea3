/*
 * Holds the four corner points of the visible map area and their bounding LatLngBounds, as a value
 * object for the SDK's VisibleRegion interface. The constructor sets the fields once; afterwards
 * the getters, equals, hashCode and toString only read them. equals and hashCode use all five
 * fields in the same order, so equal regions produce equal hashes. hashCode calls a method on
 * every field, so all five must be non-null.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.VisibleRegion;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * 百度地图的{@link VisibleRegion}实现
 */
public final class BaiduVisibleRegion implements VisibleRegion {

    public static ChangeQuickRedirect changeQuickRedirect;

    private LatLng farLeft;
    private LatLng farRight;
    private LatLng nearLeft;
    private LatLng nearRight;
    private LatLngBounds latLngBounds;

    /**
     * The parameter order is nearLeft, nearRight, farLeft, farRight, which differs from the field
     * declaration order. Swapped arguments build a different region without any error.
     */
    public BaiduVisibleRegion(LatLng nearLeft,
                              LatLng nearRight,
                              LatLng farLeft,
                              LatLng farRight,
                              LatLngBounds latLngBounds){

        Object[] objects = {nearLeft, nearRight, farLeft, farRight, latLngBounds};
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;

        // If a patch handles construction, the assignments below are skipped and the fields keep
        // whatever the patch leaves.
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "9e745a8a23598f5c35989205995e570a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "9e745a8a23598f5c35989205995e570a");

        } else {
            this.nearLeft = nearLeft;
            this.nearRight = nearRight;
            this.farLeft = farLeft;
            this.farRight = farRight;
            this.latLngBounds = latLngBounds;
        }
    }

    @Override
    public boolean equals(Object o) {
        Object[] objects = {o};
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "930d53fc6d8407a77c4ac97588625843", 4611686018427387904L)) {
            return ((Boolean)PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "930d53fc6d8407a77c4ac97588625843")).booleanValue();

        } else {
            if (this == o) {
                return true;
            } else {
                if (o != null) {
                    // Exact class match via getClass(). Because the class is final, only other
                    // BaiduVisibleRegion instances can pass.
                    if (this.getClass() == o.getClass()) {
                        BaiduVisibleRegion other = (BaiduVisibleRegion)o;
                        // Compares farLeft, farRight, nearLeft, nearRight and then latLngBounds,
                        // returning false at the first mismatch.
                        if (this.farLeft.equals(other.farLeft)) {
                            if (!this.farRight.equals(other.farRight)) {
                                return false;
                            } else if (!this.nearLeft.equals(other.nearLeft)) {
                                return false;
                            } else if (!this.nearRight.equals(other.nearRight)) {
                                return false;
                            } else {
                                return this.latLngBounds.equals(other.latLngBounds);
                            }
                        } else {
                            return false;
                        }
                    }
                }
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "214e400e8be71fd38715121acb1d5725", 4611686018427387904L)) {
            return ((Integer)PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "214e400e8be71fd38715121acb1d5725")).intValue();
        } else {
            // Multiplies by 31 and adds each field's hash, in the same order equals uses. For
            // example, if every component hash were 1, the steps give 1, 32, 993, 30784 and
            // 954305. Any int overflow wraps silently.
            int result = this.farLeft.hashCode();
            result = result * 31 + this.farRight.hashCode();
            result = result * 31 + this.nearLeft.hashCode();
            result = result * 31 + this.nearRight.hashCode();
            result = result * 31 + this.latLngBounds.hashCode();
            return result;
        }
    }

    @Override
    public String toString() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "1d8b176c6bada73fb2593187de840161", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "1d8b176c6bada73fb2593187de840161");

        } else {
            // Produces VisibleRegion{farLeft=..., farRight=..., nearLeft=..., nearRight=...,
            // latLngBounds=...}. A null field prints as null, because StringBuilder.append accepts
            // null objects.
            StringBuilder result = new StringBuilder();
            result.append("VisibleRegion{");
            result.append("farLeft=").append(this.farLeft);
            result.append(", farRight=").append(this.farRight);
            result.append(", nearLeft=").append(this.nearLeft);
            result.append(", nearRight=").append(this.nearRight);
            result.append(", latLngBounds=").append(this.latLngBounds).append('}');
            return result.toString();
        }
    }

    @Override
    public LatLngBounds getLatLngBounds() {
        // The getters return the stored references themselves, so callers share these objects with
        // this region.
        return this.latLngBounds;
    }

    @Override
    public LatLng getNearLeft() {
        return this.nearLeft;
    }

    @Override
    public LatLng getNearRight() {
        return this.nearRight;
    }

    @Override
    public LatLng getFarLeft() {
        return this.farLeft;
    }

    @Override
    public LatLng getFarRight() {
        return this.farRight;
    }

}
