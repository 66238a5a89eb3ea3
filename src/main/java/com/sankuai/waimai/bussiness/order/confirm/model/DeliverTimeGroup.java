package com.sankuai.waimai.bussiness.order.confirm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A group of arrival times (for example "staged delivery") with its default choice. */
public class DeliverTimeGroup implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("default_option")
    public DeliverTimeOption defaultOption;
    @SerializedName("options")
    public List<DeliverTimeOption> options;
}
