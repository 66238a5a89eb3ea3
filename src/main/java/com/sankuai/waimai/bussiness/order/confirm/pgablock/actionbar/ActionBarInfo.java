package com.sankuai.waimai.bussiness.order.confirm.pgablock.actionbar;

import com.google.gson.annotations.SerializedName;

/**
 * The checkout's title bar: its title.
 */
public class ActionBarInfo {
    @SerializedName("title")
    public String title;
}
