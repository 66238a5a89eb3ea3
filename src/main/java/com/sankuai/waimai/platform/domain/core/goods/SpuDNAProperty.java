/*
 * One named DNA property with a text value and an optional list of AttrValue entries. parseJson
 * reads the name and value directly and converts each array element to an AttrValue through the
 * shared Gson instance. SpuDNA.parseJson creates one of these for each element of its attribute
 * array.
 */
package com.sankuai.waimai.platform.domain.core.goods;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.GsonHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class SpuDNAProperty implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("spu_dna_attr_name")
    private String propertyName;
    @Expose
    @SerializedName("spu_dna_attr_value")
    private String propertyValue;
    /**
     * Unlike the other two fields, this one has no Expose annotation, so a Gson configured to
     * require Expose skips it. parseJson fills it either way.
     */
    @SerializedName("spu_dna_attr_value_obj")
    private List<AttrValue> mDNAList;

    public String getPropertyName() {
        return this.propertyName;
    }

    public void setPropertyName(String name) {
        this.propertyName = name;
    }

    public String getPropertyValue() {
        return this.propertyValue;
    }

    public List<AttrValue> getDNAList() {
        return this.mDNAList;
    }

    public void setPropertyValue(String value) {
        this.propertyValue = value;
    }

    public void setDNAList(List<AttrValue> DNAList) {
        this.mDNAList = DNAList;
    }

    /**
     * Null input leaves every field unchanged. Missing name or value keys become empty strings
     * through optString.
     */
    public void parseJson(JSONObject propertyObj) {
        Object[] objArr = {propertyObj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b6e7875af5cec155e5ba5ba4272fb735", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b6e7875af5cec155e5ba5ba4272fb735");
        } else if (propertyObj != null) {
            this.propertyName = propertyObj.optString("spu_dna_attr_name");
            this.propertyValue = propertyObj.optString("spu_dna_attr_value");
            JSONArray dnaArrayObj = propertyObj.optJSONArray("spu_dna_attr_value_obj");
            // The list is replaced only when the array exists, so a missing array keeps whatever
            // list was there before. SpuDNA, by contrast, resets its list on every non-null parse.
            if (dnaArrayObj != null) {
                this.mDNAList = new ArrayList<>();
                for (int i = 0; i < dnaArrayObj.length(); i++) {
                    // Each element is turned back into JSON text and parsed by Gson, so value_id,
                    // value_name and icon_url map by their serialized names. Elements that Gson
                    // maps to null are skipped, so this list can be shorter than the array.
                    AttrValue attrValue = GsonHolder.getGson().fromJson(dnaArrayObj.optString(i), AttrValue.class);
                    if (attrValue != null) {
                        this.mDNAList.add(attrValue);
                    }
                }
            }
        }
    }
}
