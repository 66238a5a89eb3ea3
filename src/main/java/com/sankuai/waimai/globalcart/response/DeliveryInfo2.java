package com.sankuai.waimai.globalcart.response;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.globalcart.model.GlobalCart;

import java.io.Serializable;
import java.util.List;

/**
 * The non-delivery area of the cart page: the carts of shops that don't deliver to the address,
 * whether the server lists them (showList, hasItems) and whether the page shows them expanded.
 */
public class DeliveryInfo2 implements Serializable {
    @SerializedName("carts")
    public List<GlobalCart> carts;
    @SerializedName("show_list")
    public boolean showList;
    @SerializedName("has_items")
    public boolean hasItems;
    public transient boolean expanded;

    /** The user task shown at the head of the delivery area. */
    public static class UserTask implements Serializable {
        @SerializedName("task_id")
        public String taskId;
        @SerializedName("task_type")
        public int taskType;
        @SerializedName("task_status")
        public int taskStatus;
        @SerializedName("icon_url")
        public String iconUrl;
        @SerializedName("title")
        public String title;
        @SerializedName("title_highlight")
        public String titleHighlight;
        @SerializedName("sub_title")
        public String subTitle;
        public transient boolean exposed;
    }
}
