package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A bind-card campaign the card list shows as a pop-up: its text and the page it links to.
 */
@JsonBean
public class CampaignInfo implements Serializable {
    private static final long serialVersionUID = 4154365020843640651L;

    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("link_url")
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
