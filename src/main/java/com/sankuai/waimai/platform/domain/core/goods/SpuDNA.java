/*
 * Titled group of SPU DNA properties, built either by Gson or by parseJson. parseJson reads the
 * title, then hands each array element to SpuDNAProperty.parseJson to fill one property. The
 * resulting list keeps the order of the JSON array.
 */
package com.sankuai.waimai.platform.domain.core.goods;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class SpuDNA implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("spu_dna_title")
    private String dnaTitle;

    public String getDnaTitle() {
        return this.dnaTitle;
    }

    public void setDnaTitle(String title) {
        this.dnaTitle = title;
    }

    public List<SpuDNAProperty> getDnaPropertyList() {
        return this.dnaPropertyList;
    }

    public void setDnaPropertyList(List<SpuDNAProperty> propertyList) {
        this.dnaPropertyList = propertyList;
    }

    /**
     * This list stays null on a new instance until a setter, Gson or parseJson fills it.
     */
    @Expose
    @SerializedName("spu_dna_attrs")
    private List<SpuDNAProperty> dnaPropertyList;

    /**
     * A null argument leaves both fields untouched. Otherwise a missing title becomes optString's
     * empty string. The list is replaced by a new one even when spu_dna_attrs is absent, so a
     * parsed object ends up with a non-null, possibly empty list.
     */
    public void parseJson(JSONObject spuDNAObj) {
        Object[] objArr = {spuDNAObj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "894822953dcb0960471ef59465c4a618", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "894822953dcb0960471ef59465c4a618");
        } else if (spuDNAObj != null) {
            this.dnaTitle = spuDNAObj.optString("spu_dna_title");
            JSONArray dnaArrayObj = spuDNAObj.optJSONArray("spu_dna_attrs");
            this.dnaPropertyList = new ArrayList<>();
            // The null check sits in the loop condition, so a missing array runs zero iterations.
            // A non-object element passes null to SpuDNAProperty.parseJson, which leaves a blank
            // property that is still added. As a result, the list size equals the array length.
            for (int i = 0; dnaArrayObj != null && i < dnaArrayObj.length(); i++) {
                JSONObject dnaPropertyObj = dnaArrayObj.optJSONObject(i);
                SpuDNAProperty dnaProperty = new SpuDNAProperty();
                dnaProperty.parseJson(dnaPropertyObj);
                this.dnaPropertyList.add(dnaProperty);
            }
        }
    }
}
