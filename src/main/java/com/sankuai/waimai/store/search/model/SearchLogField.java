/*
 * Gson model carrying the search log id and search hint text from snake_case JSON keys.
 */
package com.sankuai.waimai.store.search.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SearchLogField implements Serializable {
    @SerializedName("poisearch_log_id")
    public String poiSearchLogId;
    @SerializedName("search_hint")
    public String searchHint;
}
