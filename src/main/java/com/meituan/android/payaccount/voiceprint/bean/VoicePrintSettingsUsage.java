package com.meituan.android.payaccount.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One use of the voiceprint the settings page offers (type 2: verifying payments): its title and
 * subtitle, whether it is on ("1"), the tip shown before turning it off, and the page that checks
 * the user before it is turned off.
 */
@JsonBean
public class VoicePrintSettingsUsage implements Serializable {
    private static final long serialVersionUID = 8026430542907115736L;

    @SerializedName("type")
    private int type;
    @SerializedName("title")
    private String title;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("status")
    private String status;
    @SerializedName("close_tips")
    private String closeTips;
    @SerializedName("auth_url")
    private String authUrl;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getStatus() {
        return status;
    }

    public String getCloseTips() {
        return closeTips;
    }

    public String getAuthUrl() {
        return authUrl;
    }
}
