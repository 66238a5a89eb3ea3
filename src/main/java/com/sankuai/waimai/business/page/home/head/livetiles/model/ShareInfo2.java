/*
 * Serializable holder for a tile's share settings, with Gson mapping each field from its
 * SerializedName key; ShareLiveTile.bindFromJson fills the same fields by hand.
 */
package com.sankuai.waimai.business.page.home.head.livetiles.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ShareInfo2 implements Serializable {
    @SerializedName("share_icon")
    public String shareIcon;
    @SerializedName("share_text")
    public String shareText;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_flag")
    public int shareFlag;
}
