/*
 * Gson-mapped body of one page of results. To the ServerExpResponse fields it adds template cards,
 * filter labels, a feedback entry, a trace id and a paging flag. Each product_list entry carries
 * its template data as an unparsed string.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.domain.core.response.ServerExpResponse;

import java.util.ArrayList;

@Keep
public class FoodReunionResponse extends ServerExpResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Deprecated
    @SerializedName("style")
    public int style;

    @SerializedName("column_type")
    public int columnType;

    @SerializedName("rank_trace_id")
    public String rankTraceId;

    @SerializedName("product_list")
    public ArrayList<TemplateItem> productList;

    @SerializedName("filter_label_list")
    public ArrayList<FilterOption> filterOptions;

    @SerializedName("feedback_entrance_name")
    public String feedbackEntranceName;

    @SerializedName("feedback_entrance_url")
    public String feedbackEntranceUrl;

    /**
     * Gson leaves this false when the key is absent, so a missing flag reads as no further page.
     */
    @SerializedName("has_next_page")
    public boolean hasNextPage;
}
