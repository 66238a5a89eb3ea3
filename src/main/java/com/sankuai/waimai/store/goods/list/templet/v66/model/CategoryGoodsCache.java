/*
 * Caches, per category tag code, the ordered spu ids and whichever spus have been loaded at each
 * index, and serves windows of about 30 indexes before or after a given spu. updateCategory must
 * run first for a category, since it alone creates the CategoryGoods entry; every other method
 * looks that entry up and, when it is missing, returns -1, false, null or a default window.
 * updateSpus then fills further indexes by matching ids. Each fill also rewrites the category's
 * own goods list with all loaded spus whose status is not -99, in index order, keeping that list
 * in step with the cache.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.cat.MonitorReporter;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按分类缓存商品 id 列表以及已加载的商品。
 */
public final class CategoryGoodsCache {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 以分类的 {@link GoodsPoiCategory#getTagCode} 为 key 的缓存。
     */
    private Map<String, CategoryGoods> categoryMap = new HashMap<>();

    /**
     * 更新分类的商品 id 列表；spuIds 为空时，取 spus 中状态不为 -99 的商品 id。
     */
    public final void updateCategory(GoodsPoiCategory targetCategory, List<Long> spuIds, List<GoodsSpu> spus) {
        if (targetCategory == null || TextUtils.isEmpty(targetCategory.getTagCode())) {
            // tagCode 为空时不更新
            return;
        }
        CategoryGoods categoryGoods = findCategoryGoods(targetCategory);
        if (categoryGoods == null) {
            categoryGoods = new CategoryGoods(targetCategory);
            categoryMap.put(targetCategory.getTagCode(), categoryGoods);
        }
        // An existing entry is reset, not merged: its ids and loaded spus are cleared before the
        // new ones are stored.
        categoryGoods.updateSpuIds(spuIds, spus, targetCategory.productCount);
    }

    /**
     * spu 在分类中的 index，找不到时返回 -1。
     */
    public final int indexOfSpu(GoodsPoiCategory targetCategory, GoodsSpu spu) {
        CategoryGoods categoryGoods = findCategoryGoods(targetCategory);
        if (categoryGoods == null) {
            return -1;
        }

        // Matching is by object identity among loaded spus, so a different instance with the same
        // id yields -1.
        return categoryGoods.indexOfSpu(spu);
    }

    /**
     * Adds spus at the given indexes without clearing the entry, so earlier loads at other indexes
     * stay; an unknown category is silently ignored.
     */
    public final void updateSpus(GoodsPoiCategory targetCategory, List<GoodsSpu> spus, List<Integer> indexes) {
        CategoryGoods categoryGoods = findCategoryGoods(targetCategory);
        if (categoryGoods != null) {
            categoryGoods.fillSpus(spus, indexes);
        }
    }

    /**
     * For an unknown category the window keeps its default [0, 0] range with null spus and
     * emptyIndexes.
     */
    public final GoodsWindow loadPreviousWindow(GoodsPoiCategory targetCategory, GoodsSpu spu) {
        CategoryGoods categoryGoods = findCategoryGoods(targetCategory);
        if (categoryGoods == null) {
            // 空的窗口
            return new GoodsWindow();
        }

        return categoryGoods.loadPreviousWindow(spu);
    }

    public final GoodsWindow loadNextWindow(GoodsPoiCategory targetCategory, GoodsSpu spu) {
        CategoryGoods categoryGoods = findCategoryGoods(targetCategory);
        if (categoryGoods == null) {
            // 空的窗口
            return new GoodsWindow();
        }

        return categoryGoods.loadNextWindow(spu);
    }

    public final boolean hasAvailableBefore(GoodsPoiCategory target, GoodsSpu spu) {
        CategoryGoods categoryGoods = findCategoryGoods(target);
        // An unknown category gives false here, as it does in hasAvailableAfter.
        return categoryGoods != null && categoryGoods.hasAvailableBefore(spu);
    }

    public final boolean hasAvailableAfter(GoodsPoiCategory target, GoodsSpu spu) {
        CategoryGoods categoryGoods = findCategoryGoods(target);
        return categoryGoods != null && categoryGoods.hasAvailableAfter(spu);
    }

    CategoryGoods findCategoryGoods(GoodsPoiCategory category) {
        if (category == null) {
            return null;
        }
        // Entries are matched by tag code alone, so two category objects with the same code share
        // one entry.
        return categoryMap.get(category.getTagCode());
    }

