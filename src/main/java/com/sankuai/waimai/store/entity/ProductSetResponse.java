package com.sankuai.waimai.store.entity;

import com.sankuai.waimai.store.platform.domain.core.activities.StoreActivityInfo;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.repository.model.BannerProductList;

import java.io.Serializable;
import java.util.List;

public class ProductSetResponse implements Serializable {
    public StoreActivityInfo activityInfo;
    public List<Object> bannerList;
    public int currentPage;
    public boolean hasNextPage;
    public boolean isShowSortView;
    public int productCount;
    public List<SchemeLink> productSetButtonEntities;
    public List<GoodsSpu> productSpuList;

    public ProductSetResponse() {
    }

    /**
     * A set's page from its banners and goods.
     */
    public ProductSetResponse(BannerProductList list) {
        if (list != null) {
            bannerList = list.banners == null ? null : new java.util.ArrayList<Object>(list.banners);
            productSpuList = list.products;
            productCount = list.products == null ? 0 : list.products.size();
        }
    }
}
