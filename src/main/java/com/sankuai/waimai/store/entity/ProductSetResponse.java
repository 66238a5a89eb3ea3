package com.sankuai.waimai.store.entity;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.repository.model.BannerProductList;
import com.sankuai.waimai.store.repository.model.LabelInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductSetResponse implements Serializable {
    public ActivityInfo activityInfo;
    public List<OpBanner> bannerList;
    public int currentPage;
    public boolean hasNextPage;
    public boolean isShowSortView;
    public int productCount;
    public List<SchemeLink> productSetButtonEntities;
    public List<GoodsSpu> productSpuList;

    public ProductSetResponse() {
    }

    /**
     * A page of the set as the older answer gives it: its goods and its banners.
     */
    public ProductSetResponse(BannerProductList list) {
        if (list == null) {
            return;
        }
        productSpuList = list.products;
        if (list.banners != null) {
            bannerList = new ArrayList<>();
            for (LabelInfo label : list.banners) {
                OpBanner banner = new OpBanner();
                banner.picUrl = label.picUrl;
                banner.scheme = label.url;
                bannerList.add(banner);
            }
        }
    }

    /**
     * A banner of the set: its picture and the link it opens.
     */
    public static class OpBanner implements Serializable {
        public String picUrl;
        public String scheme;
    }

    /**
     * The set's activity, told over the goods.
     */
    public static class ActivityInfo implements Serializable {
        public String activityText;
    }
}