    /**
     * An unknown category gives null while a known one gives a possibly empty list, so callers
     * must handle both; getSpusInRange behaves the same way.
     */
    public final List<Long> mapIndexesToIds(GoodsPoiCategory targetCategory, List<Integer> indexes) {
        CategoryGoods categoryGoods = findCategoryGoods(targetCategory);
        if (categoryGoods == null) {
            return null;
        }
        return categoryGoods.mapIndexesToIds(indexes);
    }

    public final List<GoodsSpu> getSpusInRange(GoodsPoiCategory targetCategory, int[] range) {
        CategoryGoods categoryGoods = findCategoryGoods(targetCategory);
        if (categoryGoods == null) {
            return null;
        }
        return categoryGoods.getSpusInRange(range);
    }

    /**
     * spuIds fixes the index order of the whole category, while spuByIndex holds only the indexes
     * whose spu has been loaded, so it can be sparse.
     */
    public static final class CategoryGoods {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 商品分类
         */
        @NonNull
        GoodsPoiCategory category;
        /**
         * 此分类下的全部商品 id，按 index 排列。
         */
        List<Long> spuIds = new ArrayList<>();

        /**
         * index 到已加载商品的映射。
         */
        SparseArray<GoodsSpu> spuByIndex = new SparseArray<>();

        public CategoryGoods(@NonNull GoodsPoiCategory category) {
            this.category = category;
        }

        /**
         * With neither input non-empty, the entry stays cleared and the method returns before the
         * category's goods list is synced. When ids come from spusInput, null and status -99 spus
         * are skipped, so later spus move to lower indexes.
         */
        void updateSpuIds(List<Long> spuIdsInput, List<GoodsSpu> spusInput, int productCount) {
            this.spuIds.clear();
            this.spuByIndex.clear();
            if (CollectionUtils2.isNotEmpty(spuIdsInput)) {
                this.spuIds.addAll(spuIdsInput);
            } else if (CollectionUtils2.isNotEmpty(spusInput)) {
                for (GoodsSpu spu : spusInput) {
                    if (spu != null && -99 != spu.status) {
                        this.spuIds.add(spu.id);
                    }
                }
            } else {
                return;
            }

            // Null indexes make fillSpus number the input 0 to n-1; e.g. 100 ids with 30 spus only
            // tries indexes 0 to 29, each taking the first remaining spu whose id matches.
            fillSpus(spusInput, null);
        }

        /**
         * Each target index is matched by id against a copy of the input, so input order does not
         * matter; indexes not listed keep whatever they held.
         */
        void fillSpus(List<GoodsSpu> spusOriginal, List<Integer> indexes) {
            if (CollectionUtils2.isEmpty(spusOriginal)) {
                return;
            }

            // 复制一份，匹配后逐个移除
            List<GoodsSpu> spus = new ArrayList<>();
            CollectionUtils2.addAll(spus, spusOriginal);

            // 没有传入 index 时按顺序编号
            if (CollectionUtils2.isEmpty(indexes)) {
                indexes = new ArrayList<>();
                for (int i = 0; i < spus.size(); i++) {
                    indexes.add(i);
                }
            }

            // 按 index 对应的 spu id 匹配商品
            for (Integer targetIndex : indexes) {
                if (targetIndex == null) {
                    continue;
                }
                // Indexes outside spuIds give null and are skipped without error.
                Long targetId = getSpuId(targetIndex);
                if (targetId == null) {
                    continue;
                }
                for (GoodsSpu spu : spus) {
                    if (spu == null) {
                        continue;
                    }
                    // Ids are compared, not instances; a later fill for the same index replaces
                    // the spu stored there.
                    if (spu.id == targetId) {
                        spuByIndex.put(targetIndex, spu);
                        // 已匹配的商品移除，重复的 id 依次对应后面的商品
                        spus.remove(spu);
                        break;
                    }
                }
            }

            // 同步分类的商品列表
            category.getGoodsList().clear();
            category.getGoodsList().addAll(getAvailableSpus());
        }

        /**
         * 取 index 对应的 spu id，越界时返回 null。
         */
        Long getSpuId(int targetIndex) {
            if (targetIndex >= 0 && targetIndex < spuIds.size()) {
                return spuIds.get(targetIndex);
            }
            return null;
        }

