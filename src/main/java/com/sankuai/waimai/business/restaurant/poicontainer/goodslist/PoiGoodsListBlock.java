/*
 * Hosts the market-style goods list for one poi. It builds the MarketBlock view tree, binds the
 * poi detail response into it, and keeps it in step with the shared PoiManager and
 * OrderCartManager. onCreate must run before createView, because createView wires and binds
 * through the MarketBlock and category presenter that onCreate creates. setPoiData must store the
 * response before createView so that categories, cart counts, the initial selection and the
 * operations area get bound. onCreate registers this block with both managers and onDestroy
 * removes it and clears RestaurantCache for the poi id. Cart and goods callbacks act only when
 * their poi id equals the one from the poi_helper service, and then forward to the MarketBlock,
 * its presenter or its model.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.goodslist;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.again.AgainManager;
import com.sankuai.waimai.business.restaurant.base.log.RestaurantLogConfig;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.repository.RestaurantCache;
import com.sankuai.waimai.business.restaurant.base.repository.SpuProductRepository;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiDetailResponse;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.business.restaurant.framework.BaseBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.GoodDetailActivity;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.PoiGoodsHelper;
import com.sankuai.waimai.business.restaurant.poicontainer.modules.paged.PagedBlock.PagedCallback;
import com.sankuai.waimai.business.restaurant.poicontainer.presenter.PoiContainerPresenter;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.MarketBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.MarketBlock$1;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.MarketBlock$2;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.MarketBlock$3;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.MarketBlock$4;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.MarketBlock$5;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.MarketCategoryAdapter;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.MarketCategoryPresenter;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market.model.MarketModel;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.operations.PoiOperationBlock;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.log.judas.JudasSlideScrollListener;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;
import com.sankuai.waimai.platform.domain.manager.observers.OrderGoodObserver;
import com.sankuai.waimai.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.platform.domain.manager.poi.PoiStateListener;
import com.sankuai.waimai.platform.widget.nestedlist.view.StickyRecyclerView;
import com.sankuai.waimai.platform.widget.recycler.ExtendedLinearLayoutManager;
import com.sankuai.waimai.platform.widget.recycler.RecyclerAdapterWrapper;
import com.sankuai.waimai.platform.widget.smoothnestedscroll.PrioritySmoothNestedScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 外卖店内 - 页面
 */
public final class PoiGoodsListBlock extends BaseBlock implements PoiContainerPresenter, OrderGoodObserver, PoiStateListener {
    /**
     * Shared by all instances. When PatchProxy.isSupport reports a redirect for a method's key and
     * arguments, that method hands the call to accessDispatch and skips its own body; most methods
     * below start with this check.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Context passed to the MarketBlock, MarketModel and category presenter built in onCreate.
     */
    private Activity activity;
    private View rootView;
    private PrioritySmoothNestedScrollView scrollView;
    /**
     * Created in onCreate as a MarketCallbacks and null until then. onPause, onResume,
     * setOperationsVisible and onGoodChanged check it for null. createView, setPoiData,
     * scrollToTop and the poi callbacks dereference it directly, so they rely on onCreate having
     * run.
     */
    private MarketBlock marketBlock;
    private PagedCallback pagedConfig;
    /**
     * Taken from the poi_helper service in onCreate. Its getPoiId is the id that each poi callback
     * compares against to drop events for other pois.
     */
    private OrderManager poiHelper;
    /**
     * String id shared by the MarketBlock, the SpuProductRepository and the RestaurantCache entry
     * cleared in onDestroy.
     */
    private String poiId;

