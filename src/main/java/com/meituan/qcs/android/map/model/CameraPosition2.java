/*
 * Holds one camera state (target, zoom, tilt and bearing) as public mutable fields and gives it
 * value semantics. equals compares the three floats bit by bit through Float.compare and the
 * target through LatLng.equals, while hashCode uses only the floats, so equal positions share a
 * hash. The two-argument constructor and the nested Builder both reach the four-argument
 * constructor with tilt and bearing set to zero. Most methods first offer the call to PatchProxy
 * and return its result instead when it is taken.
 */
package com.meituan.qcs.android.map.model;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 CameraPosition定义了地图视角的4个属性，目标位置，缩放级别，俯仰角，水平旋转角
 */
public final class CameraPosition2 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     地图的目标位置，centerCenter coordinate
     */
    public LatLng target;

    /**
     地图当前缩放级别
     */
    public float zoom;

    /**
     俯仰角
     */
    public float tilt;

    /**
     水平旋转角
     */
    public float bearing;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports that patchRedirect handles this call, its dispatched result is
        // returned and the comparison below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09efe163cba0059ed78d2d5130d81d5a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "09efe163cba0059ed78d2d5130d81d5a")).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        // Exact class check: null and objects of any other class are unequal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CameraPosition2 cameraPosition2 = (CameraPosition2) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which matches the
        // floatToIntBits values hashCode uses. Example: zoom 15.0f against 15.0f passes, but tilt
        // 0.0f against -0.0f fails.
        if (Float.compare(this.zoom, cameraPosition2.zoom) != 0 || Float.compare(this.tilt, cameraPosition2.tilt) != 0 || Float.compare(this.bearing, cameraPosition2.bearing) != 0) {
            return false;
        }
        LatLng latLng = this.target;
        LatLng otherTarget = cameraPosition2.target;
        // Targets are equal when LatLng.equals finds them less than a metre apart. Two null
        // targets are equal; a null and a non-null target are not.
        if (latLng != null) {
            return latLng.equals(otherTarget);
        }
        return otherTarget == null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // target is left out: LatLng.equals matches nearby positions, so its hash tells nothing
        // apart.
        int result = Float.floatToIntBits(this.zoom);
        // Standard 31-multiplier mix. Example: zoom 1.0f with tilt and bearing 0 gives
        // floatToIntBits(1.0f) * 961, wrapped to int.
        result = 31 * result + Float.floatToIntBits(this.tilt);
        result = 31 * result + Float.floatToIntBits(this.bearing);
        return result;
    }

    @Override // java.lang.Object
    public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "30191e61681e687e895828ce8366c30c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "30191e61681e687e895828ce8366c30c");
        }
        StringBuilder sb = new StringBuilder();
        // Example output: CameraPosition{La:30.0,Lng:120.0,zoom:15.0,tilt:0.0,bearing:0.0}.
        sb.append("CameraPosition{");
        sb.append("La:");
        // A null target is printed as "null".
        sb.append(this.target != null ? String.valueOf(this.target.latitude) : "null");
        sb.append(",Lng:");
        sb.append(this.target != null ? String.valueOf(this.target.longitude) : "null");
        sb.append(",zoom:");
        sb.append(this.zoom);
        sb.append(",tilt:");
        sb.append(this.tilt);
        sb.append(",bearing:");
        sb.append(this.bearing);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Tilt and bearing both start at 0.
     */
    public CameraPosition2(@NonNull LatLng latLng, float zoom) {
        this(latLng, zoom, 0.0f, 0.0f);
        Object[] objArr = {latLng, Float.valueOf(zoom)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3124ff3f32aa82fb81c13fbaa467bdfa", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3124ff3f32aa82fb81c13fbaa467bdfa");
        }
    }

    /**
     * No range checks: any zoom, tilt and bearing, and a null target, are stored as given.
     */
    public CameraPosition2(LatLng latLng, float zoom, float tilt, float bearing) {
        Object[] objArr = {latLng, Float.valueOf(zoom), Float.valueOf(tilt), Float.valueOf(bearing)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d6ea56198b8e3f209e5916a43b80580", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d6ea56198b8e3f209e5916a43b80580");
            return;
        }
        this.zoom = zoom;
        this.target = latLng;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    /**
     * Mutable builder that carries only target and zoom. build passes them to the two-argument
     * constructor, which sets tilt and bearing to 0.
     */
    public static final class Builder {
        public static ChangeQuickRedirect patchRedirect;

        public LatLng target;

        public float zoom;

        public final CameraPosition2 build() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f9598e36cb02854b38d77cb57b79548a", 4611686018427387904L)) {
                return (CameraPosition2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f9598e36cb02854b38d77cb57b79548a");
            }
            // An unset target reaches the constructor as null, and an unset zoom as 0.
            return new CameraPosition2(this.target, this.zoom);
        }
    }
}
