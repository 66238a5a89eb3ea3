package com.sankuai.waimai.business.page.common.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.platform.domain.core.poi.TodayRecommendPoi;

import java.io.Serializable;
import java.util.List;

/**
 * The "recommended today" strip of a category channel: the shops it recommends.
 */
public class TodayRecommend implements Serializable {
    @SerializedName("items")
    public List<TodayRecommendPoi> items;
}
