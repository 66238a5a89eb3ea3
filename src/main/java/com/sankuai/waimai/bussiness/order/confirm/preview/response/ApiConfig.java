/*
 * Gson model of the bundled config: lists of field names grouped under output keys, plus an
 * untyped layout list.
 */
package com.sankuai.waimai.bussiness.order.confirm.preview.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ApiConfig {

    @SerializedName("data")
    public Map<String, List<String>> dataGroups;

    @SerializedName("layout_info")
    public List<Object> layoutInfo;
}
