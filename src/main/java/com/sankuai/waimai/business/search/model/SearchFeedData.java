/*
 * Gson-mapped page of a feed search: a cursor and has-next flag for paging, the merchant list, and
 * the log id and stids used for tracking.
 */
package com.sankuai.waimai.business.search.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.search.datatype.PoiEntity;

import java.util.List;

public final class SearchFeedData {
    /**
     * A missing key leaves searchCursor at 0 and hasNextPage false.
     */
    @SerializedName("search_cursor")
    public long searchCursor;

    @SerializedName("has_next_page")
    public boolean hasNextPage;

    @SerializedName("search_feed_poi_list")
    public List<PoiEntity> searchFeedPoiList;

    @SerializedName("search_log_Id")
    public String searchLogId;

    @SerializedName("tgt_stids")
    public String tgtStids;
}
