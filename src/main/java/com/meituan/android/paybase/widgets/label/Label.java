package com.meituan.android.paybase.widgets.label;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A small tag beside a payment: its text, kind and campaign.
 */
@JsonBean
public class Label implements Serializable {

    private static final long serialVersionUID = 205850469237492271L;

    @SerializedName("label_id")
    private String labelId;
    private String content;
    private String type;

    public String getLabelId() {
        return labelId;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
