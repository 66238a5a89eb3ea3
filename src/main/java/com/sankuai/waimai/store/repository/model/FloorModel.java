package com.sankuai.waimai.store.repository.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.member.home.entity.MemberNearbyBasePoiVO;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.platform.shop.model.PoiOperationItem;
import java.io.Serializable;
import java.util.List;

public class FloorModel implements Serializable {
    public List<Object> banners;
    public int blankType;
    public GoodsPoiCategory category;
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Object> inviteCoupons;
    public Object inviteData;
    public MemberNearbyBasePoiVO poi;
    public List<PoiOperationItem> poiOperationItems;
    public String poiTagContent;
    public Object preferentialInfo;
    public Object selected;
    public Object spuPair;
    public int styleType;
    public int subType;
    public String title;
    public String type;
    public int viewType;
}
