package com.sankuai.waimai.store.repository.model;

import com.sankuai.waimai.store.platform.domain.core.poi.CategoryInfo;
import com.sankuai.waimai.store.widgets.filterbar.home.model.FilterConditionResponse;
import com.sankuai.waimai.store.widgets.filterbar.home.model.SortItem;

import java.io.Serializable;
import java.util.List;

public class PoiVerticalityDataResponse implements Serializable {
    public List<String> allSortedSpuIds;
    public PoiChannelBackgroundConfig backgroundConfig;
    public VerticalityHeaderResponse banner;
    public List<CategoryInfo> categoryInfos;
    public DrugImEntranceEntity drugImEntrance;
    public boolean hasNextPage;
    public HotSaleEntity hotSaleInfo;
    public InviteFriendsActFloatingTips inviteFriendsActFloatingTips;
    public JudasField judasField;
    public List<LastBoughtPoi> lastBoughtPoi;
    public MemberInfoEntity memberInfoEntity;
    public List<ConfigInfo> moduleConfig;
    public PoiRecommend poiRecommend;
    public List<PoiVerticality> poilist;
    public List<PrimaryFilterCondList> primaryFilterCondList;
    public boolean showCategoryIcon;
    public List<SpuInfo> spuList;
    public SpuQuickFilter spuQuickFilter;
    public int templateCode;

    /**
     * Readies the answer's store list for the page: entries that came empty are dropped.
     */
    public void boldingListToPoiVerticality() {
        if (poilist != null) {
            poilist.removeAll(java.util.Collections.singleton(null));
        }
    }

    /**
     * The statistics fields of the answer.
     */
    public static class JudasField implements Serializable {
        public String rankTraceId;
    }

    /**
     * The sorts and filters offered over a goods list.
     */
    public static class SpuQuickFilter implements Serializable {
        public List<SortItem> sortList;
        public List<FilterConditionResponse.FilterGroup> filterList;
        public List<FilterConditionResponse.FilterGroup> middleFilter;
    }
}
