/*
 * Drives the goods list: it takes the list view's callbacks (category and item clicks, exposures,
 * load-more and pull-refresh) and turns them into tracking events, detail-page navigation and load
 * requests on GoodsListTemplet. It reads and drives the templet's own state, such as normalRender,
 * currentPoiCategory and its list views. Menu queries go to menuModel, and load results come back
 * through DataLoadCallback, which either renders a category or clears the list and shows a toast.
 * Each method except getPoiManager first asks PatchProxy whether a hot patch covers the call and,
 * if so, dispatches to it instead of running its own logic. The constructor must run before any
 * callback, because it captures the activity, PoiManager and load callback used throughout.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.templet.v66.GoodsListTemplet;
import com.sankuai.waimai.store.goods.list.templet.v66.adapter.GoodsSectionAdapter;
import com.sankuai.waimai.store.goods.list.templet.v66.model.AbstractShopContentModel;
import com.sankuai.waimai.store.goods.list.templet.v66.model.CategoryFilterState;
import com.sankuai.waimai.store.goods.list.templet.v66.view.GoodsListView;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsLogField;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiItem;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiMemberInfo;
import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.store.platform.domain.manager.goods.GoodsManager;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.util.FloatHolder;
import com.sankuai.waimai.store.util.StatUtils;
import com.sankuai.waimai.store.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sits between GoodsListView and GoodsListTemplet: view events come in through the Callback
 * interface, and most of the resulting work is done by reaching into the templet's fields and
 * calling its methods.
 */
public final class GoodsListPresenter implements GoodsListView.Callback {
    /**
     * Hot-patch hook checked at the top of each method of this class; when PatchProxy reports
     * support for a call, the patch handles it.
     */
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from the context once in the constructor; it is used for tracking page info, toasts,
     * routing, and as the ExposeTarget for category exposure.
     */
    private Activity activity;
    public GoodsListContext delegate;
    GoodsListTemplet listController;
    /**
     * Not set by the constructor. While it is null, getCategories returns an empty list, the
     * boolean queries return false, and findCategory returns null.
     */
    public AbstractShopContentModel menuModel;
    private PoiManager poiManager;
    /**
     * Created in the constructor and handed to menuModel.requestCategory by tryCategoryLoad, so
     * category load results reach DataLoadCallback.
     */
    public AbstractShopContentModel.ContentCallback callback;

    /**
     * An inner, non-static class, so it needs this presenter instance and reads listController at
     * the moment a result arrives rather than when the request was made.
     */
    public final class DataLoadCallback implements AbstractShopContentModel.ContentCallback {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * Forwards a loaded category, with its position taken from the filter state, to the
         * templet for rendering. If listController is null, the result is dropped.
         */
        @Override
        public void onSuccess(CategoryFilterState categoryFilterState, List<GoodsSpu> list, @Nullable List<PoiItem>
                poiItems, Poi.CouponSummary couponSummary, PoiMemberInfo poiMemberInfo, RestMenuResponse.InviteCouponsInfo menuExtra) {
            Object[] params = {categoryFilterState, list, poiItems, couponSummary, poiMemberInfo, menuExtra};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            } else if (GoodsListPresenter.this.listController != null) {
                GoodsListPresenter.this.listController.renderCategory(categoryFilterState.index, categoryFilterState.category, list, poiItems, couponSummary, poiMemberInfo, menuExtra);
            }
        }

        /**
         * On a failed load, the templet's list is cleared and the non-null message is toasted on
         * the templet's activity. If GoodsListTemplet has a patch for this step, the patch handles
         * it instead and the list is left as it is.
         */
        @Override
        public void onFailure(CategoryFilterState categoryFilterState, @NonNull String message) {
            Object[] params = {categoryFilterState, message};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            } else if (GoodsListPresenter.this.listController != null) {
                GoodsListTemplet templet = GoodsListPresenter.this.listController;
                Object[] templetParams = {message};
                ChangeQuickRedirect templetRedirect = GoodsListTemplet.patchRedirect;
                if (PatchProxy.isSupport(templetParams, templet, templetRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(templetParams, templet, templetRedirect, false, "");
                    return;
                }
                templet.clearGoodsList();
                ToastUtils.show(templet.activity, message);
            }
        }

