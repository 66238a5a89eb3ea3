/*
 * One store service entry with a name, value, unit and an is_score flag, filled by Gson or by
 * parseJson from an org.json object.
 */
package com.sankuai.waimai.platform.domain.core.poi;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

import org.json.JSONObject;

@Keep
public class PoiServiceInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    @SerializedName("unit")
    public String unit;

    /**
     * Mapped from is_score despite its field name.
     */
    @SerializedName("is_score")
    public boolean isComment;

    public void parseJson(JSONObject jsonObject) {
        // If PatchProxy.isSupport is true, accessDispatch handles the call and the parsing below
        // is skipped.
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "95d0ed6c8dc43f92b3ce42279e81e85e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "95d0ed6c8dc43f92b3ce42279e81e85e");
            return;
        }
        // A null object leaves every field unchanged.
        if (jsonObject == null) {
            return;
        }

        // Missing keys give an empty string or false, overwriting earlier values.
        name = jsonObject.optString("name");
        value = jsonObject.optString("value");
        unit = jsonObject.optString("unit");
        isComment = jsonObject.optBoolean("is_score");

    }

    public boolean isEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b09e08e077f6e11ad7e808b9123b04a2", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b09e08e077f6e11ad7e808b9123b04a2");
        }
        // True when value is null or empty, e.g. after parsing an object without value; name and
        // unit are ignored.
        return TextUtils.isEmpty(value);
    }
}
