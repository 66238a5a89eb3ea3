package com.sankuai.waimai.store.platform.shop.model;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsPoiCategory extends PoiCategory {
    public String tagDescription;
    public String parentCategoryName;
    public List<GoodsSpu> goodsList = new ArrayList<>();
    public List<Long> brandIds;
    public BrandInfo brandInfo;
    public ArrayList<GoodsPoiCategory> childGoodPoiCategory;
    public int currentPage;
    public String floorBgPicUrl;
    public int floorNumber;
    public boolean hasNextPage;
    public boolean isShowMore;
    public String monthSaleTotalDescription;
    public String name;
    public int productCount;
    public List<SaleCampaignGather> saleCampaignGatherList;
    public String scheme;
    public List<SGSortModel> sortList;
    public int sortType;
    public List<Long> spuIds;
    public List<GoodsSpu> spus;
    public String tag;
    public String type;

    public List<Long> getBrandIds() {
        return brandIds;
    }

    public List<GoodsSpu> getGoodsList() {
        return goodsList;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public String getTagDescription() {
        return tagDescription;
    }

    public void setParentCategoryName(String parentCategoryName) {
        this.parentCategoryName = parentCategoryName;
    }

    /**
     * The brands a category's goods can be narrowed to.
     */
    public static class BrandInfo implements Serializable {
        public List<BrandItem> subFilterList;
    }

    public static class BrandItem implements Serializable {
        public long id;
        public String name;
    }
}
