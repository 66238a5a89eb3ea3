package com.sankuai.waimai.business.search.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * One module of the search result page: native data of a known type, or a Mach card's template and data.
 */
public class OasisModule {
    public static final int TEMPLATE_NATIVE = 0;
    public static final int TEMPLATE_MACH = 1;
    @SerializedName("union_id")
    public String unionId;
    @SerializedName("template_type")
    public int templateType;
    @SerializedName("template_id")
    public String templateId;
    @SerializedName("native_type")
    public String nativeType;
    @SerializedName("data")
    public JsonElement data;
}
