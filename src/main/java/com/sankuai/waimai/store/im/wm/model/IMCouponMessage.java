/*
 * Gson-mapped content of a coupon chat message: the shop id, the coupon type and the coupon list,
 * under the JSON keys poi_id, type and coupon_list. fromMessage reads a GeneralMessage's data
 * bytes as UTF-8 JSON and never returns null. A null message, null data, a parse exception or a
 * null parse result all yield a fresh instance, with poiId 0, couponType 0 and a null list.
 * toBytes goes the other way and returns UTF-8 JSON only when the list has at least one coupon;
 * otherwise it returns an empty array.
 */
package com.sankuai.waimai.store.im.wm.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.util.JsonUtil;
import com.sankuai.xm.im.message.bean.GeneralMessage;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class IMCouponMessage implements Serializable {
    public static ChangeQuickRedirect redirector;
    @SerializedName("coupon_list")
    public List<Poi.PoiCouponItem> couponList;
    @SerializedName("poi_id")
    public long poiId;
    @SerializedName("type")
    public int couponType;

    @NonNull
    public static IMCouponMessage fromMessage(GeneralMessage generalMessage) {
        IMCouponMessage iMCouponMessage;
        Object[] objArr = {generalMessage};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6cda14ccffc0ded0385d718a3496bbaf", 4611686018427387904L)) {
            return (IMCouponMessage) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6cda14ccffc0ded0385d718a3496bbaf");
        }
        if (generalMessage == null) {
            return new IMCouponMessage();
        }
        byte[] data = generalMessage.getData();
        if (data != null) {
            try {
                // A parse exception is logged and swallowed, so malformed data falls through to
                // the empty instance below, just as missing data does.
                iMCouponMessage = JsonUtil.fromJson(new String(data, StandardCharsets.UTF_8), IMCouponMessage.class);
            } catch (Exception e) {
                LogUtil2.log(e);
                iMCouponMessage = null;
            }
        } else {
            iMCouponMessage = null;
        }
        // Covers both paths: data was null, or parsing failed or returned null.
        if (iMCouponMessage == null) {
            return new IMCouponMessage();
        }
        return iMCouponMessage;
    }

    public final byte[] toBytes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e07b2e7c96f8d2e4b4dde35b58f677c9", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e07b2e7c96f8d2e4b4dde35b58f677c9");
        }
        // A null or empty coupon list skips serialization and returns new byte[0]. A message with
        // no coupons therefore produces zero bytes, not JSON.
        if (!CollectionUtils2.isEmpty(this.couponList)) {
            IMCouponMessage iMCouponMessage = new IMCouponMessage();
            // The copy shares this object's list reference, so the same coupon items are
            // serialized.
            iMCouponMessage.couponList = this.couponList;
            iMCouponMessage.poiId = this.poiId;
            iMCouponMessage.couponType = this.couponType;
            String json = JsonUtil.toJson(iMCouponMessage);
            // An empty or null JSON string also falls through to the empty byte array.
            if (!TextUtils.isEmpty(json)) {
                try {
                    return json.getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    LogUtil2.log(e);
                }
            }
        }
        // Reached when the list has no coupons, when the JSON string is empty, or when encoding
        // throws.
        return new byte[0];
    }
}
