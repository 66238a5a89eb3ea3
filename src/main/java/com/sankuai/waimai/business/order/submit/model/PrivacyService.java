package com.sankuai.waimai.business.order.submit.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The checkout's privacy_service block data: the privacy protection text the user may agree to.
 */
@Keep
public class PrivacyService implements Serializable {

    @SerializedName("content")
    public String content;
}
