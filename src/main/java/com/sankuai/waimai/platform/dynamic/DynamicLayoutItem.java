package com.sankuai.waimai.platform.dynamic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One block of a dynamic layout: its registered type, the data key it reads, its child blocks. */
public class DynamicLayoutItem {
    @SerializedName("type")
    public String type;
    @SerializedName("data_key")
    public String dataKey;
    @SerializedName("children")
    public List<DynamicLayoutItem> children;
}
