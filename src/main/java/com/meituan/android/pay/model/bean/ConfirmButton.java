package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/** A button of a step's dialog: its text and the link it opens. */
@JsonBean
public class ConfirmButton implements Serializable {

    private static final long serialVersionUID = -1964712350913645207L;

    @SerializedName("button_text")
    private String buttonText;
    @SerializedName("button_url")
    private String buttonUrl;

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }
}
