/*
 * Gson model of the user block: an icon and a position in whole micro-degrees, which toLatLng
 * turns into an AMap LatLng.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.amap.api.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public final class UserInfo implements Serializable {

    @SerializedName("user_icon")
    public String userIcon;

    @SerializedName("user_longitude")
    public long userLongitude;

    @SerializedName("user_latitude")
    public long userLatitude;

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Divides each stored value by 1,000,000, so userLatitude 39904200 gives 39.9042. A 0 in
     * either coordinate returns null rather than a point.
     */
    public final LatLng toLatLng() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b472d77542c495b0b3bb401a8779c2bb", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b472d77542c495b0b3bb401a8779c2bb");
        } else if (this.userLatitude == 0 || this.userLongitude == 0) {
            return null;
        } else {
            // 坐标以微度存储
            return new LatLng(((double) this.userLatitude) * 1.0d / 1000000.0, ((double) this.userLongitude) * 1.0d / 1000000.0);
        }
    }
}
