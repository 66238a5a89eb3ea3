/*
 * Builds tags with a name, logo URL and description, either through Gson using the SerializedName
 * keys or by hand from org.json objects. fromJsonArray runs each element through fromJson, so both
 * paths read the same three keys. Each static method first asks PatchProxy and, when supported,
 * returns the dispatched result instead of running its own body.
 */
package com.sankuai.waimai.business.order.submit.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class PoiTag implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("label_name")
    public String labelName;
    @SerializedName("label_logo")
    public String labelLogoUrl;
    @SerializedName("label_description")
    public String labelDesc;

    public static PoiTag fromJson(final JSONObject jsonObject) {
        // The second argument is null because these methods are static, so there is no receiver
        // instance.
        if (PatchProxy.isSupport(new Object[]{jsonObject}, null, changeQuickRedirect, true, "ad1e257d0a8c53c85f686bb5f9dbf8e4", 4611686018427387904L)) {
            return (PoiTag) PatchProxy.accessDispatch(new Object[]{jsonObject}, null, changeQuickRedirect, true, "ad1e257d0a8c53c85f686bb5f9dbf8e4");
        }
        if (jsonObject == null) {
            return null;
        }
        final PoiTag tag = new PoiTag();
        // optString yields an empty string, not null, when a key is absent.
        tag.labelName = jsonObject.optString("label_name");
        tag.labelLogoUrl = jsonObject.optString("label_logo");
        tag.labelDesc = jsonObject.optString("label_description");
        return tag;
    }

    public static List<PoiTag> fromJsonArray(final JSONArray jsonArray) {
        if (PatchProxy.isSupport(new Object[]{jsonArray}, null, changeQuickRedirect, true, "418c757d685bccd57b2ebb068756cdb1", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{jsonArray}, null, changeQuickRedirect, true, "418c757d685bccd57b2ebb068756cdb1");
        }
        // A null or empty array gives null, not an empty list.
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        final ArrayList<PoiTag> results = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Non-object entries become null elements, so [{"label_name":"a"}, 5] yields a
            // two-item list whose second item is null.
            results.add(fromJson(jsonArray.optJSONObject(i)));
        }
        return results;
    }
}
