/*
 * Abstract contract for loading one page of goods. A caller fills a LoadRequest, and the
 * implementation reports the page, its index and whether more pages exist through LoadCallback, or
 * an error message.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

import java.util.List;

/**
 * 商品分页获取接口
 */
public abstract class GoodsLoader {

    /**
     * 加载商品列表
     */
    public abstract void load(@NonNull LoadRequest request, @NonNull Context context, @NonNull LoadCallback callback);

    public interface LoadCallback {

        void onSuccess(List<GoodsSpu> spus, int currentPage, boolean hasNextPage);

        void onError(@NonNull String errorMessage);
    }

    /**
     * Plain mutable holder of request parameters. No field is validated here, so each loader
     * implementation decides which fields it reads.
     */
    public static final class LoadRequest {
        public String poiId;
        public int type;
        public int sortType;
        public String tag;
        public String requestKey;

        public int pageIndex;

        public String pageSize;

        public GoodsPoiCategory category;

        public int totalCount;

        public int errorCode;

        public int resultCode;
    }
}
