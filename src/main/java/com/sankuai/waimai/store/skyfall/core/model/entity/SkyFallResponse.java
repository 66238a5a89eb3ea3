/*
 * Holds a Gson-built response whose uis map carries string display settings under fixed keys and
 * whose coupons list carries coupon records. Each getter first asks PatchProxy whether a
 * replacement is registered and, if so, returns the dispatched result instead of running its own
 * body. Otherwise it reads one key from uis. Color getters convert that string with
 * ColorUtil.parseColor and a getter-specific fallback, while string getters return the map value
 * as is.
 */
package com.sankuai.waimai.store.skyfall.core.model.entity;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.ColorUtil;
import com.sankuai.shangou.stone.util.NullCheckUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public class SkyFallResponse implements Serializable {
    /**
     * Static hook passed to every PatchProxy check in this class; nothing in the class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every getter below reads exactly one key from this map, so a renamed server key changes only
     * that getter's result.
     */
    @SerializedName("uis")
    public Map<String, String> uis;
    /**
     * No method here reads this list; callers use the field directly, and it stays null if the
     * JSON has no coupons entry.
     */
    @SerializedName("coupons")
    public List<TianJiangCouponEntity> coupons;

    /**
     * Returns 0xffffff00 directly when NullCheckUtil reports uis empty, and passes the same value
     * to parseColor as its fallback, so both paths share one default.
     */
    public int getBottomButtonBgColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When isSupport accepts, the dispatched Object is cast to Integer and unboxed, and the
        // lookup below is skipped; objArr is empty because the method takes no arguments.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "df3c42d09de766391cafe7a67cf1d90a", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "df3c42d09de766391cafe7a67cf1d90a");
        }
        if (NullCheckUtil.isEmpty(this.uis)) {
            return 0xffffff00;
        }
        return ColorUtil.parseColor(this.uis.get("tj_success_bt_color"), 0xffffff00);
    }

    /**
     * Same pattern, reading tj_success_bt_text_color, with 0xff000000 as both the empty-map result
     * and the parse fallback.
     */
    public int getBottomButtonTextColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "37fd7e1ad0fc24e26233f3ad36a94a80", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "37fd7e1ad0fc24e26233f3ad36a94a80");
        }
        if (NullCheckUtil.isEmpty(this.uis)) {
            return 0xff000000;
        }
        return ColorUtil.parseColor(this.uis.get("tj_success_bt_text_color"), 0xff000000);
    }

    /**
     * The empty string comes back only when uis is empty. A non-empty map without
     * tj_success_bt_direct_url yields null from Map.get, so callers must handle both "" and null.
     */
    public String getBottomButtonClickUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "29208fa9a20b16a4376295a5111b9668", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "29208fa9a20b16a4376295a5111b9668");
        }
        if (NullCheckUtil.isEmpty(this.uis)) {
            return "";
        }
        return this.uis.get("tj_success_bt_direct_url");
    }

    /**
     * Reads button_text and, like the other string getters, gives "" for an empty map but null for
     * a missing key.
     */
    public String getBottomButtonText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b3fa359adff16818ba1b6ebfbd852cba", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b3fa359adff16818ba1b6ebfbd852cba");
        }
        if (NullCheckUtil.isEmpty(this.uis)) {
            return "";
        }
        return this.uis.get("button_text");
    }

    /**
     * Reads tj_to_use_bt_text_color and shares its 0xffffff00 default with getBottomButtonBgColor,
     * so with no settings the two colors are identical.
     */
    public int getGoUseTextColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7692078f95e20ba279bb0bd7f0563377", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7692078f95e20ba279bb0bd7f0563377");
        }
        if (NullCheckUtil.isEmpty(this.uis)) {
            return 0xffffff00;
        }
        return ColorUtil.parseColor(this.uis.get("tj_to_use_bt_text_color"), 0xffffff00);
    }

    /**
     * Reads tj_to_use_bt_color, falling back to 0xffffffff, the same default getDialogBgColor
     * uses.
     */
    public int getGoUseBgColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c689cfcf89f89624703823fce32c372", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5c689cfcf89f89624703823fce32c372");
        }
        if (NullCheckUtil.isEmpty(this.uis)) {
            return 0xffffffff;
        }
        return ColorUtil.parseColor(this.uis.get("tj_to_use_bt_color"), 0xffffffff);
    }

    /**
     * Reads background_color, using 0xffffffff for both an empty map and the parse fallback.
     */
    public int getDialogBgColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "34c67ce59095229b3330d1169b1e4e32", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "34c67ce59095229b3330d1169b1e4e32");
        }
        if (NullCheckUtil.isEmpty(this.uis)) {
            return 0xffffffff;
        }
        return ColorUtil.parseColor(this.uis.get("background_color"), 0xffffffff);
    }

    /**
     * Reads new_login_pic_url; the result may be "" or null under the same rules as the other
     * string getters.
     */
    public String getHeadPicUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "789b4487f3db3a9afb14e5a0e9a84058", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "789b4487f3db3a9afb14e5a0e9a84058");
        }
        if (NullCheckUtil.isEmpty(this.uis)) {
            return "";
        }
        return this.uis.get("new_login_pic_url");
    }
    /**
     * Reads ad_redirect_url with the same empty-map and missing-key behavior.
     */
    public String getAdRedirectUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cf22a15e3477570b17eaca81e01dd432", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cf22a15e3477570b17eaca81e01dd432");
        }
        if (NullCheckUtil.isEmpty(this.uis)) {
            return "";
        }
        return this.uis.get("ad_redirect_url");
    }

    /**
     * Reads ad_pic_url; pair it with getAdRedirectUrl when both values are needed.
     */
    public String getAdPicUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d2ee2865d96bb515ed1d140b6b3fd07", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d2ee2865d96bb515ed1d140b6b3fd07");
        }
        if (NullCheckUtil.isEmpty(this.uis)) {
            return "";
        }
        return this.uis.get("ad_pic_url");
    }
}
