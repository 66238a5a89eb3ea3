/*
 * Gson model for one page of in-shop search results: product SPUs, a next-page flag, terms, tags,
 * no-result and forbidden-item texts, and log fields.
 */
package com.sankuai.waimai.store.search.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;

import java.io.Serializable;
import java.util.List;

public final class SearchResponse implements Serializable {
    @SerializedName("has_next_page")
    public boolean hasNextPage;
    @SerializedName("no_result_text")
    public String noResultText;
    @SerializedName("product_spu_list")
    public List<GoodsSpu> productSpuList;
    @SerializedName("terms")
    public List<String> terms;
    @SerializedName("forbidden_remind_context")
    public String forbiddenRemindContext;
    @SerializedName("forbidden_additional_context")
    public String forbiddenAdditionalContext;
    @SerializedName("log_field")
    public SearchLogField logField;
    @SerializedName("tag_list")
    public List<SearchTag> tagList;
    public String extraText;
}
