/*
 * Gson model of the shop block in the order detail: identity, icon, contact ways, and a position
 * stored as whole micro-degrees. Each contact way nests a phone list and an IM entry. toLatLng
 * turns the stored coordinates into an AMap LatLng.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.amap.api.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public final class PoiInfo2 implements Serializable {

    @SerializedName("poi_icon")
    public String poiIcon;

    @SerializedName("city_id")
    public int cityId;

    @SerializedName("wm_poi_id")
    public long poiId;

    @SerializedName("poi_name")
    public String poiName;

    @SerializedName("contact_way")
    public List<ContactWay> contactWay;

    /**
     * Latitude times 1,000,000, held as a long. toLatLng divides it back, and 0 means no position.
     */
    @SerializedName("poi_latitude")
    public long poiLatitude;

    @SerializedName("poi_longitude")
    public long poiLongitude;

    public static ChangeQuickRedirect patchRedirect;

    /**
     * One contact option, keyed by an int type. It holds a phone list, an IM entry, and its own
     * icon, bubble text and type text.
     */
    public static final class ContactWay implements Serializable {
        @SerializedName("poi_phone_list")
        public List<PoiPhone> poiPhoneList;

        @SerializedName("type")
        public int type;

        @SerializedName("icon")
        public String icon;

        @SerializedName("bubble_text")
        public String bubbleText;

        @SerializedName("type_text")
        public String typeText;

        @SerializedName("poi_im")
        public PoiIm poiIm;
    }

    public static final class PoiIm implements Serializable {
        @SerializedName("poi_dx_id")
        public long dxId;

        @SerializedName("poi_im_entrance_status")
        public int imEntranceStatus;

        @SerializedName("b_app_id")
        public int appId;
    }

    public static final class PoiPhone implements Serializable {
        @SerializedName("phone")
        public String phone;

        @SerializedName("title")
        public String title;
    }

    /**
     * Returns null when either coordinate is 0. Otherwise it divides each by 1,000,000, so
     * poiLatitude 31230416 and poiLongitude 121473701 give LatLng(31.230416, 121.473701). A real
     * coordinate of exactly 0 is therefore also reported as null.
     */
    public final LatLng toLatLng() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "484470178e12957193940a2bf31d0b0d", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "484470178e12957193940a2bf31d0b0d");
        } else if (this.poiLatitude == 0 || this.poiLongitude == 0) {
            return null;
        } else {
            // 坐标以微度存储
            return new LatLng(((double) this.poiLatitude) * 1.0d / 1000000.0, ((double) this.poiLongitude) * 1.0d / 1000000.0);
        }
    }

}
