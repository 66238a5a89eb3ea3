/*
 * Connects a two-level category list to a goods list. Public entry points pick a category by tag,
 * by position or by page, drive MarketModel and its CategoryGoodsManager to fetch goods, and push
 * the results to the MarketCallback held in view. Each load passes ResultListener, wrapped in a
 * MarketModel.CategoryLoadListener, so its callbacks later update refresh state, footer state and
 * the pending SPU selection. selectCategoryAt sets selectedCategory and loadNextPage reads it, so
 * paging does nothing until a category has been selected. selectedSpuId and lockedSpuId hold an
 * SPU to highlight, with -1 meaning none.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.business.restaurant.base.repository.model.IMarketResponse;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.model.CategoryGoodsManager;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.model.SpusLoadCallback;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.model.MarketModel;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.model.FirstPageCallback;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.model.SuccessNotifier;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.model.GoodsLoader;
import com.sankuai.waimai.foundation.utils.ItemFilters;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.poi.PoiItem;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.platform.widget.nestedlist.impl.ItemPosition;

import java.util.ArrayList;
import java.util.List;

public final class MarketCategoryPresenter {
    /**
     * Every outer method checks this first with PatchProxy.isSupport. When that reports support,
     * the call goes through accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives all UI updates, and also answers the lookups (loaded, visible, size, empty,
     * selected) that toggleCategory and deselectSpu branch on.
     */
    public MarketCallback view;

    public IMarketResponse response;

    public MarketModel model;
    /**
     * Only selectCategoryAt assigns this. While it is null, both the first-page load and
     * loadNextPage skip fetching.
     */
    @Nullable
    private PoiCategory selectedCategory;
    private ResultListener listener;
    /**
     * Set together with selectedSpuId by setSpuId: it equals the id when setSpuId gets z true and
     * is -1 when z is false. It also starts at -1.
     */
    long lockedSpuId;
    /**
     * The SPU id waiting to be highlighted once goods arrive, with -1 meaning none.
     * clearSelectedSpu reads it, resets it to -1, then searches for it.
     */
    private long selectedSpuId;

    /**
     * Receives MarketModel load results for this presenter. Every callback starts by passing its z
     * flag to updateRefreshState.
     */
    public final class ResultListener implements MarketModel.MarketCallback {
        public ChangeQuickRedirect changeQuickRedirect;

        /**
         * Only the outer constructor creates this, and the same instance is reused for every load.
         */
        private ResultListener() {
            Object[] objArr = {MarketCategoryPresenter.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "25100671bd58dc98a96fd783f11a1883", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "25100671bd58dc98a96fd783f11a1883");
            }
        }

        @Override
        public final void onDataLoaded(PoiCategory poiCategory, GoodsPoiCategory goodsPoiCategory, List<GoodsSpu> list, boolean z) {
            Object[] objArr = {poiCategory, goodsPoiCategory, list, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "18d5f7d44af7f017efd2a49af17f2672", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "18d5f7d44af7f017efd2a49af17f2672");
                return;
            }
            // z true calls view.release(); z false calls view.refresh() here and view.showEmpty()
            // after the list update below.
            MarketCategoryPresenter.updateRefreshState(MarketCategoryPresenter.this, z);
            MarketCategoryPresenter.this.view.updateGoodsList(goodsPoiCategory, list);
            if (!z) {
                MarketCategoryPresenter.this.view.showEmpty();
            }
            MarketCategoryPresenter.updateFooterState(MarketCategoryPresenter.this, goodsPoiCategory);
            // Runs after the goods list is set, so the SPU search in clearSelectedSpu can find the
            // new rows. It ends by calling view.setLoading(false) on every path.
            MarketCategoryPresenter.this.clearSelectedSpu();
        }

        @Override
        public final void onCategoriesLoaded(PoiCategory poiCategory, GoodsPoiCategory goodsPoiCategory, List<PoiCategory> list, List<List<? extends PoiItem>> list2, boolean z) {
            Object[] objArr = {poiCategory, goodsPoiCategory, list, list2, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ee01a031096305ccf15c4c9f5ddad00", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ee01a031096305ccf15c4c9f5ddad00");
                return;
            }
            MarketCategoryPresenter.updateRefreshState(MarketCategoryPresenter.this, z);
            // The category lists and their nested item lists go to the view together, before the
            // footer is updated from goodsPoiCategory.
            MarketCategoryPresenter.this.view.setCategoryItems(list, list2);
            MarketCategoryPresenter.updateFooterState(MarketCategoryPresenter.this, goodsPoiCategory);
            MarketCategoryPresenter.this.clearSelectedSpu();
        }

        @Override
        public final void onLoadFailure(PoiCategory poiCategory, GoodsPoiCategory goodsPoiCategory, @NonNull String str, boolean z) {
            Object[] objArr = {poiCategory, goodsPoiCategory, str, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d6f8db276fafb5712c05f34a54ca6cbd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d6f8db276fafb5712c05f34a54ca6cbd");
                return;
            }
            // The failure path sends the message string to view.selectTag. It does not update the
            // footer or call clearSelectedSpu, so selectedSpuId stays as it was.
            MarketCategoryPresenter.updateRefreshState(MarketCategoryPresenter.this, z);
            MarketCategoryPresenter.this.view.selectTag(str);
        }
    }

    /**
     * Static with an explicit presenter so ResultListener can call it. If the model reports
     * another page for goodsPoiCategory it calls view.onPause(); otherwise it calls
     * view.showError().
     */
    public static void updateFooterState(MarketCategoryPresenter marketCategoryPresenter, GoodsPoiCategory goodsPoiCategory) {
        Object[] objArr=   {goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, marketCategoryPresenter, changeQuickRedirect2, false, "2a81824e450efe4abac946642a0417d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr,marketCategoryPresenter, changeQuickRedirect2, false, "2a81824e450efe4abac946642a0417d4");
            return;
        }

        if (marketCategoryPresenter.model.hasNextPage(goodsPoiCategory)) {
            marketCategoryPresenter.view.onPause();
        } else {
            marketCategoryPresenter.view.showError();
        }
    }

    /**
     * Maps the callback flag to the view: true calls view.release() and false calls
     * view.refresh().
     */
    public static void updateRefreshState(MarketCategoryPresenter marketCategoryPresenter, boolean z) {
       Object[] objArr=  {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2=  changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, marketCategoryPresenter, changeQuickRedirect2, false, "cf7ed38919c8cbe4b03ce60c0dfc725c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, marketCategoryPresenter, changeQuickRedirect2, false, "cf7ed38919c8cbe4b03ce60c0dfc725c");
        } else if (z) {
            marketCategoryPresenter.view.release();
        } else {
            marketCategoryPresenter.view.refresh();
        }
    }

    /**
     * context is only placed in the argument array for the redirect check; it is not stored.
     */
    public MarketCategoryPresenter(Context context, MarketModel marketModel, MarketCallback marketCallback) {
        Object[] objArr=  {context, marketModel, marketCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6f0b39cd0355adda86fcc0f1839068c0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6f0b39cd0355adda86fcc0f1839068c0");
            return;
        }

        // -1 is the "no SPU" sentinel that setSpuId ignores and clearSelectedSpu tests against.
        this.selectedSpuId = -1;
        this.lockedSpuId = -1;
        this.view = marketCallback;
        this.model = marketModel;
        this.listener = new ResultListener();
    }
    /**
     * A null or empty tag does nothing, even when j is set. Otherwise j becomes the pending SPU
     * without locking it. If no category matches the tag, or the match does not expand,
     * clearSelectedSpu drops the SPU and calls view.setLoading(false).
     */
    public final void selectByTagOrSpu(final String str, long j, boolean z) {

        Object[] objArr = {str, Long.valueOf(j), Byte.valueOf((byte) 0)};
       ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7c9375675ae71ac8f4d95b99ee0c935d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7c9375675ae71ac8f4d95b99ee0c935d");
        } else if (!TextUtils.isEmpty(str)) {
            // A j of -1 leaves any earlier selectedSpuId in place, because setSpuId ignores -1.
            setSpuId(j, false);
            if (!selectCategoryByTag(str)) {
                clearSelectedSpu();
            }
        }
    }
    /**
     * Asks the view to find the first adapter item that is a PoiCategory whose tag code or
     * activityTag equals str; result receives the group and child indices. Returns false for an
     * empty tag or when there is no hit.
     */
    public final boolean selectCategoryByTag(final String str) {

        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "870ab04def195a2e87e3ec76214cce33", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "870ab04def195a2e87e3ec76214cce33")).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            ItemPosition result = new ItemPosition();
            this.view.resolveAdapterItem(new ItemFilters.ItemFilter<Object>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean accept(Object obj) {

                    Object[] objArr = {obj};
                   ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "11e88a47c0f1947b4fc0bc80fdd78f35", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "11e88a47c0f1947b4fc0bc80fdd78f35")).booleanValue();
                    } else if (!(obj instanceof PoiCategory)) {
                        return false;
                    } else {
                        PoiCategory poiCategory = (PoiCategory) obj;
                        // str is the receiver of equals and is known to be non-empty here, so a
                        // category with a null tag code or activityTag simply fails the match.
                        return str.equals(poiCategory.getTagCode()) || str.equals(poiCategory.activityTag);
                    }
                }
            }, result);
            // A group hit goes through toggleCategory and a child hit through deselectSpu, both
            // with z false. The boolean they return becomes this method's result.
            if (result.isGroup()) {
                return toggleCategory(result.groupIndex, false);
            }
            if (result.isChild()) {
                return deselectSpu(result.groupIndex, result.childIndex, false);
            }
            return false;
        }
    }
    /**
     * i is the group index and i2 the child index, where -2 means the group row itself. A -1 in
     * either aborts. For example, (3, -2) selects getCategoryAt(3), while (3, 1) selects
     * getChildCategoryAt(3, 1).
     */
    public final void selectCategoryAt(int i, int i2, boolean z) {

        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
       ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c585964d954b21e9b5e21b5a0d26168a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c585964d954b21e9b5e21b5a0d26168a");
        } else if (i != -1 && i2 != -1) {
            MarketCallback marketCallback = this.view;
            this.selectedCategory = i2 == -2 ? marketCallback.getCategoryAt(i) : marketCallback.getChildCategoryAt(i, i2);
            // start loading the first page of the selected category
            Object[] objArr2 = {Integer.valueOf(1), Byte.valueOf((byte) 1)};
            // The model and manager steps below run inline, each behind its own redirect check.
            // They always request page 1.
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "d7fd0ef150193aa4afe689f93f98e8b8", 4611686018427387904L)) {
                ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "d7fd0ef150193aa4afe689f93f98e8b8")).booleanValue();
            } else {
                boolean started = false;
                MarketModel marketModel = this.model;
                PoiCategory category = this.selectedCategory;
                ResultListener resultListener = this.listener;
                Object[] objArr3 = {category, Integer.valueOf(1), resultListener};
                ChangeQuickRedirect modelRedirect = MarketModel.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, marketModel, modelRedirect, false, "ff09311f7edc392866c81b287b44ffbf", 4611686018427387904L)) {
                    started = ((Boolean) PatchProxy.accessDispatch(objArr3, marketModel, modelRedirect, false, "ff09311f7edc392866c81b287b44ffbf")).booleanValue();
                } else if (category != null && !marketModel.loading) {
                    GoodsPoiCategory goodsCategory = marketModel.findCategory(category);
                    if (goodsCategory != null) {
                        // Set before the request is issued, so while it stays true both this path
                        // and loadNextPage refuse to start another load.
                        marketModel.loading = true;
                        CategoryGoodsManager manager = marketModel.loader;
                        Context context = marketModel.context;
                        String poiId = "" + marketModel.poiId;
                        // Binds the shared ResultListener to the category being loaded, so the
                        // reply carries that category.
                        MarketModel.CategoryLoadListener resultHandler = marketModel.new CategoryLoadListener(resultListener, category);
                        Object[] objArr4 = {context, goodsCategory, poiId, Integer.valueOf(1), resultHandler};
                        ChangeQuickRedirect managerRedirect = CategoryGoodsManager.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr4, manager, managerRedirect, false, "bcc89574fe2c286c4dd20c140fcfa5c3", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr4, manager, managerRedirect, false, "bcc89574fe2c286c4dd20c140fcfa5c3");
                        } else {
                            List<GoodsSpu> list;
                            // sort type 1 reuses cached goods when they exist
                            if (1 == goodsCategory.sortType && (list = manager.getSpus(goodsCategory)) != null) {
                                // Posting defers the callback. When this runs on the handler's
                                // thread, setLoading(true) and clearAll below happen before the
                                // cached goods are delivered.
                                manager.mainHandler.post(new SuccessNotifier(manager, resultHandler, goodsCategory, list));
                            } else {
                                GoodsLoader.LoadRequest request = new GoodsLoader.LoadRequest();
                                request.poiId = poiId;
                                request.category = goodsCategory;
                                request.type = goodsCategory.type;
                                // The network request always starts at page index 0 with sort type
                                // 1, whatever the category's own sortType is.
                                request.sortType = 1;
                                request.pageIndex = 0;
                                request.tag = goodsCategory.tag;
                                manager.loader.load(request, context, new SpusLoadCallback(manager, goodsCategory, 1, resultHandler));
                            }
                        }
                        // Set once a GoodsPoiCategory is found, whether the cache, the network or
                        // the redirect handled the request.
                        started = true;
                    }
                }
                // Loading is shown and the list cleared only when a load actually started, so a
                // rejected call leaves the current list visible.
                if (started) {
                    this.view.setLoading(true);
                    this.view.clearAll();
                }
            }
        }
    }
    /**
     * Requests the page after the category's current one, keeping its sortType; for example,
     * currentPage 2 sends pageIndex 3. It depends on selectedCategory having been set by
     * selectCategoryAt.
     */
    public final void loadNextPage() {

        boolean started = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "053b4e23a19acf00a15aab3055e20dd9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "053b4e23a19acf00a15aab3055e20dd9");
            return;
        }
        MarketModel marketModel = this.model;
        PoiCategory category = this.selectedCategory;
        ResultListener resultListener = this.listener;
        Object[] objArr2 = {category, resultListener};
        ChangeQuickRedirect modelRedirect = MarketModel.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, marketModel, modelRedirect, false, "275ba89cb4d12ee0161b8ad60bf45f9c", 4611686018427387904L)) {
            started = ((Boolean) PatchProxy.accessDispatch(objArr2, marketModel, modelRedirect, false, "275ba89cb4d12ee0161b8ad60bf45f9c")).booleanValue();
        } else if (category != null && !marketModel.loading && marketModel.hasNextPage(category)) {
            GoodsPoiCategory goodsCategory = marketModel.findCategory(category);
            if (goodsCategory != null) {
                // Marks the model as busy, which blocks overlapping first-page or next-page loads.
                marketModel.loading = true;
                CategoryGoodsManager manager = marketModel.loader;
                Context context = marketModel.context;
                String poiId = "" + marketModel.poiId;
                MarketModel.CategoryLoadListener resultHandler = marketModel.new CategoryLoadListener(resultListener, category);
                Object[] objArr3 = {context, goodsCategory, poiId, resultHandler};
                ChangeQuickRedirect managerRedirect = CategoryGoodsManager.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, manager, managerRedirect, false, "f890fd3ab125ca795591323c4e925946", 4611686018427387904L)) {
                    ((Boolean) PatchProxy.accessDispatch(objArr3, manager, managerRedirect, false, "f890fd3ab125ca795591323c4e925946")).booleanValue();
                } else if (goodsCategory.hasNextPage) {
                    GoodsLoader.LoadRequest request = new GoodsLoader.LoadRequest();
                    request.poiId = poiId;
                    request.category = goodsCategory;
                    request.type = goodsCategory.type;
                    request.sortType = goodsCategory.sortType;
                    request.pageIndex = goodsCategory.currentPage + 1;
                    request.tag = goodsCategory.tag;
                    // FirstPageCallback receives the manager, the category and the wrapped
                    // listener. The result reaches ResultListener through resultHandler.
                    manager.loader.load(request, context, new FirstPageCallback(manager, goodsCategory, resultHandler));
                }
                // Set once a GoodsPoiCategory is found, independent of the
                // goodsCategory.hasNextPage branch above.
                started = true;
            }
        }
        if (started) {
            // view.reset() runs only when a load started; a guarded-out call leaves the view
            // untouched.
            this.view.reset();
        }
    }
    public final ArrayList<PoiCategory> getCategories() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5612914761b8502c25a24ca92fb8d440", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5612914761b8502c25a24ca92fb8d440");
        }
        // Returns the model's own list rather than a copy, so changes a caller makes show up in
        // the model.
        return this.model.categories;
    }
    /**
     * Reads through the model to its CategoryGoodsManager, the same store whose getSpus result the
     * sort-type-1 first-page path reuses instead of fetching.
     */
    public final List<GoodsSpu> getSpus(GoodsPoiCategory goodsPoiCategory) {

        Object[] objArr = {goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5f0dc1a2033701bccf4a58faf0f817c0", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5f0dc1a2033701bccf4a58faf0f817c0");
        }
        MarketModel marketModel = this.model;
        Object[] objArr2 = {goodsPoiCategory};
        ChangeQuickRedirect modelRedirect = MarketModel.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, marketModel, modelRedirect, false, "9a9a35128c19839e915987f58938e859", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr2, marketModel, modelRedirect, false, "9a9a35128c19839e915987f58938e859");
        }
        return marketModel.loader.getSpus(goodsPoiCategory);
    }
    /**
     * Returns false at once for an unloaded group. A visible group only has its state reapplied
     * and always returns false. Only a hidden group can return true, through canExpandGroup.
     */
    public boolean toggleCategory(int i, boolean z) {

        boolean result = false;
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8e9ed2abccab171790b2e029a654953b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8e9ed2abccab171790b2e029a654953b")).booleanValue();
        } else if (!this.view.isGroupLoaded(i)) {
            return false;
        } else {
            // A visible single-item group is left as is. A non-empty one reapplies group i and its
            // child state. An empty one passes -1 to applyGroupState.
            if (this.view.isGroupVisible(i)) {
                if (this.view.getGroupSize(i) != 1) {
                    if (!this.view.isGroupEmpty(i)) {
                        this.view.applyGroupState(i, z);
                        this.view.applyChildState(z, i);
                    } else {
                        this.view.applyGroupState(-1, z);
                    }
                }
            } else {
                // For example, a hidden group 4 with 3 items applies state to group 4 and asks
                // canExpandGroup(4, 0, z). A hidden group with 0 or 1 items passes -1 for group
                // state and asks canExpandGroup(4, -2, z), addressing the group row itself.
                if (this.view.getGroupSize(i) > 1) {
                    this.view.applyGroupState(i, z);
                    result = this.view.canExpandGroup(i, 0, z);
                } else {
                    this.view.applyGroupState(-1, z);
                    result = this.view.canExpandGroup(i, -2, z);
                }
                // Child state is applied last on the hidden path, after the expand check.
                this.view.applyChildState(z, i);
            }
            return result;
        }
    }
    /**
     * Acts only when the child at (i, i2) is selected; otherwise it returns false. It applies
     * group state and child state with false, and returns whether the group can expand at that
     * position.
     */
    private boolean deselectSpu(int i, int i2, boolean z) {

        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Byte.valueOf((byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b05eaebf125cc4278cf97be63fd19fb", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b05eaebf125cc4278cf97be63fd19fb")).booleanValue();
        } else if (!this.view.isChildSelected(i, i2)) {
            return false;
        } else {
            // Groups with at most one item are addressed as the group row, so for group 2 of size
            // 1 the call becomes canExpandGroup(2, -2, false).
            if (this.view.getGroupSize(i) <= 1) {
                i2 = -2;
            }
            this.view.applyGroupState(i, false);
            boolean canExpandGroup = this.view.canExpandGroup(i, i2, false);
            this.view.applyChildState(false, i);
            return canExpandGroup;
        }
    }

    /**
     * -1 is ignored, so this method cannot clear a selection; clearSelectedSpu does that. z true
     * also copies j into lockedSpuId, and z false sets lockedSpuId to -1.
     */
    public void setSpuId(long j, boolean z) {
        Object[] objArr = {Long.valueOf(j), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8240b49e5b8e8591c9a9ec3ce52be85f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8240b49e5b8e8591c9a9ec3ce52be85f");
        } else if (j != -1) {
            this.selectedSpuId = j;
            this.lockedSpuId = !z ? -1 : j;
        }
    }

    /**
     * Highlights the pending SPU if it appears as a child row, then ends the loading state.
     * view.setLoading(false) is called whether or not anything was pending.
     */
    public void clearSelectedSpu() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "63611b1007b0940cff8ea6e500a9f665", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "63611b1007b0940cff8ea6e500a9f665");
            return;
        }
        if (this.selectedSpuId != -1) {
            // The id is copied before the field is reset, so the filter can use it and a repeated
            // call sees -1 and skips the search.
            final long spuId = this.selectedSpuId;
            this.selectedSpuId = -1;
            ItemPosition result = new ItemPosition();
            this.view.resolveGroupItem(new ItemFilters.ItemFilter<Object>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean accept(Object obj) {

                    Object[] objArr = {obj};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9eba4e7aa9ea0921afe720b2d293c6a0", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9eba4e7aa9ea0921afe720b2d293c6a0")).booleanValue();
                    }
                    // The match is by id only. The first GoodsSpu whose getId equals the pending
                    // id fills result.
                    return obj instanceof GoodsSpu && spuId == ((GoodsSpu) obj).getId();
                }
            }, result);
            // When the SPU is found as a child row, setLoading(false) is called before returning.
            if (result.isChild()) {
                // On a child hit, canExpandChild is called with false for that row before the view
                // is told the group changed at that position.
                final int groupIndex = result.groupIndex;
                int childIndex = result.childIndex;
                this.view.canExpandChild(groupIndex, childIndex, false);
                this.view.notifyGroupChanged(groupIndex, childIndex);
                this.view.setLoading(false);
                return;
            }
        }
        // Reached when nothing was pending or the SPU was not found as a child row.
        this.view.setLoading(false);
    }
}
