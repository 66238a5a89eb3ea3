/*
 * Gson-mapped tracking pair for a search: the target stids string and the search log id.
 */
package com.sankuai.waimai.business.search.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class GlobalSearchExtraInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("tgt_stids")
    public String tgt_stids;

    @SerializedName("search_log_Id")
    public String searchLogId;
}
