/*
 * A coordinate pair with a name, given value-based equals and hashCode so that instances with
 * equal lat, lng and name act as the same key in hash-based collections. Both methods first pass
 * through a PatchProxy guard.
 */
package com.meituan.android.legwork.bean.preview;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 经度,纬度 名字信息
 */
@Keep
public class LatLngInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int lng;
    public int lat;
    public String name;

    @Override
    public boolean equals(Object o) {
        // When the redirect accepts, its Boolean replaces the field comparison below.
        Object[] args = {o};
        ChangeQuickRedirect redirect = LatLngInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b99375bceb023bb95ad3127c4656e368",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false,
                    "b99375bceb023bb95ad3127c4656e368");
        }
        // ints are compared directly and name through TextUtils.equals, so two null names count as
        // equal.
        if (o instanceof LatLngInfo) {
            LatLngInfo another = (LatLngInfo) o;
            return another.lat == lat && another.lng == lng &&
                    TextUtils.equals(another.name, name);
        }
        // This is reached only when o is not a LatLngInfo, including null, so the result here is
        // false.
        return o == this;
    }

    @Override
    public int hashCode() {
        // When the redirect accepts, its Integer replaces the computed hash.
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = LatLngInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "27b30d876de8be73bab5147b7d845e48",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, false,
                    "27b30d876de8be73bab5147b7d845e48");
        }
        int hash = 17;
        // The coordinates are added, so swapped values share a hash: lng 3, lat 5 and lng 5, lat 3
        // both give 17 + 8 = 25. Int addition wraps on overflow without error.
        hash += lng + lat;
        // Null and empty names both add nothing, so they hash alike while equals still tells them
        // apart.
        if (!TextUtils.isEmpty(name)) {
            hash += name.hashCode();
        }
        return hash;
    }
}
