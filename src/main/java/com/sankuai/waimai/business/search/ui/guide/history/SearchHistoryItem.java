package com.sankuai.waimai.business.search.ui.guide.history;

import com.google.gson.annotations.SerializedName;

/**
 * A keyword the user searched, with when; a keyword taken from a suggestion may carry the link it
 * opened.
 */
public class SearchHistoryItem {
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("keyword")
    public String keyword;
    @SerializedName("from_suggest")
    public boolean fromSuggest;
    @SerializedName("scheme")
    public String scheme;

    public SearchHistoryItem(long timestamp, String keyword, boolean fromSuggest, String scheme) {
        this.timestamp = timestamp;
        this.keyword = keyword;
        this.fromSuggest = fromSuggest;
        this.scheme = scheme;
    }
}
