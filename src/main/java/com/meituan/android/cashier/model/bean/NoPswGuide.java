package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The offer to pay without a password from now on, before paying: its texts, and the data that
 * turning it on sends (Base64 JSON with the page to open, "launch_url").
 */
@JsonBean
public class NoPswGuide implements Serializable {

    private static final long serialVersionUID = 963459067089145635L;

    private String title;
    private String content;
    @SerializedName("confirm_text")
    private String confirmText;
    @SerializedName("cancel_text")
    private String cancelText;
    @SerializedName("submit_url")
    private String submitUrl;
    @SerializedName("submit_data")
    private String submitData;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public String getSubmitData() {
        return submitData;
    }
}
