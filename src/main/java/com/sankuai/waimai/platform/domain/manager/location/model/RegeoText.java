package com.sankuai.waimai.platform.domain.manager.location.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The map service's answer to an address lookup (MafApi.getRegeoAddress): 200 and the address
 * text, or another status.
 */
@Keep
public class RegeoText {
    @SerializedName("status")
    public int status;
    @SerializedName("result")
    public String result;
}
