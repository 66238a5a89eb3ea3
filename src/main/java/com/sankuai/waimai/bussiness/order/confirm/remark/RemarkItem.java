package com.sankuai.waimai.bussiness.order.confirm.remark;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A ready-made remark ("no spice", "no cutlery"...) the user can tick, and whether it is ticked. */
public class RemarkItem implements Serializable {
    @SerializedName("text")
    public String text;
    @SerializedName("selected")
    public boolean selected;

    public RemarkItem() {
    }

    public RemarkItem(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }
}
