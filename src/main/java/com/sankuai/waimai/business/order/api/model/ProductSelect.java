/*
 * Holds the selection state of one product and serializes a list of them into a JSON array. The
 * array uses the same snake_case keys that the annotations give Gson, and toJsonArray builds one
 * object per element in list order.
 */
package com.sankuai.waimai.business.order.api.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ProductSelect {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("type")
    public int type;
    @SerializedName("selected")
    public boolean selected;
    @SerializedName("vp_coupon_view_id")
    public String vpCouponViewId;
    @SerializedName("user_drop_activity")
    public boolean userDropActivity;

    public static JSONArray toJsonArray(List<ProductSelect> productSelects) {
        // Robust hot-fix dispatch
        Object[] args = {productSelects};
        ChangeQuickRedirect redirect = ProductSelect.changeQuickRedirect;
        // A matching hook returns its result in place of the code below.
        if (PatchProxy.isSupport(args, null, redirect, true, "4630ddf7fc2c6014190654669e4b501c",
                4611686018427387904L)) {
            return (JSONArray) PatchProxy.accessDispatch(args, null, redirect, true,
                    "4630ddf7fc2c6014190654669e4b501c");
        }
        // A null list returns null rather than an empty array, while an empty list returns an
        // empty array.
        if (productSelects == null) {
            return null;
        }

        int size = productSelects.size();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < size; i++) {
            JSONObject obj = new JSONObject();
            ProductSelect productSelect = productSelects.get(i);
            try {
                // org.json drops a key whose value is null, so a null productId leaves product_id
                // out of that object.
                obj.put("product_id", productSelect.productId);
                obj.put("type", productSelect.type);
                obj.put("selected", productSelect.selected);
                // Unlike productId, a null coupon view id is sent as an empty string, so this key
                // is always present.
                obj.put("vp_coupon_view_id", productSelect.vpCouponViewId == null ? "" : productSelect.vpCouponViewId);
                obj.put("user_drop_activity", productSelect.userDropActivity);
                jsonArray.put(obj);
            } catch (JSONException e) {
                LogUtils2.logException(e);
            }

        }
        return jsonArray;
    }

}