        @NonNull
        private List<GoodsSpu> getAvailableSpus() {
            List<GoodsSpu> spus = new ArrayList<>();
            for (int i = 0; i < spuIds.size(); i++) {
                GoodsSpu spu = spuByIndex.get(i);
                if (spu == null) {
                    continue;
                }

                if (-99 != spu.status) {
                    spus.add(spu);
                }
            }
            return spus;
        }

        /**
         * The range is clamped first, so [-5, 1000] over 40 ids reads indexes 0 to 39; loaded spus
         * in status -99 are left out, so the list can be shorter than the range.
         */
        List<GoodsSpu> getSpusInRange(int[] range) {
            List<GoodsSpu> spus = new ArrayList<>();
            range = clampRange(range);
            for (int i = range[0]; i < range[1]; i++) {
                GoodsSpu spu = spuByIndex.get(i);
                if (spu == null) {
                    continue;
                }
                if (-99 != spu.status) {
                    spus.add(spu);
                }
            }
            return spus;
        }

        /**
         * Returns the index key, not the SparseArray position; -1 is what the window and
         * availability methods treat as the spu not being in this category.
         */
        int indexOfSpu(GoodsSpu spu) {
            if (spu != null) {
                for (int i = 0; i < spuByIndex.size(); i++) {
                    GoodsSpu mapValue = spuByIndex.valueAt(i);
                    if (spu == mapValue) {
                        return spuByIndex.keyAt(i);
                    }
                }
            }
            return -1;
        }

        /**
         * 查询 {@code spu} 之前的一个窗口，窗口末尾（不包括）为 spu 的 index；
         * spu 不在此分类中时，取分类末尾的一个窗口。
         */
        GoodsWindow loadPreviousWindow(GoodsSpu spu) {
            int[] newR = getPreviousWindowRange(spu);
            return buildPage(newR);
        }

        /**
         * 查询 {@code spu} 之后的一个窗口；spu 不在此分类中时，从头开始取。
         */
        GoodsWindow loadNextWindow(GoodsSpu spu) {
            int[] newR = getNextWindowRange(spu);
            return buildPage(newR);
        }

        /**
         * Only the first 30 loaded entries are checked, and SparseArray keeps them sorted by
         * index, so a spu loaded at a higher index is reported absent.
         */
        public final boolean containsSpuId(long id) {
            int limit = Math.min(this.spuByIndex.size(), 30);
            for (int i = 0; i < limit; i++) {
                GoodsSpu spu = this.spuByIndex.valueAt(i);
                if (spu != null && id == spu.getId()) {
                    return true;
                }
            }
            return false;
        }

        private int[] getPreviousWindowRange(GoodsSpu spu) {
            if (CollectionUtils2.isEmpty(spuIds)) {
                // This zero-length array reaches the window's range field unchanged, while the
                // clamping in the range readers treats it as [0, 0].
                return new int[]{};
            }
            int[] newR;
            int indexOfSpu = indexOfSpu(spu);

            int start;
            int end;
            // Not found: the window ends at the last index; above 30 ids, start is size minus 30,
            // one lower for an odd size, e.g. 45 ids gives [14, 45), which is 31 items, and 40
            // gives [10, 40).
            if (indexOfSpu < 0) {
                end = spuIds.size();
                if (spuIds.size() > 30) {
                    // 商品数为奇数时多取一个
                    int offset = spuIds.size() % 2 == 1 ? 1 : 0;
                    start = spuIds.size() - 30 - offset;
                } else {
                    start = 0;
                }
            } else {
                // Found at index 50 gives [20, 50) and at 12 gives [0, 12); at index 0 nothing
                // precedes it, so the range is [0, 0).
                if (indexOfSpu > 0) {
                    end = indexOfSpu;
                    if (indexOfSpu > 30) {
                        start = indexOfSpu - 30;
                    } else {
                        start = 0;
                    }
                } else {
                    start = 0;
                    end = 0;
                }
            }
            newR = new int[]{start, end};
            return newR;
        }

