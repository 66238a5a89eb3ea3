package com.sankuai.waimai.store.repository.model;

import com.sankuai.waimai.store.platform.domain.core.poi.CategoryInfo;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class PoiVerticalityDataResponse implements Serializable {
    public List<String> allSortedSpuIds;
    public PoiChannelBackgroundConfig backgroundConfig;
    public VerticalityHeaderResponse banner;
    public List<CategoryInfo> categoryInfos;
    public Object drugImEntrance;
    public boolean hasNextPage;
    public HotSaleEntity hotSaleInfo;
    public InviteFriendsActFloatingTips inviteFriendsActFloatingTips;
    public Object judasField;
    public List<LastBoughtPoi> lastBoughtPoi;
    public MemberInfoEntity memberInfoEntity;
    public Collection<?> moduleConfig;
    public PoiRecommend poiRecommend;
    public Collection<?> poilist;
    public List<PrimaryFilterCondList> primaryFilterCondList;
    public boolean showCategoryIcon;
    public List<SpuInfo> spuList;
    public Object spuQuickFilter;
    public String templateCode;
}
