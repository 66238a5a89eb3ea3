/*
 * Holds one shop's market data and turns the loader's page results into callbacks for the view.
 * setResponse takes the response, drops tagged categories when it is a PoiDetailResponse with its
 * hot-sale flag set, picks a default category and rebuilds the bought category and item lists.
 * findCategory, hasNextPage and the listener all read defaultCategory and the bought lists, so
 * their results depend on setResponse having run first. CategoryLoadListener is an inner class
 * bound to one model and reports each page load. When the loaded category is the default one and
 * bought data exists, the bought entries go in front of it in one combined result; otherwise the
 * page is passed on as it is.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.business.restaurant.base.repository.model.IMarketResponse;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiDetailResponse;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.poi.PoiItem;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 封装数据模型及其处理
 */
public final class MarketModel {

    /**
     * When set, each method first asks PatchProxy whether a replacement handles the call; if so,
     * it dispatches there and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 商品数据加载器
     */
    public CategoryGoodsManager loader;

    /**
     * 商家Id
     */
    public long poiId;

    /**
     * In the shown code this flag is only ever cleared, by the constructor and by each listener
     * result; setting it to true is left to callers.
     */
    public boolean loading;

    public Context context;

    /**
     * Kept from the last non-null setResponse and read again to rebuild the bought lists.
     */
    private IMarketResponse response;

    /**
     * 已购分类
     */
    List<PoiCategory> boughtCategories;

    /**
     * 已购商品
     */
    List<List<? extends PoiItem>> boughtItems;

    /**
     * 商品分类信息
     */
    GoodsPoiCategory defaultCategory;

    /**
     * 分类信息, 平铺结构
     */
    public ArrayList<PoiCategory> categories;

    /**
     * defaultCategory and categories stay null until setResponse runs, so findCategory returns
     * null for any non-goods category before then.
     */
    public MarketModel(Context context, GoodsLoader goodsLoader) {
        if (PatchProxy.isSupport(new Object[]{context, goodsLoader}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, goodsLoader}, this, changeQuickRedirect, false, "");
            return;
        }
        // Starts empty rather than null so the listener's emptiness checks work before any
        // response. boughtCategories and boughtItems grow together, one item list per bought
        // category.
        this.boughtCategories = new ArrayList<>();
        this.boughtItems = new ArrayList<>();
        this.loading = false;

