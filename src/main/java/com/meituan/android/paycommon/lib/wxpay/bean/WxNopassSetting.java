package com.meituan.android.paycommon.lib.wxpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The user's WeChat password-free setting, whether it can be turned on, and the page's texts for
 * either state.
 */
@JsonBean
public class WxNopassSetting implements Serializable {

    private static final long serialVersionUID = 502274843533370231L;

    @SerializedName("can_open")
    private boolean canOpen;
    @SerializedName("nopass_on_info")
    private WxNoPassInfo noPassOnInfo;
    @SerializedName("nopass_off_info")
    private WxNoPassInfo noPassOffInfo;

    public boolean isCanOpen() {
        return canOpen;
    }

    public WxNoPassInfo getNoPassOnInfo() {
        return noPassOnInfo;
    }

    public WxNoPassInfo getNoPassOffInfo() {
        return noPassOffInfo;
    }

    @SerializedName("is_nopass_on")
    private boolean isNoPassOn;

    public boolean getIsNoPassOn() {
        return isNoPassOn;
    }

    public void setIsNoPassOn(boolean isNoPassOn) {
        this.isNoPassOn = isNoPassOn;
    }
}
