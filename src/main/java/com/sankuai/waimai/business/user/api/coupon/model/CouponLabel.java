/*
 * Coupon label model filled from JSON by parseJson, which keeps its three colors as strings and
 * turns each into an Android color int lazily. Each getter passes its string to getColor on the
 * first call and caches the result in a private field that starts at COLOR_UNINTALL. An empty or
 * unparseable string yields COLOR_ERROR, which is cached as well. parseJson does not reset the
 * cached ints, so it has to run before the getters are first called.
 */
package com.sankuai.waimai.business.user.api.coupon.model;

import android.graphics.Color;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import java.io.Serializable;

import org.json.JSONObject;

@Keep
public class CouponLabel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Marks a color that has not been parsed yet. Opaque white, "#FFFFFFFF", also parses to -1, so
     * a white color is parsed again on every getter call but is still returned correctly.
     */
    public static final int COLOR_UNINTALL = -1;
    /**
     * Returned for a null, empty or unparseable color string; "#FFFFFFFE" also parses to -2, so
     * that color cannot be told apart from an error by value.
     */
    public static final int COLOR_ERROR = -2;
    private int mContentColor;
    private int mLabelBackgroundColor;
    private int mLabelFrameColor;

    @SerializedName("label_doc")
    public String labelDoc;
    @SerializedName("label_type")
    public int labelType;
    @SerializedName("content_color")
    public String contentColor;
    @SerializedName("label_background_color")
    public String labelBackgroundColor;
    @SerializedName("label_frame_color")
    public String labelFrameColor;

    public CouponLabel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ecaf9cf381955c9250f7f255e8ae180", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ecaf9cf381955c9250f7f255e8ae180");
            return;
        }
        mContentColor = COLOR_UNINTALL;
        mLabelBackgroundColor = COLOR_UNINTALL;
        mLabelFrameColor = COLOR_UNINTALL;
    }

    public void parseJson(JSONObject jsonObj) {
        Object[] objArr = {jsonObj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a79c899a13c83705992a44e75d7eb040", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a79c899a13c83705992a44e75d7eb040");
            return;
        }
        // A null object leaves the strings null, and the getters then return COLOR_ERROR.
        if (jsonObj == null) {
            return;
        }
        labelDoc = jsonObj.optString("label_doc");
        labelType = jsonObj.optInt("label_type");
        contentColor = jsonObj.optString("content_color");
        labelBackgroundColor = jsonObj.optString("label_background_color");
        labelFrameColor = jsonObj.optString("label_frame_color");
    }

    /**
     * lazyload for labelBackgroundColor
     */
    public int getLabelBackgroundColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f4a9d6aa76d3b03245ebf3539d1f355f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f4a9d6aa76d3b03245ebf3539d1f355f")).intValue();
        }
        if (mLabelBackgroundColor == COLOR_UNINTALL) {
            mLabelBackgroundColor = getColor(labelBackgroundColor);
        }
        return mLabelBackgroundColor;
    }

    /**
     * lazyload for labelFrameColor
     */
    public int getLabelFrameColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9caf9cc01cc7d979d60720f3db2e0817", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9caf9cc01cc7d979d60720f3db2e0817")).intValue();
        }
        if (mLabelFrameColor == COLOR_UNINTALL) {
            mLabelFrameColor = getColor(labelFrameColor);
        }
        return mLabelFrameColor;
    }

    /**
     * lazyload for contentColor
     */
    public int getContentColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8135b6d4df7fd04f10eede8f6f9fc18d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8135b6d4df7fd04f10eede8f6f9fc18d")).intValue();
        }
        if (mContentColor == COLOR_UNINTALL) {
            mContentColor = getColor(contentColor);
        }
        return mContentColor;
    }

    /**
     * Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of color names, for example "#FF0000"
     * gives 0xFFFF0000, which is -65536. It throws IllegalArgumentException for anything else, and
     * that exception is logged here and turned into COLOR_ERROR.
     */
    public int getColor(String color) {
        Object[] objArr = {color};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eb993b6d25c98942d9d8e9fb3a4b5018", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eb993b6d25c98942d9d8e9fb3a4b5018")).intValue();
        }
        // A null or empty string skips parsing and goes straight to COLOR_ERROR.
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (RuntimeException e) {
                LogUtils2.logException(e);
            }
        }
        return COLOR_ERROR;
    }

}
