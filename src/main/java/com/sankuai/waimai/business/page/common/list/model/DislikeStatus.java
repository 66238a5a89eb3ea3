/*
 * Gson model of the check reply; checkDislike2 treats dislike 1 as disliked and 0 as not.
 */
package com.sankuai.waimai.business.page.common.list.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class DislikeStatus implements Serializable {
    @SerializedName("dislike")
    public int dislike;
}
