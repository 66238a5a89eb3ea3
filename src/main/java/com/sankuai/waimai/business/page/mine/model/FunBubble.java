package com.sankuai.waimai.business.page.mine.model;

import com.google.gson.annotations.SerializedName;

/**
 * The red dot of a mine-page entry: shown while status is not 0 and this version is unseen.
 */
public final class FunBubble {
    @SerializedName("status")
    public int status;
    @SerializedName("version")
    public int version;
}