        /**
         * Private, so only this presenter can create it (see the constructor). The patch dispatch
         * here does not skip any work, because the constructor has no body of its own.
         */
        private DataLoadCallback() {
            if (PatchProxy.isSupport(new Object[]{GoodsListPresenter.this}, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{GoodsListPresenter.this}, this, patchRedirect, false, "");
            }
        }
    }

    /**
     * Never returns null: without a menu model it returns a new empty list, and otherwise it
     * returns the model's category list.
     */
    public List<PoiCategory> getCategories() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else if (this.menuModel == null) {
            return new ArrayList();
        } else {
            return this.menuModel.getCategories();
        }
    }

    /**
     * Gives the position of the goods item within the category, as reported by the menu model;
     * buildStatParams puts it under the "index" key. menuModel is dereferenced without a check.
     */
    private int getSpuIndex(GoodsPoiCategory goodsPoiCategory, GoodsSpu goodsSpu) {
        if (PatchProxy.isSupport(new Object[]{goodsPoiCategory, goodsSpu}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{goodsPoiCategory, goodsSpu}, this, patchRedirect, false, "")).intValue();
        }
        return this.menuModel.indexOfSpu(goodsPoiCategory, goodsSpu);
    }

    /**
     * True only when a menu model exists and it reports that the category holds an item with the
     * given id.
     */
    public boolean isCategorySelectable(GoodsPoiCategory goodsPoiCategory, long id) {
        if (PatchProxy.isSupport(new Object[]{goodsPoiCategory, new Long(id)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{goodsPoiCategory, new Long(id)}, this, patchRedirect, false, "")).booleanValue();
        } else if (this.menuModel == null || !this.menuModel.hasSpu(goodsPoiCategory, id)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Asks the menu model to request a category, passing the shared DataLoadCallback and null for
     * the extra argument. The result is false when there is no model or the model declines the
     * request, so callers can tell whether a load was started.
     */
    public boolean tryCategoryLoad(int requestType, PoiCategory poiCategory, GoodsPoiCategory goodsPoiCategory, int sortType, long id) {
        Object[] params = {Integer.valueOf(requestType), poiCategory, goodsPoiCategory, Integer.valueOf(sortType), new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "")).booleanValue();
        } else if (this.menuModel == null || !this.menuModel.requestCategory(requestType, poiCategory, goodsPoiCategory, sortType, this.callback, null, id)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Asks the menu model whether more items can be taken in on one side of a category. onLoadMore
     * passes loadMore=true with the last shown item, and onRefresh passes false with the first
     * shown item. The result is false when there is no model.
     */
    public boolean canAddSpu(GoodsPoiCategory goodsPoiCategory, boolean loadMore, GoodsSpu goodsSpu) {
        Object[] params = {goodsPoiCategory, loadMore ? (byte) 1 : 0, goodsSpu};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "")).booleanValue();
        } else if (this.menuModel == null || !this.menuModel.updateSpu(goodsPoiCategory, loadMore, goodsSpu)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Resolves the neighbouring category from the menu model's view of the current top-level
     * category. onLoadMore calls it with loadMore=true to get the next category, and onRefresh
     * calls it with false to get the previous one. The result is null without a model.
     */
    public GoodsPoiCategory findCategory(GoodsPoiCategory goodsPoiCategory, GoodsPoiCategory currentCategory, boolean loadMore) {
        Object[] params = {goodsPoiCategory, currentCategory, loadMore ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (GoodsPoiCategory) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
        } else if (this.menuModel == null) {
            return null;
        } else {
            return this.menuModel.resolveCategory(goodsPoiCategory, currentCategory, loadMore);
        }
    }

    /**
     * Only records an exposure when the hosting activity implements ExposeTarget; otherwise the
     * call does nothing.
     */
    @Override
    public void onCategoryExpose(@NonNull View view, @NonNull GoodsPoiCategory goodsPoiCategory, int i) {
        Object[] params = {view, goodsPoiCategory, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
        } else if (this.activity instanceof ExposeTarget) {
            String tagCode = goodsPoiCategory.getTagCode();
            // The exposure key joins the tag code and position with a dash, so tag code "t5" at
            // position 2 gives "t5-2".
            ExposeEntity exposeEntity = new ExposeEntity("", view, "" + tagCode + "-" + i);
            exposeEntity.put("category_name", goodsPoiCategory.getTagName()).put("category_index", Integer.valueOf(this.listController.getCategoryGroupIndex())).put("category_type", Integer.valueOf(goodsPoiCategory.type)).put("container_type", Integer.valueOf(this.poiManager.getContainerType())).put("", Long.valueOf(this.poiManager.getPoiId())).put("category_id", tagCode).put("sort_cate", Integer.valueOf(i));
            ExposeManager.getInstance().addExpose((ExposeTarget) this.activity, exposeEntity);
        }
    }

    /**
     * Sends the click event, marks the coming refresh as user-triggered, then switches the templet
     * to the clicked category.
     */
    @Override
    public void onCategoryClick(@NonNull GoodsPoiCategory goodsPoiCategory, int i, int sortType) {
        Object[] params = {goodsPoiCategory, Integer.valueOf(i), Integer.valueOf(sortType)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            return;
        }
        JudasTracker.create(this.delegate.getPageId(), "").setPageInfo(this.activity).put("category_name", goodsPoiCategory.getTagName()).put("category_index", Integer.valueOf(this.listController.getCategoryGroupIndex())).put("category_type", Integer.valueOf(goodsPoiCategory.type)).put("container_type", Integer.valueOf(this.poiManager.getContainerType())).put("", Long.valueOf(this.poiManager.getPoiId())).put("category_id", goodsPoiCategory.getTagCode()).put("sort_cate", Integer.valueOf(i)).put("sort_type", Integer.valueOf(sortType)).send();
        // Set before switchCategory, so the refresh controller sees the switch as coming from the
        // user.
        this.listController.refreshController.setUserTriggered(true);
        GoodsListTemplet templet = this.listController;
        Object[] templetParams = {goodsPoiCategory, Integer.valueOf(sortType)};
        ChangeQuickRedirect templetRedirect = GoodsListTemplet.patchRedirect;
        // If GoodsListTemplet has a patch for this step, it handles the switch; the click event
        // and the user-triggered flag have already been recorded by then.
        if (PatchProxy.isSupport(templetParams, templet, templetRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(templetParams, templet, templetRedirect, false, "");
            return;
        }
        // The request type depends on the render mode: 9 under normal rendering, 1 otherwise. Both
        // switch from the templet's current goods category with the chosen sort type.
        if (templet.normalRender) {
            templet.switchCategory(9, goodsPoiCategory, templet.currentGoodsCategory, sortType, false);
            return;
        }
        templet.switchCategory(1, goodsPoiCategory, templet.currentGoodsCategory, sortType, false);
    }

    /**
     * Does nothing for a null item. Otherwise it stores the category on the shared GoodsManager
     * singleton, then opens the detail page with the shop's Poi and the float holder.
     */
    private void openSpuDetail(GoodsPoiCategory goodsPoiCategory, GoodsSpu goodsSpu, FloatHolder floatHolder) {
        GoodsPoiCategory category = goodsPoiCategory;
        GoodsSpu spu = goodsSpu;
        FloatHolder holder = floatHolder;
        if (PatchProxy.isSupport(new Object[]{category, spu, holder}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{category, spu, holder}, this, patchRedirect, false, "");
        } else if (spu != null) {
            GoodsManager.getInstance().poiCategory = category;
            GoodsRouter.openGoodsDetail(this.activity, spu, this.poiManager.poi, holder);
        }
    }

    @Override
    public void onSpuClick(@NonNull GoodsPoiCategory goodsPoiCategory, @NonNull GoodsSpu goodsSpu, FloatHolder floatHolder, int i) {
        Object[] params = {goodsPoiCategory, goodsSpu, floatHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            return;
        }
        Map<String, Object> buildStatParams = buildStatParams(goodsPoiCategory, goodsSpu);
        buildStatParams.put("", Integer.valueOf(goodsSpu.isFreeget ? 1 : 0));
        buildStatParams.put("activity_id", goodsSpu.isFreeget ? goodsSpu.activityID : "");
        // Requires a non-empty SKU list, because the first SKU's id is reported.
        buildStatParams.put("", goodsSpu.getSkuList().get(0).getSkuId());
        buildStatParams.put("food_activity_type", Integer.valueOf(goodsSpu.activityType));
        JudasTracker.create(this.delegate.getPageId(), "").setPageInfo(AppUtil.generatePageInfoKey(this.activity)).putAll(buildStatParams).send();
        openSpuDetail(goodsPoiCategory, goodsSpu, floatHolder);
    }

    @Override
    public void onSpuAction(GoodsPoiCategory goodsPoiCategory, GoodsSpu goodsSpu, View view, FloatHolder floatHolder, int i) {
        Object[] params = {goodsPoiCategory, goodsSpu, view, floatHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            return;
        }
        if (goodsSpu.isManySku()) {
            openSpuDetail(goodsPoiCategory, goodsSpu, floatHolder);
        } else {
            this.listController.refreshController.onGoodsItemClick(this.activity, view, this.poiManager.getPoiId(), goodsSpu);
        }
        Map<String, Object> buildStatParams = buildStatParams(goodsPoiCategory, goodsSpu);
        buildStatParams.put("", goodsSpu.getSkuList().get(0).getSkuId());
        buildStatParams.put("", Integer.valueOf(goodsSpu.isFreeget ? 1 : 0));
        buildStatParams.put("activity_id", goodsSpu.isFreeget ? goodsSpu.activityID : "");
        buildStatParams.put("food_activity_type", Integer.valueOf(goodsSpu.activityType));
        buildStatParams.put("stid", StatUtils.extractStid(goodsSpu.getPicture()));
        JudasTracker.create(this.delegate.getPageId(), "").setPageInfo(AppUtil.generatePageInfoKey(this.activity)).putAll(buildStatParams).send();
    }

    @Override
    public void onSpuExpose(GoodsPoiCategory goodsPoiCategory, GoodsSpu goodsSpu, int i) {
        Object[] params = {goodsPoiCategory, goodsSpu, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            return;
        }
        Map<String, Object> buildStatParams = buildStatParams(goodsPoiCategory, goodsSpu);
        this.listController.refreshController.reportSpuExpose(this.activity, goodsSpu, buildStatParams);
        buildStatParams.put("", goodsSpu.getSkuList().get(0).getSkuId());
        JudasTracker.create(this.delegate.getPageId(), "").setPageInfo(this.activity).putAll(buildStatParams).send();
    }

    @Override
    public PoiManager getPoiManager() {
        return this.poiManager;
    }

    @Override
    public Map<String, Object> buildStatParams(GoodsPoiCategory goodsPoiCategory, GoodsSpu goodsSpu) {
        GoodsPoiCategory category = goodsPoiCategory;
        GoodsSpu spu = goodsSpu;
        boolean hasChildren = true;
        if (PatchProxy.isSupport(new Object[]{category, spu}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{category, spu}, this, patchRedirect, false, "");
        }
        HashMap hashMap = new HashMap(18);
        if (category == null || spu == null) {
            return hashMap;
        }
        hashMap.put("", Long.valueOf(this.poiManager.getPoiId()));
        hashMap.put("container_type", Integer.valueOf(this.poiManager.getContainerType()));
        hashMap.put("", spu.id);
        hashMap.put("category_id", this.listController.getSelectedPoiCategory().getTagCode());
        hashMap.put("category_name", this.listController.getSelectedPoiCategory().getTagName());
        hashMap.put("category_index", Integer.valueOf(this.listController.getCategoryGroupIndex()));
        hashMap.put("category_type", Integer.valueOf(category == null ? "-1" : category.type));
        // Second-level fields are filled only when the selected category is a GoodsPoiCategory
        // with non-empty children. In that case the argument category's tag code and name are
        // reported as the second level; otherwise they are empty strings.
        if (!(this.listController.getSelectedPoiCategory() instanceof GoodsPoiCategory) || !CollectionUtils2.isNotEmpty((Collection) ((GoodsPoiCategory) this.listController.getSelectedPoiCategory()).childGoodPoiCategory)) {
            hasChildren = false;
        }
        hashMap.put("category_sec_id", hasChildren ? category.getTagCode() : "");
        // A child index of -7 is reported as 0; any other value is passed through.
        hashMap.put("category_sec_index", Integer.valueOf(this.listController.getCategoryChildIndex() != -7 ? this.listController.getCategoryChildIndex() : 0));
        hashMap.put("category_sec_name", hasChildren ? category.getTagName() : "");
        hashMap.put("", Integer.valueOf(spu.activityType));
        hashMap.put("product_index", 9999);
        hashMap.put("rec_trace_id", "");
        hashMap.put("index", Integer.valueOf(getSpuIndex(category, spu)));
        // Reported as 1 when the item has non-empty friend praise text, otherwise 0.
        hashMap.put("friend_praise", Integer.valueOf(!TextUtils.isEmpty(goodsSpu.getFriendPraiseContent()) ? 1 : 0));
        GoodsLogField goodLogField = goodsSpu.getGoodLogField();
        // Empty string when the item has no log field.
        hashMap.put("product_tag", goodLogField == null ? "" : goodLogField.getLabelTypeList());
        return hashMap;
    }

    // Loads the next page of the current category, else the following category, else marks the list end.
    @Override
    public void onLoadMore() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        // The templet's patch hook is checked separately, so a patch on GoodsListTemplet can take
        // over load-more even when this presenter is not patched.
        GoodsListTemplet templet = this.listController;
        Object[] templetParams = new Object[0];
        ChangeQuickRedirect templetRedirect = GoodsListTemplet.patchRedirect;
        if (PatchProxy.isSupport(templetParams, templet, templetRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(templetParams, templet, templetRedirect, false, "");
            return;
        }
        // The anchor is the category of the last shown item, or the current category when the list
        // is empty; the last item is passed along so loading continues after it.
        if (templet.currentPoiCategory instanceof GoodsPoiCategory) {
            GoodsSectionAdapter.Item lastSpu = templet.goodsListView.getLastSpu();
            GoodsPoiCategory category;
            if (lastSpu == null) {
                category = (GoodsPoiCategory) templet.currentPoiCategory;
            } else {
                category = lastSpu.category;
            }
            // Under normal rendering only the anchor's own next page is loaded (type 7), and the
            // bottom flag is set to the opposite of hasNextPage. This branch always returns, so
            // neighbouring categories are never loaded here.
            if (templet.normalRender) {
                if (category.hasNextPage) {
                    templet.goodsListView.setLoadingMore(true);
                    templet.handleSpuClick(7, category, lastSpu != null ? lastSpu.spu : null);
                }
                templet.goodsListView.setReachedBottom(!category.hasNextPage);
                return;
            }
            templet.goodsListView.setDispatchNestedPreFling(true);
            // First choice: more items in the anchor category (type 5). The footer pull is
            // disabled while the load runs.
            if (templet.presenter.canAddSpu(category, true, lastSpu == null ? null : lastSpu.spu)) {
                templet.goodsListView.setReachedBottom(false);
                templet.goodsListView.setLoadingMore(true);
                templet.pullRefreshView.setFooterPullRefreshEnable(false);
                templet.handleSpuClick(5, category, lastSpu != null ? lastSpu.spu : null);
                return;
            }
            // Second choice: the next category (type 4), but only if it is not already in the
            // list, which stops the same category from being added twice.
            GoodsPoiCategory nextCategory = templet.presenter.findCategory(templet.currentGoodsCategory, category, true);
            if (nextCategory != null && !templet.goodsListView.containsCategory(nextCategory)) {
                templet.goodsListView.setReachedBottom(false);
                templet.goodsListView.setLoadingMore(true);
                templet.pullRefreshView.setFooterPullRefreshEnable(false);
                templet.handleSpuClick(4, category, lastSpu != null ? lastSpu.spu : null);
                return;
            }
        }
        // Reached when neither choice applied, or when the current category is not a
        // GoodsPoiCategory. Outside normal rendering, the next category in the sidebar is
        // requested with type 13 and the footer pull is left on.
        if (!templet.normalRender) {
            PoiCategory nextPoiCategory = templet.categoryListView.getNextPoiCategory();
            if (nextPoiCategory != null) {
                templet.pullRefreshView.setFooterPullRefreshEnable(true);
                templet.goodsListView.setReachedBottom(false);
                templet.requestCategory(13, nextPoiCategory);
                return;
            }
        }
        // Nothing more to load: the footer pull is turned off and the list is marked as at its
        // bottom.
        templet.pullRefreshView.setFooterPullRefreshEnable(false);
        templet.goodsListView.setReachedBottom(true);
    }

    // Loads the goods above the first visible one, else the previous category, else marks the list top.
    @Override
    public void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        GoodsListTemplet templet = this.listController;
        Object[] templetParams = new Object[0];
        ChangeQuickRedirect templetRedirect = GoodsListTemplet.patchRedirect;
        if (PatchProxy.isSupport(templetParams, templet, templetRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(templetParams, templet, templetRedirect, false, "");
            return;
        }
        // Under normal rendering a pull-down does nothing here.
        if (!templet.normalRender) {
            if (templet.currentPoiCategory instanceof GoodsPoiCategory) {
                // Mirrors onLoadMore upward: the anchor is the first shown item's category, or the
                // current category when the list is empty.
                GoodsSectionAdapter.Item firstSpu = templet.goodsListView.getFirstSpu();
                GoodsPoiCategory category;
                if (firstSpu == null) {
                    category = (GoodsPoiCategory) templet.currentPoiCategory;
                } else {
                    category = firstSpu.category;
                }
                GoodsListPresenter presenter = templet.presenter;
                // First choice: items above the first shown one in the same category (type 6),
                // with the header pull turned off during the load.
                if (presenter.canAddSpu(category, false, firstSpu == null ? null : firstSpu.spu)) {
                    templet.goodsListView.setDispatchNestedPreFling(false);
                    templet.goodsListView.setReachedTop(false);
                    templet.pullRefreshView.setHeaderPullRefreshEnable(false);
                    templet.handleSpuClick(6, category, firstSpu != null ? firstSpu.spu : null);
                    return;
                }
                // Second choice: the previous category (type 3), only if it is not already in the
                // list.
                GoodsPoiCategory previousCategory = templet.presenter.findCategory(templet.currentGoodsCategory, category, false);
                if (previousCategory != null && !templet.goodsListView.containsCategory(previousCategory)) {
                    templet.goodsListView.setDispatchNestedPreFling(false);
                    templet.goodsListView.setReachedTop(false);
                    templet.pullRefreshView.setHeaderPullRefreshEnable(false);
                    templet.handleSpuClick(3, category, firstSpu != null ? firstSpu.spu : null);
                    return;
                }
            }
            // Otherwise, if the previous sidebar category is a GoodsPoiCategory, it is requested
            // with type 12 and the header pull stays on. If there is no such category, the list is
            // marked as at its top.
            PoiCategory prePoiCategory = templet.categoryListView.getPrePoiCategory();
            // Nested pre-fling dispatch is turned back on before the last steps, whereas the item
            // and category branches above turn it off.
            templet.goodsListView.setDispatchNestedPreFling(true);
            if (prePoiCategory instanceof GoodsPoiCategory) {
                templet.goodsListView.setReachedTop(false);
                templet.pullRefreshView.setHeaderPullRefreshEnable(true);
                templet.requestCategory(12, prePoiCategory);
                return;
            }
            templet.goodsListView.setReachedTop(true);
            templet.pullRefreshView.setHeaderPullRefreshEnable(false);
        }
    }

    /**
     * Makes the given category current in the templet and marks it selected in the sidebar, the
     * sub-category tabs and the category adapter.
     */
    @Override
    public void onSelect(GoodsPoiCategory goodsPoiCategory) {
        Object[] params = {goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            return;
        }
        GoodsListTemplet templet = this.listController;
        Object[] templetParams = {goodsPoiCategory};
        ChangeQuickRedirect templetRedirect = GoodsListTemplet.patchRedirect;
        if (PatchProxy.isSupport(templetParams, templet, templetRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(templetParams, templet, templetRedirect, false, "");
            return;
        }
        // Set first, because later reads such as onLoadMore, onRefresh and isAggregationCategory
        // use currentPoiCategory.
        templet.currentPoiCategory = goodsPoiCategory;
        templet.categoryListView.setSelectCategory(goodsPoiCategory);
        templet.subCategoryTabView.setCategory(goodsPoiCategory);
        templet.categoryAdapter.setSelectedCategory(goodsPoiCategory);
        templet.categoryListView.setSelectCategory(goodsPoiCategory);
    }

    @Override
    public boolean isAggregationCategory() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "")).booleanValue();
        }
        GoodsListTemplet templet = this.listController;
        Object[] templetParams = new Object[0];
        ChangeQuickRedirect templetRedirect = GoodsListTemplet.patchRedirect;
        if (PatchProxy.isSupport(templetParams, templet, templetRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(templetParams, templet, templetRedirect, false, "")).booleanValue();
        }
        // True when the current category is a GoodsPoiCategory, except when it has
        // aggregationActivityTags set and no children. For example, a tagged category with two
        // children gives true, and the same category with no children gives false.
        boolean isGoodsCategory = templet.currentPoiCategory instanceof GoodsPoiCategory;
        if (isGoodsCategory && templet.currentPoiCategory.aggregationActivityTags
                && CollectionUtils2.isEmpty(((GoodsPoiCategory) templet.currentPoiCategory).childGoodPoiCategory)) {
            return false;
        }
        return isGoodsCategory;
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        GoodsListTemplet templet = this.listController;
        Object[] templetParams = new Object[0];
        ChangeQuickRedirect templetRedirect = GoodsListTemplet.patchRedirect;
        if (PatchProxy.isSupport(templetParams, templet, templetRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(templetParams, templet, templetRedirect, false, "");
            return;
        }
        templet.goodsListView.setLoadingMore(true);
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        GoodsListTemplet templet = this.listController;
        Object[] templetParams = new Object[0];
        ChangeQuickRedirect templetRedirect = GoodsListTemplet.patchRedirect;
        if (PatchProxy.isSupport(templetParams, templet, templetRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(templetParams, templet, templetRedirect, false, "");
            return;
        }
        templet.goodsListView.setLoadingMore(false);
    }

    /**
     * Captures the context, its activity and PoiManager, and the templet, then creates
     * DataLoadCallback. The callback is created last, and menuModel is left unset.
     */
    public GoodsListPresenter(GoodsListContext goodsListContext, GoodsListTemplet goodsListTemplet) {
        Object[] params = {goodsListContext, goodsListTemplet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "");
            return;
        }
        this.delegate = goodsListContext;
        this.activity = goodsListContext.getActivity();
        this.listController = goodsListTemplet;
        this.poiManager = goodsListContext.getPoiManager();
        this.callback = new DataLoadCallback();
    }
}
