/*
 * Holds a discount activity id with its selection flag, and turns a list of them into a JSON array
 * whose objects use the same "active_id" and "selected" keys as the Gson names. The static
 * converter first defers to an installed Robust patch, otherwise builds the array itself.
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
public class DiscountParamInput {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("active_id")
    public long id;
    @SerializedName("selected")
    public int selected;

    public static JSONArray toJsonArray(List<DiscountParamInput> list) {
        Object[] args = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Robust hot-patch dispatch
        if (PatchProxy.isSupport(args, null, redirect, true, "40faf8dcd8d7f1b45c2adee41f99f3fa", 4611686018427387904L)) {
            return (JSONArray) PatchProxy.accessDispatch(args, null, redirect, true, "40faf8dcd8d7f1b45c2adee41f99f3fa");
        } else if (list == null) {
            return null;
        } else {
            JSONArray array = new JSONArray();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                DiscountParamInput discountParamInput = list.get(i);
                JSONObject object = new JSONObject();
                try {
                    object.put("active_id", discountParamInput.id);
                    object.put("selected", discountParamInput.selected);
                } catch (JSONException e) {
                    LogUtils2.logException(e);
                }
                array.put(object);
            }
            return array;
        }
    }
}