        /**
         * @return spu 不在此分类中时从头取一个窗口；否则从 spu 的后一个元素开始往后取，不足一个窗口时取到末尾。
         */
        private int[] getNextWindowRange(GoodsSpu spu) {
            if (CollectionUtils2.isEmpty(spuIds)) {
                return new int[]{};
            }
            int[] newR;
            int indexOfSpu = indexOfSpu(spu);
            int start;
            int end;
            // Not found: the first min(size, 30) indexes, e.g. 12 ids gives [0, 12).
            if (indexOfSpu < 0) {
                start = 0;
                if (spuIds.size() < 30) {
                    end = spuIds.size();
                } else {
                    end = 30;
                }
            } else {
                // Found: up to 30 indexes after it, e.g. 100 ids with the spu at 20 gives [21, 51)
                // and at 80 gives [81, 100); at the last index the range is [0, 0).
                if (indexOfSpu < spuIds.size() - 1) {
                    if (spuIds.size() - indexOfSpu - 1 >= 30) {
                        start = indexOfSpu + 1;
                        end = indexOfSpu + 30 + 1;
                    } else {
                        // 剩余数量不足一个窗口时，加载剩余全部
                        start = indexOfSpu + 1;
                        end = spuIds.size();
                    }
                } else {
                    start = 0;
                    end = 0;
                }
            }
            newR = new int[]{start, end};
            return newR;
        }

        /**
         * 按范围组装窗口结果。
         */
        GoodsWindow buildPage(int[] newR) {
            GoodsWindow loadResult = new GoodsWindow();
            // The range is stored before clamping, but clampRange edits a valid array in place, so
            // the stored range ends up clamped too; a start-after-end array gets a fresh copy and
            // stays unclamped here.
            loadResult.range = newR;
            loadResult.spus = getSpusInRange(newR);
            loadResult.emptyIndexes = getEmptyIndexes(newR);
            return loadResult;
        }

        /**
         * @return 范围内尚未填充商品的 index 集合，可能是不连续的。
         */
        private List<Integer> getEmptyIndexes(int[] newR) {
            List<Integer> emptyIndexes = new ArrayList<>();
            newR = clampRange(newR);
            for (int i = newR[0]; i < newR[1]; i++) {
                if (spuByIndex.get(i) == null) {
                    emptyIndexes.add(i);
                }
            }
            return emptyIndexes;
        }

        @NonNull
        private int[] clampRange(int[] newR) {
            // 修正范围，使其落在 spuIds 之内；范围无效时返回 [0, 0]
            if (newR == null || newR.length < 2 || newR[0] > newR[1]) {
                newR = new int[2];
            } else {
                newR[0] = newR[0] < 0 ? 0 : newR[0];
                newR[1] = newR[1] > spuIds.size() ? spuIds.size() : newR[1];
            }
            return newR;
        }

        /**
         * Out-of-range indexes are dropped and reported to monitoring, so the result can be
         * shorter than the input and no longer aligned with it.
         */
        List<Long> mapIndexesToIds(List<Integer> indexes) {
            List<Long> ids = new ArrayList<>();
            if (indexes != null) {
                for (Integer index : indexes) {
                    Long spuId = getSpuId(index);
                    if (spuId != null) {
                        ids.add(spuId);
                    } else {
                        MonitorReporter.getInstance().reportTiming(18002, "sc_crash_validate");
                    }
                }
            }
            return ids;
        }

        /**
         * spu 之前是否还有未加载或状态不为 -99 的商品。
         */
        public boolean hasAvailableBefore(GoodsSpu spu) {
            // A spu not found by identity gives -1, which falls through to false.
            int indexOfSpu = indexOfSpu(spu);
            // indexOfSpu == 0 时，前面没有元素
            if (indexOfSpu > 0) {
                for (int i = indexOfSpu - 1; i >= 0; i--) {
                    GoodsSpu goodsSpu = spuByIndex.get(i);
                    if (goodsSpu == null || -99 != goodsSpu.status) {
                        return true;
                    }
                }
            }
            return false;
        }

        public boolean hasAvailableAfter(GoodsSpu spu) {
            int indexOfSpu = indexOfSpu(spu);
            // indexOfSpu == spuIds.size() - 1 时，后面没有元素；
            // indexOfSpu < 0 时，当前分类里没有这个商品
            if (indexOfSpu >= 0 && indexOfSpu < spuIds.size() - 1) {
                // Any unloaded index counts as available, just as a loaded spu outside status -99
                // does.
                for (int i = indexOfSpu + 1; i < spuIds.size(); i++) {
                    GoodsSpu goodsSpu = spuByIndex.get(i);
                    if (goodsSpu == null || -99 != goodsSpu.status) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
