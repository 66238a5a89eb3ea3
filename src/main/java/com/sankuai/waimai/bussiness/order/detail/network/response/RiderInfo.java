/*
 * Gson model of the rider block: name, icons, page link, contact ways, an azimuth with a
 * show_rider_azimuth int beside it, and an optional self-logistics platform. It also holds a
 * position in whole micro-degrees that toLatLng converts into an AMap LatLng.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.amap.api.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public final class RiderInfo implements Serializable {

    @SerializedName("contact_way")
    public List<RiderContact> contactWay;

    @SerializedName("rider_page_url")
    public String riderPageUrl;

    /**
     * Longitude times 1,000,000, held as a long. A 0 in either this field or riderLatitude makes
     * toLatLng return null.
     */
    @SerializedName("rider_longitude")
    public long riderLongitude;

    @SerializedName("rider_latitude")
    public long riderLatitude;

    @SerializedName("rider_name")
    public String riderName;

    @SerializedName("rider_icon")
    public String riderIcon;

    @SerializedName("rider_car_icon")
    public String riderCarIcon;

    @SerializedName(value = "rider_azimuth")
    public double riderAzimuth;

    @SerializedName(value = "show_rider_azimuth")
    public int showRiderAzimuth;

    @SerializedName(value = "self_logistics_platform")
    public SelfLogisticsPlatform selfLogisticsPlatform;

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Same conversion as the shop and user models: riderLatitude 22543099 with riderLongitude
     * 114057868 becomes LatLng(22.543099, 114.057868). Either value at 0 returns null instead.
     */
    public final LatLng toLatLng() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1b30b28ebe43c10519cc8ce29f4d0b2", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1b30b28ebe43c10519cc8ce29f4d0b2");
        } else if (this.riderLatitude == 0 || this.riderLongitude == 0) {
            return null;
        } else {
            // 坐标以微度存储
            return new LatLng(((double) this.riderLatitude) * 1.0d / 1000000.0, ((double) this.riderLongitude) * 1.0d / 1000000.0);
        }
    }

    /**
     * One way to reach the rider, keyed by an int type. It holds a phone number, an icon and
     * display texts, and the dx id, app id and status of the rider IM entrance.
     */
    public static final class RiderContact implements Serializable {
        @SerializedName("type")
        public int type;

        @SerializedName("phone")
        public String phone;

        @SerializedName("icon")
        public String icon;

        @SerializedName("bubble_text")
        public String bubbleText;

        @SerializedName("type_text")
        public String typeText;

        @SerializedName("rider_dx_id")
        public long riderDxId;

        @SerializedName("rider_app_id")
        public int riderAppId;

        @SerializedName("rider_im_entrance_status")
        public int imEntranceStatus;
    }

    /**
     * A logistics platform's express type, name and number, with an int numberValid sent alongside
     * the number.
     */
    public static final class SelfLogisticsPlatform implements Serializable {
        @SerializedName(value = "express_type")
        public int expressType;

        @SerializedName(value = "name")
        public String name;

        @SerializedName(value = "number")
        public String number;

        @SerializedName(value = "number_valid")
        public int numberValid;
    }


}
