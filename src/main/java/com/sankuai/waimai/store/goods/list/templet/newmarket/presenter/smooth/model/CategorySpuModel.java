package com.sankuai.waimai.store.goods.list.templet.newmarket.presenter.smooth.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods of each category (by its tag) as the smooth list loads them: all of the category's spu
 * ids in their order, and the goods loaded so far.
 */
public final class CategorySpuModel {
    public static ChangeQuickRedirect patchRedirect;
    private final Map<String, CategorySpuCache> caches = new HashMap<>();

    public static final class CategorySpuCache {
        public static ChangeQuickRedirect patchRedirect;
        public final List<Long> spuIds = new ArrayList<>();
        public final Map<Long, GoodsSpu> spus = new HashMap<>();

        /**
         * The ids of list whose goods are not loaded yet, in list's order.
         */
        public List<Long> getUnloadedIds(List<Long> list) {
            List<Long> result = new ArrayList<>();
            if (list != null) {
                for (Long id : list) {
                    if (id != null && !spus.containsKey(id)) {
                        result.add(id);
                    }
                }
            }
            return result;
        }

        /**
         * The ids of list that still have to be asked for (not loaded in cache).
         */
        public static List<Long> filterSpuIds(CategorySpuCache cache, List<Long> list) {
            return cache.getUnloadedIds(list);
        }
    }

    private static String keyOf(GoodsPoiCategory category) {
        return category == null ? "" : String.valueOf(category.tag);
    }

    public CategorySpuCache getCache(GoodsPoiCategory category) {
        return caches.get(keyOf(category));
    }

    /**
     * Keeps the category's id list (when one is given) and the loaded goods.
     */
    public void setSpus(GoodsPoiCategory category, List<Long> spuIds, List<GoodsSpu> spus) {
        String key = keyOf(category);
        CategorySpuCache cache = caches.get(key);
        if (cache == null) {
            cache = new CategorySpuCache();
            caches.put(key, cache);
        }
        if (spuIds != null && !spuIds.isEmpty()) {
            cache.spuIds.clear();
            cache.spuIds.addAll(spuIds);
        }
        if (spus != null) {
            for (GoodsSpu spu : spus) {
                if (spu == null) {
                    continue;
                }
                cache.spus.put(spu.id, spu);
                if (!cache.spuIds.contains(spu.id)) {
                    cache.spuIds.add(spu.id);
                }
            }
        }
    }

    public List<Long> getSpuIdList(GoodsPoiCategory category) {
        CategorySpuCache cache = getCache(category);
        return cache == null ? new ArrayList<Long>() : new ArrayList<>(cache.spuIds);
    }

    public List<Long> getUnloadedSpuIds(GoodsPoiCategory category) {
        CategorySpuCache cache = getCache(category);
        return cache == null ? new ArrayList<Long>() : cache.getUnloadedIds(cache.spuIds);
    }

    /**
     * The category's ids after spu (all of them when spu is null or not in the category).
     */
    public List<Long> getSpuIdsFor(GoodsPoiCategory category, GoodsSpu spu) {
        List<Long> ids = getSpuIdList(category);
        int index = spu == null ? -1 : ids.indexOf(spu.id);
        return new ArrayList<>(ids.subList(index + 1, ids.size()));
    }

    /**
     * Of the category's ids after spu, those whose goods are loaded.
     */
    public List<Long> getLoadedSpuIds(GoodsPoiCategory category, GoodsSpu spu) {
        CategorySpuCache cache = getCache(category);
        List<Long> result = new ArrayList<>();
        if (cache != null) {
            for (Long id : getSpuIdsFor(category, spu)) {
                if (cache.spus.containsKey(id)) {
                    result.add(id);
                }
            }
        }
        return result;
    }

    /**
     * The loaded goods of list's ids, in list's order.
     */
    public List<GoodsSpu> getSpusByIds(GoodsPoiCategory category, List<Long> list) {
        CategorySpuCache cache = getCache(category);
        List<GoodsSpu> result = new ArrayList<>();
        if (cache != null && list != null) {
            for (Long id : list) {
                GoodsSpu spu = cache.spus.get(id);
                if (spu != null) {
                    result.add(spu);
                }
            }
        }
        return result;
    }
}
