/*
 * Caches goods per category, keyed by the category's tag code, and copies every change into the
 * category object's own goods list. storeCategory creates a holder on first use and either
 * replaces or appends goods; getCategoryContent reads the goods back as a GoodsWindow.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.model;

import com.meituan.robust.ChangeQuickRedirect;
import android.support.annotation.NonNull;

import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类加载管理器
 */
public final class CategoryModelManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Categories that share a tag code share one holder.
     */
    private Map<String, CategoryGoodsHolder> categoryModels;

    public CategoryModelManager() {
        categoryModels = new HashMap<>();
    }

    @NonNull
    public final GoodsWindow getCategoryContent(GoodsPoiCategory category) {
        String id = category.getTagCode();
        CategoryGoodsHolder holder = categoryModels.get(id);
        // Returns an empty window when nothing is cached or the cached list is empty. Otherwise
        // the window points at the holder's own list, so later appends show up in it.
        if (holder == null || !CollectionUtils2.isNotEmpty(holder.goodsList)) {
            return new GoodsWindow();
        } else {
            GoodsWindow window = new GoodsWindow();
            window.spus = holder.goodsList;
            return window;
        }
    }

    public final void updateCategory(GoodsPoiCategory category, List<GoodsSpu> goods) {
        storeCategory(category, goods, false);
    }

    void storeCategory(GoodsPoiCategory category, List<GoodsSpu> goods, boolean append) {
        String id = category.getTagCode();
        CategoryGoodsHolder holder = categoryModels.get(id);
        // A holder keeps the category object it was created with. A later call with another object
        // of the same tag code therefore updates that first object's goods list.
        if (holder == null) {
            holder = new CategoryGoodsHolder(category);
            categoryModels.put(id, holder);
        }

        if (append) {
            holder.appendGoods(goods);
        } else {
            holder.replaceGoods(goods);
        }
    }

    public static final class CategoryGoodsHolder {
        public List<GoodsSpu> goodsList;
        public GoodsPoiCategory category;

        public CategoryGoodsHolder(GoodsPoiCategory category) {
            goodsList = new ArrayList<>();
            this.category = category;
        }

        public final void replaceGoods(List<GoodsSpu> goods) {
            // Both lists end up with the same contents as goods; the holder copies them rather
            // than keeping the caller's list.
            goodsList.clear();
            goodsList.addAll(goods);
            category.getGoodsList().clear();
            category.getGoodsList().addAll(goodsList);
        }

        public final void appendGoods(List<GoodsSpu> goods) {
            // Null or empty input leaves both lists unchanged.
            if (CollectionUtils2.isEmpty(goods)) {
                return;
            }
            goodsList.addAll(goods);
            category.getGoodsList().addAll(goods);
        }
    }
}