        this.context = context;
        this.loader = new CategoryGoodsManager(goodsLoader);
    }

    /**
     * 接口数据
     */
    public final void setResponse(IMarketResponse data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "");
            return;
        }
        // A null response leaves all earlier state, including poiId and defaultCategory, as it
        // was.
        if (data == null) {
            return;
        }
        this.response = data;
        this.poiId = data.getPoiId();

        List<GoodsPoiCategory> categoryList = data.getGoodsPoiCategories();
        // Only a PoiDetailResponse can carry the hot-sale flag, so other responses are never
        // filtered. Filtering removes entries from the response's own list in place.
        if (data instanceof PoiDetailResponse) {
            filterByHotSale(categoryList, ((PoiDetailResponse) data).getHasHotSaleTag());
        } else {
            filterByHotSale(categoryList, false);
        }
        // A parent with exactly one child hands its description to that child as the parent name.
        // This is the same one-child case in which findCategory swaps the parent for its child.
        if (CollectionUtils2.isNotEmpty(categoryList)) {
            for (GoodsPoiCategory category : categoryList) {
                if (CollectionUtils2.size(category.childGoodPoiCategory) == 1) {
                    category.childGoodPoiCategory.get(0).setParentCategoryName(category.getTagDescription());
                }
            }
        }
        // Example: for categories [A(children a1, a2), B] the default is a1; for [A with no
        // children] it is A; for an empty or null list it is null.
        GoodsPoiCategory first = CollectionUtils2.get(categoryList, 0);
        if (first != null) {
            // 优先使用第一个分类的第一个子分类
            GoodsPoiCategory firstChild = CollectionUtils2.get(first.childGoodPoiCategory, 0);
            if (firstChild != null) {
                first = firstChild;
            }
        }
        this.defaultCategory = first;

        // Runs only after the response is stored; the helper clears both bought lists first, so
        // results from an earlier response do not pile up.
        fillBoughtCategories(this.response, this.boughtCategories, this.boughtItems);

        this.categories = (ArrayList<PoiCategory>) CollectionUtils2.merge(new Collection[]{});
    }

    /**
     * A false flag leaves the list untouched; otherwise categories with the fixed tag are removed.
     */
    private void filterByHotSale(List<GoodsPoiCategory> categoryList, boolean hasHotsaleTag) {
        if (PatchProxy.isSupport(new Object[]{categoryList, hasHotsaleTag ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{categoryList, hasHotsaleTag ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
            return;
        }
        if (!hasHotsaleTag) {
            return;
        }
        removeHotSaleCategories(categoryList);
    }

    private void removeHotSaleCategories(List<GoodsPoiCategory> categoryList) {
        if (PatchProxy.isSupport(new Object[]{categoryList}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{categoryList}, this, changeQuickRedirect, false, "");
            return;
        }
        // An empty or null list returns early, so removeCategoriesByTag is never handed null from
        // here.
        if (ListUtils.isEmpty(categoryList)) {
            return;
        }
        removeCategoriesByTag(categoryList, "100");
    }

    private void removeCategoriesByTag(List<GoodsPoiCategory> list, String tag) {
        if (PatchProxy.isSupport(new Object[]{list, tag}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list, tag}, this, changeQuickRedirect, false, "");
            return;
        }
        // Null entries are skipped, and because equals is called on the tag argument, a category
        // with a null tag never matches.
        for (int i = 0; i < list.size(); i++) {
            GoodsPoiCategory category = list.get(i);
            if (category != null && tag.equals(category.tag)) {
                list.remove(i);
            }
        }
    }

    /**
     * 是否有更多数据
     */
    public final boolean hasNextPage(PoiCategory category) {
        // Returns false whenever findCategory resolves nothing, for example for a null category,
        // or for a plain PoiCategory while defaultCategory is still null.
        if (PatchProxy.isSupport(new Object[]{category}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{category}, this, changeQuickRedirect, false, "");
        }
        GoodsPoiCategory poiCategory = findCategory(category);
        return poiCategory != null && poiCategory.hasNextPage;
    }

    /**
     * 查找关联的分类信息
     */
    @Nullable
    public GoodsPoiCategory findCategory(final PoiCategory category) {
        if (PatchProxy.isSupport(new Object[]{category}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (GoodsPoiCategory) PatchProxy.accessDispatch(new Object[]{category}, this, changeQuickRedirect, false, "");
        }
        // A GoodsPoiCategory with exactly one child resolves to that child, so paging is read from
        // the child; with zero or several children it resolves to itself. Any other PoiCategory
        // falls back to defaultCategory.
        GoodsPoiCategory goodCategory;
        if (category == null) {
            goodCategory = null;
        } else if (category instanceof GoodsPoiCategory) {
            goodCategory = (GoodsPoiCategory) category;
            if (CollectionUtils2.size(goodCategory.childGoodPoiCategory) == 1) {
                goodCategory = goodCategory.childGoodPoiCategory.get(0);
            }
        } else {
            goodCategory = this.defaultCategory;
        }
        if (goodCategory == null) {
            return null;
        }
        return goodCategory;
    }

    /**
     * 已购分类
     *
     * @param response        接口数据
     * @param categories      已购分类
     * @param boughtPoiLists 已购商品列表
     */
    private static void fillBoughtCategories(@NonNull IMarketResponse response,
                                             @NonNull List<PoiCategory> categories,
                                             @NonNull List<List<? extends PoiItem>> boughtPoiLists) {
        // Clears both output lists first, so a response without a bought category leaves them
        // empty. When a bought category exists it is added the same way, whether or not an
        // operation category is present and whatever their tagSequence order.
        if (PatchProxy.isSupport(new Object[]{response, categories, boughtPoiLists}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response, categories, boughtPoiLists}, null, changeQuickRedirect, true, "");
            return;
        }
        categories.clear();
        boughtPoiLists.clear();
        if (response.getBoughtPoiCategory() == null || response.getOperationPoiCategory() == null) {
            if (response.getBoughtPoiCategory() == null) {
                return;
            }
            addBoughtCategory(response, categories, boughtPoiLists);
        } else {
            if (response.getBoughtPoiCategory().tagSequence < response.getOperationPoiCategory().tagSequence) {
                addBoughtCategory(response, categories, boughtPoiLists);
            } else {
                addBoughtCategory(response, categories, boughtPoiLists);
            }
        }
    }

    private static void addBoughtCategory(IMarketResponse response, List<PoiCategory> categories, List<List<? extends PoiItem>> boughtPoiLists) {
        if (PatchProxy.isSupport(new Object[]{response, categories, boughtPoiLists}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response, categories, boughtPoiLists}, null, changeQuickRedirect, true, "");
            return;
        }
        // A missing or empty bought category adds nothing to either list, so the two stay the same
        // length. Otherwise only the first bought entry is kept, wrapped in a one-element
        // immutable list.
        if (response.getBoughtPoiCategory() == null || response.getBoughtPoiCategory().isEmpty()) {
            return;
        }
        categories.add(response.getBoughtPoiCategory());
        boughtPoiLists.add(Collections.singletonList(response.getBoughtPoiCategory().boughtList.get(0)));
    }

    /**
     * In onCategoriesLoaded, the items and subList lists are meant to line up by position: the
     * category at one index owns the goods list at the same index.
     */
    public interface MarketCallback {
        /**
         * 整体加载结果
         *
         * @param category      分类信息
         * @param goodsCategory 商品分类
         * @param items         分类目录
         * @param subList       分类中的商品列表
         * @param hasNextPage   是否有更多数据
         */
        void onCategoriesLoaded(PoiCategory category,
                                GoodsPoiCategory goodsCategory,
                                List<PoiCategory> items,
                                List<List<? extends PoiItem>> subList,
                                boolean hasNextPage);

        /**
         * 商品数据加载结果
         *
         * @param poiCategory   分类信息
         * @param goodsCategory 商品分类
         * @param list          商品列表
         * @param hasNextPage   是否有更多数据
         */
        void onDataLoaded(PoiCategory poiCategory, GoodsPoiCategory goodsCategory, List<GoodsSpu> list, boolean hasNextPage);

        /**
         * 商品数据加载失败
         *
         * @param poiCategory   分类信息
         * @param goodsCategory 商品分类
         * @param message       提示消息
         * @param hasNextPage   是否有更多数据
         */
        void onLoadFailure(PoiCategory poiCategory, GoodsPoiCategory goodsCategory, @NonNull String message, boolean hasNextPage);
    }

    /**
     * 商品加载监听器
     */
    public final class CategoryLoadListener implements CategoryGoodsManager.DataCallback {

        public ChangeQuickRedirect changeQuickRedirect;
        /**
         * 分类加载结果回调
         */
        private MarketCallback callback;

        /**
         * 分类数据
         */
        private PoiCategory category;

        /**
         * The category the view asked for is stored here and sent back unchanged as the first
         * argument of every callback. The GoodsPoiCategory that the loader resolved is passed
         * second.
         */
        public CategoryLoadListener(MarketCallback callback, PoiCategory category) {
            if (PatchProxy.isSupport(new Object[]{MarketModel.this, callback, category}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{MarketModel.this, callback, category}, this, changeQuickRedirect, false, "");
                return;
            }
            this.callback = callback;
            this.category = category;
        }

        @Override
        public final void onSuccess(final GoodsPoiCategory category,
                                    final List<GoodsSpu> list,
                                    final boolean hasNext) {
            if (PatchProxy.isSupport(new Object[]{category, list, hasNext ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{category, list, hasNext ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
                return;
            }
            LogUtils2.debug("MarketModel", "onDataLoaded");
            // Clears the outer model's flag before any callback runs, so the flag is already false
            // inside the callback.
            loading = false;
            // This is an identity comparison: only the exact defaultCategory instance chosen in
            // setResponse matches. Example: bought categories [X] with items [[b]] and goods page
            // L give items [X, category] and subList [[b], L].
            if (category == defaultCategory
                    && CollectionUtils2.isNotEmpty(boughtCategories)
                    && CollectionUtils2.isNotEmpty(boughtItems)) {
                callback.onCategoriesLoaded(this.category,
                        category,
                        CollectionUtils2.append(boughtCategories, category),
                        CollectionUtils2.append((Collection) boughtItems, (Object) list),
                        hasNext);
            } else {
                callback.onDataLoaded(this.category, category, list, hasNext);
            }
            LogUtils2.debug("MarketModel", "onDataLoaded finish");
        }

        @Override
        public final void onError(final GoodsPoiCategory category, @NonNull final String message, final boolean hasNext) {
            if (PatchProxy.isSupport(new Object[]{category, message, hasNext ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{category, message, hasNext ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
                return;
            }
            LogUtils2.debug("MarketModel", "onLoadFailure");
            loading = false;
            // The failure is reported first. For the default category with bought data,
            // onCategoriesLoaded follows, so the bought list can still be shown. There subList is
            // the unchanged boughtItems, which holds no entry for the failed category, so items is
            // one entry longer than subList.
            callback.onLoadFailure(this.category, category, message, hasNext);
            if (category == defaultCategory
                    && CollectionUtils2.isNotEmpty(boughtCategories)
                    && CollectionUtils2.isNotEmpty(boughtItems)) {
                //切换到已购分类列表
                callback.onCategoriesLoaded(this.category,
                        category,
                        CollectionUtils2.append(boughtCategories, category),
                        boughtItems,
                        hasNext);
            }
            LogUtils2.debug("MarketModel", "onLoadFailure finish");
        }
    }

}
