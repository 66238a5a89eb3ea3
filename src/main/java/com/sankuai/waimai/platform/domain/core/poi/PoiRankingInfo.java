/*
 * Gson-mapped ranking label shown for a store, with an icon, text, rank id, visibility flag and
 * scheme.
 */
package com.sankuai.waimai.platform.domain.core.poi;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class PoiRankingInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("icon_url")
    public String iconUrl;

    /**
     * Mapped from label_text, not from a key named content.
     */
    @SerializedName("label_text")
    public String content;

    @SerializedName("label_rank_id")
    public String rankId;

    /**
     * Primitive, so it stays false when show is absent.
     */
    @SerializedName("show")
    public boolean isShow;

    /**
     * Unannotated, so Gson reads the scheme key.
     */
    public String scheme;
}
