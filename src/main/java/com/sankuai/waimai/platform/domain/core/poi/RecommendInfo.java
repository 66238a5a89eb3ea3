package com.sankuai.waimai.platform.domain.core.poi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A shop's "recommend_info" object as the self-pickup list reads it with its shop: the reason the
 * shop is recommended.
 */
public class RecommendInfo implements Serializable {
    @SerializedName("reason")
    public String reason;
}
