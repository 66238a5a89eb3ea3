package com.sankuai.waimai.business.page.common.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.platform.domain.core.poi.TodayRecommendPoi;

import java.io.Serializable;
import java.util.List;

/**
 * The "recommended today" card of a shop list: its title, the shops it recommends and the place
 * in the list it goes; it keeps its scroll place and whether it was reported shown.
 */
public class TodayRecommendModel implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("items")
    public List<TodayRecommendPoi> pois;
    /** The card's place among the list's shops. */
    @SerializedName("index")
    public int index;
    @SerializedName("trace_id")
    public String traceId;
    @SerializedName("rank_trace_id")
    public String rankTraceId;
    public transient boolean exposed;
    public transient boolean moreExposed;
    public transient int scrollPosition;
    public transient int scrollOffset;
}
