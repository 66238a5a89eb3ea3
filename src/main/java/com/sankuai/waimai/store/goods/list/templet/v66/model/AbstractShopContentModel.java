/*
 * Base model for a shop's goods list. It keeps the category tree, the default category, the
 * operation-area items and the invite-coupon info taken from a market response, and turns a
 * category request into a CategoryFilterState that subclasses load. updateFromResponse fills
 * poiId, currentCategory, poiItems and operationCategories, which requestCategory and the result
 * handlers read. requestCategory resolves the category and sort order, then hands off to the
 * subclass's dispatchLoad. Loads finish through loadSuccess or loadFailure, which clear the
 * loading flag and decide whether operation-area, coupon and member data go to the callback along
 * with the goods.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiItem;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiMemberInfo;
import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.platform.shop.model.IMarketResponse;
import com.sankuai.waimai.store.platform.shop.model.OperationPoiCategory;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.AsyncTaskRunner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractShopContentModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Hands a category's cached goods (the window's spus) to the callback, on the main thread.
     */
    public static final class CachedLoadTask extends AsyncTaskRunner.AsyncCallback {
        private final AbstractShopContentModel model;
        private final CategoryFilterState filterState;
        /**
         * Only window.spus is read, and only when onDone runs, so changes made to the window
         * before then are seen.
         */
        private final GoodsWindow window;
        private final ContentCallback callback;

        public CachedLoadTask(AbstractShopContentModel model, CategoryFilterState filterState, GoodsWindow window, ContentCallback callback) {
            this.model = model;
            this.filterState = filterState;
            this.window = window;
            this.callback = callback;
        }

        @Override
        public void onDone() {
            // Cached goods go through the same loadSuccess path as a network result, so the
            // loading flag is cleared and the extra-data rules apply here too.
            model.loadSuccess(filterState, window.spus, callback);
        }
    }

    protected GoodsListContext delegate;
    protected long poiId;
    /**
     * Poi id taken from the GoodsListContext at construction; unlike poiId, updateFromResponse
     * never refreshes it.
     */
    protected String delegateKey;
    /**
     * While this is true, requestCategory refuses new requests; loadSuccess and loadFailure reset
     * it to false.
     */
    protected boolean loading;
    protected RestMenuResponse.InviteCouponsInfo inviteCouponsInfo;
    protected List<PoiItem> poiItems;
    /**
     * Holds the response's operation category only when no aggregation category exists. In the
     * non-aggregated branch of loadSuccess and loadFailure, a non-empty list is one condition for
     * passing extra data.
     */
    protected List<PoiCategory> operationCategories;
    /**
     * Default category chosen by updateFromResponse. It is also the fallback in resolveCategory,
     * and the result handlers compare it by reference with the state's category.
     */
    protected GoodsPoiCategory currentCategory;
    protected ArrayList<PoiCategory> categories;

    /**
     * True when the last response with categories held at least one aggregation category; it
     * selects which rule the result handlers use to attach extra data.
     */
    private boolean aggregationActive;

    public AbstractShopContentModel(GoodsListContext goodsListContext) {
        poiItems = new ArrayList<>(32);
        categories = new ArrayList<>(32);
        operationCategories = new ArrayList<>(8);
        loading = false; // loadAll是否正在加载
        aggregationActive = false;
        delegate = goodsListContext;
        delegateKey = goodsListContext.getPoiId();
    }

    /**
     * 触发加载数据：分类加载，SPU加载
     */
    public abstract void dispatchLoad(CategoryFilterState filterState, ContentCallback callback, GoodsSpu prevSelectedGoods);

    /**
     * 绑定分类的SPU
     */
    public abstract void bindSpus(GoodsPoiCategory goodsPoiCategory, List<GoodsSpu> list, List<Long> spuIds);

    public final void loadSuccess(CategoryFilterState filterFilterState, List<GoodsSpu> list, ContentCallback callback) {
        loading = false;
        // States with index 12 or 13 stop here with no callback at all, although loading has
        // already been cleared.
        if (filterFilterState.index == 13) {
            return;
        }

        if (filterFilterState.index == 12) {
            return;
        }

        Poi.CouponSummary couponSummary = getCouponSummary();

        // With aggregation, extra data is attached only when the previously selected category was
        // an aggregation category. Without aggregation, it is attached only when the state's
        // category is the very default-category object, the operation area exists, and there is a
        // coupon summary or at least one poi item. Every other case still gets onSuccess, with the
        // four extra arguments null.
        if (aggregationActive) {
            //聚合分类有运营分类和分类的信息都要回调
            if (filterFilterState.previousCategory != null && filterFilterState.previousCategory.aggregationActivityTags) {
                callback.onSuccess(filterFilterState, list, poiItems,
                        couponSummary,
                        getMemberInfo(),
                        inviteCouponsInfo);
            } else {
                callback.onSuccess(filterFilterState, list, null, null, null, null);
            }
        } else {
            if (filterFilterState.category == currentCategory
                    && CollectionUtils2.isNotEmpty(operationCategories)
                    && (couponSummary != null || CollectionUtils2.isNotEmpty(poiItems))
            ) {
                callback.onSuccess(filterFilterState, list, poiItems,
                        couponSummary,
                        getMemberInfo(),
                        inviteCouponsInfo);
            } else {
                callback.onSuccess(filterFilterState, list, null, null, null, null);
            }
        }
    }

    public final void loadFailure(CategoryFilterState filterFilterState, @NonNull SCApiException exception, ContentCallback callback) {
        loading = false;
        LogUtil2.d("AbstractShopContentModel", "loadAll onLoadFailure false");
        if (filterFilterState.index == 13) {
            return;
        }

        if (filterFilterState.index == 12) {
            return;
        }

        ContentCallback contentCallback = callback;

        // The caller gets a fixed generic message when the exception asks for the default one,
        // otherwise the exception's own message.
        if(exception.useDefaultMessage()){
            contentCallback.onFailure(filterFilterState, "请求数据出错");
        }else{
            contentCallback.onFailure(filterFilterState, exception.message);
        }

        // After onFailure, onSuccess is also called with a null goods list under the same
        // extra-data rules as loadSuccess, so one failed load produces two callback calls.
        Poi.CouponSummary couponSummary = getCouponSummary();
        if (aggregationActive) {
            //聚合分类有运营分类和分类的信息都要回调
            if (filterFilterState.previousCategory != null && filterFilterState.previousCategory.aggregationActivityTags) {
                contentCallback.onSuccess(filterFilterState, null, poiItems,
                        couponSummary,
                        getMemberInfo(),
                        inviteCouponsInfo);
            } else {
                contentCallback.onSuccess(filterFilterState, null, null, null, null, null);
            }
        } else {
            if (filterFilterState.category == currentCategory
                    && CollectionUtils2.isNotEmpty(operationCategories)
                    && (couponSummary != null || CollectionUtils2.isNotEmpty(poiItems))
            ) {
                contentCallback.onSuccess(filterFilterState, null, poiItems,
                        couponSummary,
                        getMemberInfo(),
                        inviteCouponsInfo);
            } else {
                contentCallback.onSuccess(filterFilterState, null, null, null, null, null);
            }
        }
    }

    @Nullable
    private Poi.CouponSummary getCouponSummary() {
        // Stays null when the PoiManager has no poi or the poi has no coupon entity; otherwise the
        // result is the entity's summary.
        Poi.CouponSummary couponSummary = null;
        PoiManager poiManager = delegate.getPoiManager();
        if (poiManager.hasPoi()) {
            Poi.PoiCouponEntity couponEntity = poiManager.poi.getPoiCoupon();
            if (couponEntity != null) {
                couponSummary = couponEntity.mCouponSummary;
            }
        }
        return couponSummary;
    }

    private PoiMemberInfo getMemberInfo() {
        // Reads the poi field directly and returns null when it is absent, without the hasPoi
        // check that getCouponSummary uses.
        PoiMemberInfo memberInfo = null;
        PoiManager poiManager = delegate.getPoiManager();
        Poi poi = poiManager.poi;
        if (poi != null) {
            memberInfo = poi.memberInfo;
        }
        return memberInfo;
    }

    public final ArrayList<PoiCategory> getCategories() {
        return categories;
    }

    /**
     * 解析需要显示的分类
     */
    public abstract GoodsPoiCategory resolveCategory(GoodsPoiCategory category, GoodsPoiCategory previousCategory, boolean removeData);

    /**
     * 更新分类数据
     */
    public abstract boolean updateSpu(GoodsPoiCategory category, boolean pinned, GoodsSpu goods);

    /**
     * 查找spu是否在数据源中
     */
    public abstract boolean hasSpu(GoodsPoiCategory category, long spuId);

    /**
     * 按分类请求spu列表数据
     */
    public abstract boolean dispatchSpuRequest(int index, GoodsPoiCategory category, GoodsPoiCategory previousCategory, @NonNull ContentCallback callback, GoodsSpu goods);


    /**
     * 查找分类下商品的位置
     */
    public abstract int indexOfSpu(GoodsPoiCategory category, GoodsSpu spu);

    /**
     * 请求分类
     *
     * @param toggleId       菜单分组toggleId
     * @param filterCategory 筛选分类
     * @param sortType       排序类型，-1时取分类的排序类型
     * @return 是否发起了请求
     */
    public final boolean requestCategory(int toggleId, PoiCategory filterCategory, GoodsPoiCategory previousCategory, int sortType, @NonNull ContentCallback callback, GoodsSpu goods, long delay) {
        // In this case, and when the category cannot be resolved, no state is built and the
        // callback is never called.
        if (filterCategory == null || loading) {
            return false;
        }
        // 过滤好的分类
        GoodsPoiCategory resolveCategory = resolveCategory(filterCategory);
        if (resolveCategory == null) {
            return false;
        }

        // Example: sortType -1 with a resolved category whose sortType is 3 gives 3. If that
        // category's sortType is also negative, the value falls to 1, so the state never carries a
        // negative sort type.
        if (sortType == -1) {
            sortType = resolveCategory.sortType;
        }
        if (sortType < 0) {
            sortType = 1;
        }

        CategoryFilterState filterState = new CategoryFilterState();
        filterState.index = toggleId;
        filterState.previousCategory = previousCategory;
        filterState.category = resolveCategory;
        filterState.sortType = sortType;
        // The name is the poi id from the last response, as text; count starts at 0 and the delay
        // is stored as expireTime.
        filterState.name = String.valueOf(poiId);
        filterState.count = 0;
        filterState.expireTime = delay;
        // The load runs in the subclass; a true return only means a load was dispatched, and
        // results arrive later through the callback.
        dispatchLoad(filterState, callback, null);
        return true;
    }

    @Nullable
    private GoodsPoiCategory resolveCategory(PoiCategory filterCategory) {
        if (filterCategory == null) {
            return null;
        }
        // Examples: a plain PoiCategory, or an aggregation category with no children, maps to
        // currentCategory, which can be null and then makes requestCategory return false. A
        // category with exactly one child maps to that child, and one with two or more children is
        // returned as is.
        if (!(filterCategory instanceof GoodsPoiCategory)) {
            return currentCategory;
        }
        GoodsPoiCategory goodsPoiCategory = (GoodsPoiCategory) filterCategory;
        // 没有子分类的聚合分类使用默认分类
        if (goodsPoiCategory.aggregationActivityTags && CollectionUtils2.isEmpty(goodsPoiCategory.childGoodPoiCategory)) {
            return currentCategory;
        }
        // 只有一个子分类时直接使用该子分类
        if (CollectionUtils2.size(goodsPoiCategory.childGoodPoiCategory) == 1) {
            return CollectionUtils2.get(goodsPoiCategory.childGoodPoiCategory, 0);
        }
        return goodsPoiCategory;
    }


    /**
     * 请求后结果回调
     */
    public interface ContentCallback {


        /**
         * Called on success and on failure; menu is null after a failed load. The last four
         * arguments are either all passed or all null, following the rules in loadSuccess.
         */
        void onSuccess(
                CategoryFilterState filterState,
                List<GoodsSpu> menu,
                @Nullable List<PoiItem> poiItems,
                Poi.CouponSummary discountInfo,
                PoiMemberInfo memberInfo,
                RestMenuResponse.InviteCouponsInfo inviteCouponsInfo
        );

        /**
         * On failure this comes first, followed by an onSuccess call with a null menu.
         */
        void onFailure(CategoryFilterState filterState, @NonNull String message);
    }

    public final void updateFromResponse(IMarketResponse result) {


        // A null response changes nothing. A response without categories still updates poiId and
        // inviteCouponsInfo, then leaves the rest of the state from the previous response.
        if (result == null) {
            return;
        }
        //刷新门店Id
        poiId = result.getPoiId();
        inviteCouponsInfo = result.getInviteCouponsInfo();

        List<GoodsPoiCategory> goodsPoiCategories = result.getGoodsPoiCategories();
        if (goodsPoiCategories == null) {
            return;
        }
        // Recomputed from scratch for each response that carries categories.
        aggregationActive = false;
        List<GoodsPoiCategory> aggregationCategories = new ArrayList<>();//保存聚合分类
        //绑定分类和菜单
        for (GoodsPoiCategory goodsPoiCategory : goodsPoiCategories) {
            if (goodsPoiCategory != null) {
                if (goodsPoiCategory.aggregationActivityTags) {
                    aggregationActive = true;
                    aggregationCategories.add(goodsPoiCategory);
                }
                if (CollectionUtils2.isNotEmpty(goodsPoiCategory.childGoodPoiCategory)) {
                    //绑定二级分类
                    for (GoodsPoiCategory category : goodsPoiCategory.childGoodPoiCategory) {
                        if (category != null && CollectionUtils2.isNotEmpty(category.spus)) {
                            bindSpus(category, category.spus, category.spuIds);
                        }
                    }
                    // A lone child of a non-aggregation category takes the parent's tag
                    // description as its parent name; resolveCategory shows such a child in place
                    // of its parent.
                    if (CollectionUtils2.size(goodsPoiCategory.childGoodPoiCategory) == 1) {
                        GoodsPoiCategory child = CollectionUtils2.get(goodsPoiCategory.childGoodPoiCategory, 0);
                        if (child != null && !goodsPoiCategory.aggregationActivityTags) {
                            child.setParentCategoryName(goodsPoiCategory.getTagDescription());
                        }
                    }
                }
                // 绑定一级分类
                if (CollectionUtils2.isNotEmpty(goodsPoiCategory.spus)) {
                    bindSpus(goodsPoiCategory, goodsPoiCategory.spus, goodsPoiCategory.spuIds);
                }
            }
        }

        //默认选第一个非聚合分类
        GoodsPoiCategory firstParentCate = null;
        // Example: for [aggregation A, B with children b1 and b2, C] the default becomes b1. If B
        // had no children it would be B itself, and with only aggregation categories it is null.
        for (GoodsPoiCategory cate : goodsPoiCategories) {
            if (cate != null && !cate.aggregationActivityTags) {
                firstParentCate = cate;
                break;
            }
        }
        if (firstParentCate != null) {
            currentCategory = CollectionUtils2.get(firstParentCate.childGoodPoiCategory, 0);
            if (currentCategory == null) {
                currentCategory = firstParentCate;
            }
        } else {
            currentCategory = null;
        }


        // Both lists are emptied on every response with categories, so operation data from an
        // earlier response does not remain.
        operationCategories.clear();
        poiItems.clear();

        //解析运营分类数据
        if (result.getOperationPoiCategory() != null) {
            OperationPoiCategory poiCategory = result.getOperationPoiCategory();
            if (poiCategory != null) {
                List<PoiItem> items = poiCategory.getPoiItemsForMarket();
                // The coupon summary comes from the PoiManager's poi, not from this response, so
                // the outcome depends on what the PoiManager holds at this moment.
                Poi.CouponSummary discountInfo = getCouponSummary();
                // Operation data is kept when there are items or a coupon summary. poiItems is
                // filled in both modes, but the operation category itself is recorded only without
                // aggregation.
                if (CollectionUtils2.isNotEmpty(items) || discountInfo != null) {
                    if (!aggregationActive) {
                        operationCategories.add(poiCategory);
                    }
                    poiItems.addAll(items);
                }
            }
        }


        //填充选中分类的SPU数据
        if (result.getSelectPoiCategory() != null) {
            PoiCategory poiCategory = result.getSelectPoiCategory();
            if (poiCategory instanceof GoodsPoiCategory) {
                GoodsPoiCategory goodsPoiCategory = (GoodsPoiCategory) poiCategory;
                if (CollectionUtils2.isNotEmpty(goodsPoiCategory.spus)) {
                    bindSpus(goodsPoiCategory, goodsPoiCategory.spus, goodsPoiCategory.spuIds);
                }
            }
        }

        if (aggregationCategories.size() != 0) {
            //条件过滤，不显示空的聚合分类
            PoiMemberInfo memberInfo = getMemberInfo();
            // Aggregation categories count as empty when nothing could fill them: no coupon
            // summary, no poi items, no membership to offer (member info absent, membership
            // unsupported, or the user already a member) and no invite coupon.
            boolean isHide = (getCouponSummary() == null &&
                    CollectionUtils2.isEmpty(poiItems)
                    && (memberInfo == null || !memberInfo.isSupportMember || memberInfo.isPoiMember)
                    && (inviteCouponsInfo == null || inviteCouponsInfo.inviteCoupon == null)
            );
            if (isHide) {
                // Only aggregation categories without children are removed, and they are removed
                // from the response's own category list; those with children stay.
                for (GoodsPoiCategory aggregationCategory : aggregationCategories) {
                    if (aggregationCategory == null || CollectionUtils2.isEmpty(aggregationCategory.childGoodPoiCategory)) {
                        goodsPoiCategories.remove(aggregationCategory);
                    }
                }
            }
        }


        categories = new ArrayList<>(CollectionUtils2.merge((Collection<PoiCategory>[]) new Collection[]{}));
    }
}
