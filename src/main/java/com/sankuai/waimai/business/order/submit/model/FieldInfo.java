package com.sankuai.waimai.business.order.submit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A free-text field of the checkout, such as the order remark or the purchaser's phone: its
 * title, hints and the preset values the user may pick from.
 */
public class FieldInfo implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("hint")
    public String hint;
    @SerializedName("detail_hint")
    public String detailHint;
    @SerializedName("default_values")
    public String[] defaultValues;
    @SerializedName("value")
    public String value;

    /** Leaves no null behind for the texts the remark page shows. */
    public void initValues() {
        if (title == null) {
            title = "";
        }
        if (hint == null) {
            hint = "";
        }
        if (detailHint == null) {
            detailHint = hint;
        }
        if (defaultValues == null) {
            defaultValues = new String[0];
        }
    }
}