    /**
     * Only stores its arguments; the MarketBlock is built later in onCreate. category_source is
     * logged to ErrorCodeMapper under restaurant_cat_cmd: 3 logs code 101, 1 logs code 102, and
     * any other value, for example 2, logs nothing.
     */
    public PoiGoodsListBlock(@NonNull Activity activity, String poiId, PagedCallback pagedConfig, int category_source) {
        Object[] objArr = {activity, poiId, pagedConfig, Integer.valueOf(category_source)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If a redirect handles construction, the fields stay null and nothing is logged.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "67b6bd074e3841494b1d2b73db162265", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "67b6bd074e3841494b1d2b73db162265");
            return;
        }
        this.activity = activity;
        this.poiId = poiId;
        this.pagedConfig = pagedConfig;
        if (category_source == 3) {
            ErrorCodeMapper.getInstance().log(101, 0, "restaurant_cat_cmd");
        } else if (category_source == 1) {
            ErrorCodeMapper.getInstance().log(102, 0, "restaurant_cat_cmd");
        }
    }

    @Override
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e338fc25771462c20a12abb0252112ab", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e338fc25771462c20a12abb0252112ab");
        }
        View inflate = layoutInflater.inflate(R.layout.wm_restaurant_market_layout_goods_list, viewGroup, false);
        // The scroll view is kept so scrollToTop can reset it; dish_content is given to it as the
        // child whose size it matches.
        this.scrollView = (PrioritySmoothNestedScrollView) inflate.findViewById(R.id.priority_scrollview);
        this.scrollView.setMatchSizeChild(inflate.findViewById(R.id.dish_content));
        MarketBlock marketBlock = this.marketBlock;
        Object[] objArr2 = {inflate};
        ChangeQuickRedirect changeQuickRedirect2 = MarketBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, marketBlock, changeQuickRedirect2, false, "f77c9b1a9d05a5887c10f85b66f79d5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, marketBlock, changeQuickRedirect2, false, "f77c9b1a9d05a5887c10f85b66f79d5d");
        } else {
            marketBlock.operationsContainer = (FrameLayout) inflate.findViewById(R.id.operations_container);
            // The operation block receives the inflated root as well as the poi context and data
            // source, so it works on views from this same layout; MarketBlock$1 is the callback it
            // gets from the MarketBlock.
            marketBlock.operationBlock = new PoiOperationBlock(marketBlock.poiContext, new MarketBlock$1(marketBlock), marketBlock.poiDataSource, inflate);
            marketBlock.categoryList = (RecyclerView) inflate.findViewById(R.id.poi_dish_categories);
            marketBlock.goodsList = (StickyRecyclerView) inflate.findViewById(R.id.poi_dish_goods);
            marketBlock.goodsList.getWrappedRecyclerView();
            // The category adapter is wrapped in a RecyclerAdapterWrapper before being set, while
            // the goods list takes the grouped spuAdapter directly through setGroupedAdapter.
            marketBlock.categoryList.setAdapter(new RecyclerAdapterWrapper<>(marketBlock.marketAdapter));
            marketBlock.categoryLayoutManager = new ExtendedLinearLayoutManager(marketBlock.activity, 1, false);
            marketBlock.categoryList.setLayoutManager(marketBlock.categoryLayoutManager);
            marketBlock.goodsList.setGroupedAdapter(marketBlock.spuAdapter);
            // Group scroll events from the goods list go to MarketBlock$2, and category clicks,
            // binds and category scrolls go to MarketBlock$3 to MarketBlock$5, so both lists
            // report back to the same MarketBlock.
            marketBlock.goodsList.addGroupScrollListener(new MarketBlock$2(marketBlock));
            marketBlock.footerView = LayoutInflater.from(marketBlock.activity).inflate(R.layout.wm_restaurant_view_footer, (ViewGroup) null, false);
            marketBlock.footerNoMoreView = LayoutInflater.from(marketBlock.activity).inflate(R.layout.wm_restaurant_market_layout_footer_no_more, (ViewGroup) null, false);
            // Both goods footers are added and hidden at once. They sit in the adapter from the
            // start, so showing one later is a visibility change rather than an insertion.
            marketBlock.spuAdapter.addFooterView(marketBlock.footerView);
            marketBlock.spuAdapter.hideFooterView(marketBlock.footerView);
            marketBlock.spuAdapter.addFooterView(marketBlock.footerNoMoreView);
            marketBlock.spuAdapter.hideFooterView(marketBlock.footerNoMoreView);
            marketBlock.marketAdapter.setOnCategoryClickListener(new MarketBlock$3(marketBlock));
            marketBlock.marketAdapter.setOnCategoryBindListener(new MarketBlock$4(marketBlock));
            marketBlock.categoryList.addOnScrollListener(new JudasSlideScrollListener(new MarketBlock$5(marketBlock)));
            // The 80 dp size is converted once and reused for the two footers created below.
            int dp2px = DisplayUtils.dp2px(marketBlock.activity, 80.0f);
            Object[] objArr4 = {Integer.valueOf(dp2px)};
            ChangeQuickRedirect changeQuickRedirect3 = MarketBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr4, marketBlock, changeQuickRedirect3, false, "07573c692cbfd72b5b5ab8153e20b3e9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, marketBlock, changeQuickRedirect3, false, "07573c692cbfd72b5b5ab8153e20b3e9");
            } else {
                // Two separate footer views are created because an Android view can have only one
                // parent, so one view cannot sit in both the category and goods lists. Unlike the
                // two goods footers above, these are shown immediately.
                View createFooterView = marketBlock.createFooterView(dp2px);
                marketBlock.marketAdapter.addFooterView(createFooterView);
                marketBlock.marketAdapter.showFooterView(createFooterView);
                View createFooterView2 = marketBlock.createFooterView(dp2px);
                marketBlock.spuAdapter.addFooterView(createFooterView2);
                marketBlock.spuAdapter.showFooterView(createFooterView2);
            }
            Object[] objArr5 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = MarketBlock.changeQuickRedirect;
            // i holds the chosen-spu-needs-add flag as 0 or 1, so it can be boxed as a byte for
            // the redirect arguments and turned back into a boolean for setSpuId.
            int i = 0;
            if (PatchProxy.isSupport(objArr5, marketBlock, changeQuickRedirect4, false, "e48635e4e6c4da0f11a72deab71c6a25", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr5, marketBlock, changeQuickRedirect4, false, "e48635e4e6c4da0f11a72deab71c6a25");
            } else if (marketBlock.response != null) {
                long poiId = marketBlock.poiDataSource.getPoiId();
                MarketCategoryPresenter presenter = marketBlock.categoryPresenter;
                PoiDetailResponse poiDetailResponse = marketBlock.response;
                Object[] objArr6 = {poiDetailResponse};
                ChangeQuickRedirect changeQuickRedirect5 = MarketCategoryPresenter.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr6, presenter, changeQuickRedirect5, false, "797e70065eda5d4cd075bb3e29f4801f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr6, presenter, changeQuickRedirect5, false, "797e70065eda5d4cd075bb3e29f4801f");
                } else {
                    // The response is stored on the presenter and its model before getCategories
                    // is read, so the view receives the category list for this response.
                    presenter.response = poiDetailResponse;
                    presenter.model.setResponse(poiDetailResponse);
                    presenter.view.setCategories(presenter.getCategories());
                }
                MarketCategoryAdapter categoryAdapter = marketBlock.marketAdapter;
                // Cart counts for this poi come from MarketCallbacks.getCountMap. They replace the
                // category adapter's tag counts before it refreshes, and the goods adapter is
                // refreshed right after.
                HashMap<String, Integer> countMap = marketBlock.getCountMap(poiId);
                Object[] objArr7 = {countMap};
                ChangeQuickRedirect changeQuickRedirect6 = MarketCategoryAdapter.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr7, categoryAdapter, changeQuickRedirect6, false, "90df0a2de0913b6b94cf46853765acbb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr7, categoryAdapter, changeQuickRedirect6, false, "90df0a2de0913b6b94cf46853765acbb");
                } else {
                    categoryAdapter.tagCountMap = countMap;
                    categoryAdapter.notifyDataChanged();
                }
                marketBlock.spuAdapter.notifyDataChanged();
                long chosenSpuId = marketBlock.response.getChosenSpuId();
                String categoryTag = marketBlock.poiDataSource.chosenCategoryTag;
                // The direct tag-or-spu selection runs only when both a chosen spu id and a
                // category tag exist. Example: chosenSpuId 42 with tag t1 calls
                // selectByTagOrSpu(t1, 42, false). chosenSpuId -1, or an empty or null tag, falls
                // to the presenter's own selection below.
                if (chosenSpuId == -1 || TextUtils.isEmpty(categoryTag)) {
                    MarketCategoryPresenter presenter2 = marketBlock.categoryPresenter;
                    long chosenSpuId2 = marketBlock.response.getChosenSpuId();
                    if (marketBlock.response.getChosenSpuNeedAdd()) {
                        i = 1;
                    }
                    Object[] objArr8 = {Long.valueOf(chosenSpuId2), (byte) i};
                    ChangeQuickRedirect changeQuickRedirect7 = MarketCategoryPresenter.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr8, presenter2, changeQuickRedirect7, false, "705ad0039d9578f8cb8f66797fc3a9d3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr8, presenter2, changeQuickRedirect7, false, "705ad0039d9578f8cb8f66797fc3a9d3");
                    } else if (presenter2.response.getSelectPoiCategory() == null) {
                        presenter2.toggleCategory(0, false);
                    } else {
                        PoiCategory selectPoiCategory = presenter2.response.getSelectPoiCategory();
                        Object[] objArr9 = {selectPoiCategory, Long.valueOf(chosenSpuId2), (byte) i};
                        ChangeQuickRedirect changeQuickRedirect8 = MarketCategoryPresenter.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr9, presenter2, changeQuickRedirect8, false, "9cbfd912f89367acb5730af1b5ab7f5c", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr9, presenter2, changeQuickRedirect8, false, "9cbfd912f89367acb5730af1b5ab7f5c");
                        } else if (selectPoiCategory != null) {
                            // The spu is recorded before the tag lookup, and clearSelectedSpu
                            // removes it again when the lookup fails, so no spu stays pending for
                            // a category that was not selected.
                            presenter2.setSpuId(chosenSpuId2, i != 0);
                            Object[] objArr10 = {selectPoiCategory};
                            ChangeQuickRedirect changeQuickRedirect9 = MarketCategoryPresenter.changeQuickRedirect;
                            // Falls back when the selected category cannot be selected by its tag
                            if (PatchProxy.isSupport(objArr10, presenter2, changeQuickRedirect9, false, "206b31e8e6aac9f82914475bc8b7ee05", 4611686018427387904L)
                                    ? !((Boolean) PatchProxy.accessDispatch(objArr10, presenter2, changeQuickRedirect9, false, "206b31e8e6aac9f82914475bc8b7ee05")).booleanValue()
                                    : selectPoiCategory == null || !presenter2.selectCategoryByTag(selectPoiCategory.getTagCode())) {
                                presenter2.clearSelectedSpu();
                            }
                        }
                    }
                } else {
                    marketBlock.categoryPresenter.selectByTagOrSpu(categoryTag, chosenSpuId, false);
                }
                // Operations show only when the response and its poi exist and mPoiDecorationType
                // is not 1. Otherwise the container is set to GONE.
                if (marketBlock.response != null && marketBlock.response.getPoi() != null && marketBlock.response.getPoi().mPoiDecorationType != 1) {
                    marketBlock.operationsContainer.setVisibility(View.VISIBLE);
                    marketBlock.operationBlock.attach(marketBlock.operationsContainer);
                    marketBlock.operationBlock.setCategory(marketBlock.response.getOperationPoiCategory());
                } else {
                    marketBlock.operationsContainer.setVisibility(View.GONE);
                }
            }
        }
        this.rootView = inflate;
        return this.rootView;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "51642299ab8d1d932e81b1b373f40a5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "51642299ab8d1d932e81b1b373f40a5f");
            return;
        }
        super.onCreate(bundle);
        // The service is cast to OrderManager; the same object is given to MarketCallbacks and
        // used for the poi id checks in the callbacks.
        this.poiHelper = (OrderManager) getService("poi_helper");
        this.marketBlock = new MarketCallbacks(this.activity, this.poiId, this.pagedConfig, this.poiHelper);
        // The model loads goods through a SpuProductRepository keyed by the same poiId string.
        MarketModel marketModel = new MarketModel(this.activity, new SpuProductRepository(this.poiId));
        MarketBlock marketBlock = this.marketBlock;
        // The presenter is assigned onto the MarketBlock after both exist, so MarketBlock code
        // that uses categoryPresenter must not run before this line.
        marketBlock.categoryPresenter = new MarketCategoryPresenter(this.activity, marketModel, marketBlock);
        // These registrations pair with the removals in onDestroy and make the listener and
        // observer callbacks below reach this block.
        PoiManager.getInstance().addListener(this);
        OrderCartManager.getInstance().addObserver(this);
    }

    @Override
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "df389209f0c45ab65e5311c4b1fb9a7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "df389209f0c45ab65e5311c4b1fb9a7d");
            return;
        }
        PoiManager.getInstance().removeListener(this);
        OrderCartManager.getInstance().removeObserver(this);
        RestaurantCache.clear(this.poiId);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8b0c6c36eaa0028c357e6c11741f81e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8b0c6c36eaa0028c357e6c11741f81e3");
            return;
        }
        super.onPause();
        if (this.marketBlock != null) {
            MarketBlock marketBlock = this.marketBlock;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = MarketBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, marketBlock, changeQuickRedirect2, false, "94855fed01232402db42846bac9a74de", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, marketBlock, changeQuickRedirect2, false, "94855fed01232402db42846bac9a74de");
            } else if (marketBlock.operationBlock != null) {
                marketBlock.operationBlock.stopAutoScroll();
            }
        }
    }

    @Override
    public final void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9e91f08d4c62c9e58162dc93dee850f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9e91f08d4c62c9e58162dc93dee850f0");
            return;
        }
        super.onResume();
        if (this.marketBlock != null) {
            MarketBlock marketBlock = this.marketBlock;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = MarketBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, marketBlock, changeQuickRedirect2, false, "7b6a1a9daea4efe5e889ecf367a6e7f0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, marketBlock, changeQuickRedirect2, false, "7b6a1a9daea4efe5e889ecf367a6e7f0");
            } else if (marketBlock.operationBlock != null) {
                marketBlock.operationBlock.resumeAutoScroll();
            }
        }
    }

    @Override
    public final void setPoiData(PoiDetailResponse poiDetailResponse) {
        Object[] objArr = {poiDetailResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7227b1b4ffefb5e88e50dbed9e171e0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7227b1b4ffefb5e88e50dbed9e171e0d");
        } else {
            this.marketBlock.response = poiDetailResponse;
        }
    }

    @Override
    public final void scrollToTop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e95ca4295fdf817842b6d99db6d29eff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e95ca4295fdf817842b6d99db6d29eff");
            return;
        }
        this.scrollView.scrollTo(0, 0);
        MarketBlock marketBlock = this.marketBlock;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = MarketBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, marketBlock, changeQuickRedirect2, false, "cdfb81d7f80108a41c09db5c1034bf9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, marketBlock, changeQuickRedirect2, false, "cdfb81d7f80108a41c09db5c1034bf9f");
        } else {
            marketBlock.goodsList.selectGroup(0, true);
        }
    }

    @Override
    public final void setOperationsVisible(boolean z) {
        // The boolean is boxed as byte 1 or 0 to match the redirect argument array; the other
        // callbacks box booleans the same way.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3604c90aaa8db0a727c59dfa40239b9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3604c90aaa8db0a727c59dfa40239b9b");
        } else if (this.marketBlock != null) {
            MarketBlock marketBlock = this.marketBlock;
            Object[] objArr2 = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect2 = MarketBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, marketBlock, changeQuickRedirect2, false, "b9464c5ae2f99e708f197da74b55d7f8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, marketBlock, changeQuickRedirect2, false, "b9464c5ae2f99e708f197da74b55d7f8");
            } else if (marketBlock.operationBlock != null) {
                marketBlock.operationBlock.setAutoScrollEnabled(z);
            }
        }
    }

    @Override
    public final PoiGoodsHelper getGoodsHelper() {
        return null;
    }

    @Override
    public final void onGoodsUpdated(long j, String str, long j2, boolean z) {
        Object[] objArr = {Long.valueOf(j), str, Long.valueOf(j2), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61bd9b0538c02a7606d3266aaad66d94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61bd9b0538c02a7606d3266aaad66d94");
        } else if (j == this.poiHelper.getPoiId()) {
            this.marketBlock.selectSpu(str, j2);
        }
    }

    @Override
    public final void onGoodsListLoaded(long j, PoiCategory poiCategory, List<GoodsSpu> list, int i, boolean z, int i2) {
        Object[] objArr = {Long.valueOf(j), poiCategory, list, Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9190b8d87ffb3a537d177e2634e6be2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9190b8d87ffb3a537d177e2634e6be2a");
        } else if (j == this.poiHelper.getPoiId()) {
            MarketBlock marketBlock = this.marketBlock;
            Object[] objArr2 = {poiCategory, list, Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect2 = MarketBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, marketBlock, changeQuickRedirect2, false, "aa75085185c6aa3f936539a55cd7b073", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, marketBlock, changeQuickRedirect2, false, "aa75085185c6aa3f936539a55cd7b073");
                return;
            }
            MarketCategoryPresenter presenter = marketBlock.categoryPresenter;
            Object[] objArr3 = {poiCategory, list, Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect3 = MarketCategoryPresenter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, presenter, changeQuickRedirect3, false, "4c470b176711d8dc4a402fbcdc55e855", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, presenter, changeQuickRedirect3, false, "4c470b176711d8dc4a402fbcdc55e855");
                return;
            }
            MarketModel model = presenter.model;
            Object[] objArr4 = {poiCategory, list, Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect4 = MarketModel.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr4, model, changeQuickRedirect4, false, "57f8fe524ef4bca7780b13ec9e61413c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, model, changeQuickRedirect4, false, "57f8fe524ef4bca7780b13ec9e61413c");
                return;
            }
            // Only a GoodsPoiCategory is appended through the model's loader, with i and z
            // unchanged. Example: a plain PoiCategory with ten spus appends nothing.
            if (poiCategory instanceof GoodsPoiCategory) {
                model.loader.appendSpus((GoodsPoiCategory) poiCategory, list, i, z);
            }
        }
    }

    @Override
    public final void onOrderUpdated(long j, OrderRecord orderRecord) {
        Object[] objArr = {Long.valueOf(j), orderRecord};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b97530a501cfba0ae580664e4228a4f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b97530a501cfba0ae580664e4228a4f6");
        } else if (j == this.poiHelper.getPoiId()) {
            this.marketBlock.updateOrder(orderRecord);
        }
    }

    @Override
    public final void onOrderListUpdated(long j, List<OrderRecord> list) {
        Object[] objArr = {Long.valueOf(j), list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3793ce72257faeb227261056ceb8d687", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3793ce72257faeb227261056ceb8d687");
            return;
        }
        if (j == this.poiHelper.getPoiId() && CollectionUtils2.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                this.marketBlock.updateOrder(list.get(i));
            }
        }
    }

    @Override
    public final void onSpuAdded(long j, String str, long j2) {
        Object[] objArr = {Long.valueOf(j), str, Long.valueOf(j2)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5c11b0f9908e2d005321382c60616f83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5c11b0f9908e2d005321382c60616f83");
        } else if (j == this.poiHelper.getPoiId()) {
            this.marketBlock.selectSpu(str, j2);
        }
    }

    @Override
    public final void onPoiChanged(long j) {
    }

    @Override
    public final void onSpuLocated(long j, String str) {
        Object[] objArr = {Long.valueOf(j), str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "63bc103dd50f99ba2b5c6c620a7c8fd8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "63bc103dd50f99ba2b5c6c620a7c8fd8");
        } else if (j == this.poiHelper.getPoiId()) {
            MarketBlock marketBlock = this.marketBlock;
            Object[] objArr2 = {str};
            ChangeQuickRedirect changeQuickRedirect2 = MarketBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, marketBlock, changeQuickRedirect2, false, "9a3fa324096e91539b99942302ef4ca4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, marketBlock, changeQuickRedirect2, false, "9a3fa324096e91539b99942302ef4ca4");
            } else {
                marketBlock.categoryPresenter.selectCategoryByTag(str);
            }
        }
    }

    @Override
    public final void onGoodChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ffe764efbfad71a9c6f116043246f2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ffe764efbfad71a9c6f116043246f2b");
        } else if (this.marketBlock != null) {
            MarketBlock marketBlock = this.marketBlock;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = MarketBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, marketBlock, changeQuickRedirect2, false, "3bbb99e29eda215617063e462f12754d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, marketBlock, changeQuickRedirect2, false, "3bbb99e29eda215617063e462f12754d");
                return;
            }
            HashMap<String, Integer> countMap = marketBlock.getCountMap(marketBlock.poiDataSource.getPoiId());
            MarketCategoryAdapter adapter = marketBlock.marketAdapter;
            ArrayList<PoiCategory> categories = marketBlock.categoryPresenter.getCategories();
            Object[] objArr3 = {categories, countMap};
            ChangeQuickRedirect changeQuickRedirect3 = MarketCategoryAdapter.changeQuickRedirect;
            // The redirect test is negated here, so the direct assignment of categories and counts
            // sits in the first branch; its behaviour matches the other checks.
            if (!PatchProxy.isSupport(objArr3, adapter, changeQuickRedirect3, false, "c4a75471c67ac3800573d0916e6192d9", 4611686018427387904L)) {
                adapter.categoryList = categories;
                adapter.tagCountMap = countMap;
                adapter.notifyDataChanged();
            } else {
                PatchProxy.accessDispatch(objArr3, adapter, changeQuickRedirect3, false, "c4a75471c67ac3800573d0916e6192d9");
            }
            marketBlock.spuAdapter.notifyDataChanged();
        }
    }

    /**
     * Supplies MarketBlock's outward actions by calling AgainManager, OrderCartManager and
     * GoodDetailActivity: reordering, reading cart counts, removing and adding cart items, and
     * opening goods detail. As an inner class it reaches PoiGoodsListBlock.this for the toast
     * context in deleteFood.
     */
    public final class MarketCallbacks extends MarketBlock {
        public ChangeQuickRedirect changeQuickRedirect;

        /**
         * Java requires the super constructor to run first, so it runs before the redirect check,
         * and a redirect here cannot prevent MarketBlock's own construction.
         */
        public MarketCallbacks(Activity activity, String str, PagedCallback pagedCallback, OrderManager orderManager) {
            super(activity, str, pagedCallback, orderManager);
            Object[] objArr = {PoiGoodsListBlock.this, activity, str, pagedCallback, orderManager};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "18a5585666c64b71a7c1d90a2dfd4af5", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "18a5585666c64b71a7c1d90a2dfd4af5");
            }
        }

        @Override
        public final void orderAgain(Activity activity, long j, long j2, String str, String str2, String str3, String str4, String str5) {
            Object[] objArr = {activity, Long.valueOf(j), Long.valueOf(j2), str, str2, str3, str4, str5};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "067eb077bba0fae0e18ffd52de3e5f4e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "067eb077bba0fae0e18ffd52de3e5f4e");
                return;
            }
            OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.FROM_PRODUCT_LIST_PREORDER;
            AgainManager.Params params = new AgainManager.Builder().setActivity(activity).setOrderId(String.valueOf(j)).setType("0").setPoiId(j2).setExtra(str).params;
            AgainManager.getInstance().orderAgain(params);
        }

        @Override
        public final HashMap<String, Integer> getCountMap(long j) {
            Object[] objArr = {Long.valueOf(j)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "091ccbdfa582a62a04c4418b8798e782", 4611686018427387904L)) {
                return (HashMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "091ccbdfa582a62a04c4418b8798e782");
            }
            return OrderCartManager.getInstance().orderCountMaps.getCountMap(j);
        }

        @Override
        public final void deleteFood(long j, GoodsSpu goodsSpu, GoodsSku goodsSku, GoodsAttr[] goodsAttrArr) {
            Object[] objArr = {Long.valueOf(j), goodsSpu, goodsSku, null};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "693a346d1b547052a03c43cfe644619b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "693a346d1b547052a03c43cfe644619b");
            } else {
                OrderCartManager.getInstance().removeFood(j, goodsSpu, goodsSku, null, new CartCallback() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess() {
                        Object[] objArr2 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "8288d6616e72c27eaa3b6395cf58478c", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "8288d6616e72c27eaa3b6395cf58478c");
                            return;
                        }
                    }

                    @Override
                    public final void onFailure(ShopCartException shopCartException) {
                        Object[] objArr2 = {shopCartException};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "63139036b832ef12e57718d153917dd7", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "63139036b832ef12e57718d153917dd7");
                            return;
                        }
                        // TextUtils.isEmpty treats null and empty messages alike; both skip the
                        // toast but are still reported in the log below.
                        if (!TextUtils.isEmpty(shopCartException.getMessage())) {
                            ToastUtils.show(PoiGoodsListBlock.this.getContext(), shopCartException.getMessage());
                        }
                        LogReporter.report(new RestaurantLogConfig().setType("delete_food").setMessage(shopCartException.getMessage()).build());
                    }

                    @Override
                    public final void onCartChanged(CartData cartData) {
                    }
                });
            }
        }

        @Override
        public final void openGoodsDetail(Activity activity, ArrayList<GoodsSpu> arrayList, OrderManager orderManager) {
            Object[] objArr = {activity, arrayList, orderManager};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c692c98d2fac4168ade6ce101245f3ca", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c692c98d2fac4168ade6ce101245f3ca");
                return;
            }
            GoodDetailActivity.start(activity, arrayList, orderManager);
        }

        @Override
        public final void addOrderItem(long j, OrderRecord orderRecord, List<GoodsSpu> list) {
            Object[] objArr = {Long.valueOf(j), orderRecord, list};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ad2a204d57c23b1a2dc5fccbc97483c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ad2a204d57c23b1a2dc5fccbc97483c");
            } else {
                OrderCartManager.getInstance().addItems(j, orderRecord, list);
            }
        }
    }
}
