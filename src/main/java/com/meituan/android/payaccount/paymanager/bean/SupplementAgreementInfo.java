package com.meituan.android.payaccount.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * An agreement the user still has to confirm on the pay settings page, and the parameters the
 * confirmation sends back.
 */
@JsonBean
public class SupplementAgreementInfo implements Serializable {
    private static final long serialVersionUID = -6013724488250174823L;

    private String title;
    private String content;
    @SerializedName("button_text")
    private String buttonText;
    private HashMap<String, String> params;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
