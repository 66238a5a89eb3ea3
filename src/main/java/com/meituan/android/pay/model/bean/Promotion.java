package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.moduleinterface.picasso.coupondialog.DynamicLayout;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * What the user gets for this payment (a coupon), shown after paying, and how long the offer
 * waits for it.
 */
@JsonBean
public class Promotion implements Serializable {

    private static final long serialVersionUID = 26646138184024068L;

    private String title;
    private String content;
    @SerializedName("button_text")
    private String buttonText;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("window_timeout")
    private int windowTimeout;
    @SerializedName("indispensable_info")
    private Promotion indispensableInfo;
    @SerializedName("dynamic_layout")
    private DynamicLayout dynamicLayout;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getWindowTimeout() {
        return windowTimeout;
    }

    public Promotion getIndispensableInfo() {
        return indispensableInfo;
    }

    public DynamicLayout getDynamicLayout() {
        return dynamicLayout;
    }

    public boolean shouldDisplay() {
        return !android.text.TextUtils.isEmpty(title) || !android.text.TextUtils.isEmpty(content);
    }
}
