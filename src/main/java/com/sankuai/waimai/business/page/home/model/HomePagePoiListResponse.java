package com.sankuai.waimai.business.page.home.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.page.common.model.EmptyBtnInfo;
import com.sankuai.waimai.business.page.common.model.TodayRecommendModel;
import com.sankuai.waimai.business.page.home.actinfo.model.SearchKeywordCard;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the home page's nearby shops, with the feed's tabs, the reminders and what an empty page shows.
 */
public class HomePagePoiListResponse {
    @SerializedName("poi_list")
    public List<Poi> poiList;
    @SerializedName("has_next_page")
    public boolean hasNextPage;
    @SerializedName("search_keyword_cards")
    public List<SearchKeywordCard> searchKeywordCards;
    /** The "recommended today" card, shown at its index among the shops. */
    @SerializedName("today_recommend")
    public TodayRecommendModel todayRecommend;
    @SerializedName("addition_tab_list")
    public List<AdditionTabs> additionTabList;
    @SerializedName("tab_name")
    public String tabName;
    @SerializedName("tab_mode")
    public int tabMode;
    @SerializedName("tab_enable_index")
    public int tabEnableIndex;
    @SerializedName("remind_infos")
    public List<String> remindInfos;
    @SerializedName("empty_text")
    public String emptyText;
    @SerializedName("empty_btn_info_list")
    public List<EmptyBtnInfo> emptyBtnInfoList;
    private transient List<Object> adapterData;

    /** Builds the list rows once, off the main thread: the shops in their order, the "recommended today" card at its index. */
    public void prepareData() {
        adapterData = poiList == null ? new ArrayList<Object>() : new ArrayList<Object>(poiList);
        if (todayRecommend != null && todayRecommend.pois != null && !todayRecommend.pois.isEmpty()) {
            adapterData.add(Math.max(0, Math.min(todayRecommend.index, adapterData.size())), todayRecommend);
        }
    }

    public List getAdapterData() {
        if (adapterData == null) {
            prepareData();
        }
        return adapterData;
    }

    public boolean hasMore() {
        return hasNextPage;
    }
}
