/*
 * Poi list item that lazily adds a horizontal product strip to the regular poi content. The
 * constructor builds one adapter and one horizontal LinearLayoutManager per item. onViewCreated
 * captures the ViewStub for the strip. bindProducts inflates that stub for the first poi that has
 * products, wires in the shared RecycledViewPool, and hands the data to
 * CommonTextUtil.bindProductList. Calls must come in that order, because bindProducts with a
 * non-empty list needs the stub found by onViewCreated.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.list.PoiListItemHolder;
import com.sankuai.waimai.business.page.common.list.PoiListTagFactory;
import com.sankuai.waimai.business.page.common.util.CommonTextUtil;
import com.sankuai.waimai.business.page.kingkong.adapter.KingKongProductListAdapter;
import com.sankuai.waimai.business.page.kingkong.adapter.ProductAdapter;
import com.sankuai.waimai.log.judas.StatisticsRecyclerView;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

/**
 * Poi list item that shows the poi's products in a horizontal list.
 */
public final class ProductListController extends PoiListItemHolder {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Pool supplied by the caller and set on the strip, so product rows can reuse views across
     * list items.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Null until the first bind with products; set once and reused for every later bind.
     */
    private StatisticsRecyclerView statisticsRecyclerView;
    private LinearLayoutManager layoutManager;
    private ProductAdapter adapter;

    /**
     * Placeholder for the strip, found in onViewCreated and inflated at most once.
     */
    private ViewStub viewStub;

    public ProductListController(@NonNull Context context,
                                 @NonNull PoiListTagFactory poiListTagFactory,
                                 @NonNull RecyclerView.RecycledViewPool recycledViewPool,
                                 int layoutType) {
        super(context, poiListTagFactory);
        Object[] arrayOfObject3 = new Object[]{context, poiListTagFactory, recycledViewPool, Integer.valueOf(layoutType)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If the patch redirect takes over construction, the fields below are never assigned.
        if (PatchProxy.isSupport(arrayOfObject3, this, changeQuickRedirect, false, "8ce4af21ae83898ce099c96bd9f05d2c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(arrayOfObject3, this, changeQuickRedirect, false, "8ce4af21ae83898ce099c96bd9f05d2c");
            return;
        }
        this.recycledViewPool = recycledViewPool;
        // Layout type 0, which ControllerFactory passes for groups E and F, builds the adapter
        // with true. Any other value, such as the 1 used for C and D, builds it with false.
        switch (layoutType) {
            case 0:
                adapter = new KingKongProductListAdapter(true);
                break;
            default:
                adapter = new KingKongProductListAdapter(false);
                break;
        }
        layoutManager = new LinearLayoutManager(context);
        // Horizontal so products run sideways inside the item. Recycling children on detach
        // returns their views to the recycler when the strip is detached.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setRecycleChildrenOnDetach(true);
    }

    @Override
    public final void onViewCreated(@NonNull View paramView) {
        Object[] arrayOfObject = new Object[]{paramView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, false, "a9f2e80bc382c84bc348725eb63607ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, false, "a9f2e80bc382c84bc348725eb63607ca");
            return;
        }
        // Captured before the parent's setup runs, so bindProducts can inflate it later.
        viewStub = (ViewStub) paramView.findViewById(R.id.viewstub_products_scroll_layout);
        super.onViewCreated(paramView);
    }


    @Override
    public final void bindProducts(final int paramInt, @NonNull final Poi paramPoi) {
        Object[] arrayOfObject = new Object[]{Integer.valueOf(paramInt), paramPoi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(arrayOfObject, this, changeQuickRedirect, false, "d0a69a4b8d909073dea7ccb1074feef0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, false, "d0a69a4b8d909073dea7ccb1074feef0");
            return;
        }
        // A poi with no products hides an already inflated strip and returns. If no strip was ever
        // inflated, the stub stays in place and nothing is shown.
        if (CollectionUtils.isEmpty(paramPoi.getProductList())) {
            if (statisticsRecyclerView != null) {
                statisticsRecyclerView.setVisibility(View.GONE);
            }
            return;
        }
        // Inflate only once: a ViewStub leaves the hierarchy after inflating, so a second inflate
        // call would fail. The strip keeps the same pool, layout manager and adapter for every
        // later poi bound to this item.
        if (statisticsRecyclerView == null) {
            StatisticsRecyclerView statisticsRecyclerView = (StatisticsRecyclerView) viewStub.inflate();
            this.statisticsRecyclerView = statisticsRecyclerView;
            statisticsRecyclerView.setRecycledViewPool(recycledViewPool);
            statisticsRecyclerView.setLayoutManager(layoutManager);
            // Nested scrolling is turned off for the horizontal strip inside the outer list.
            statisticsRecyclerView.setNestedScrollingEnabled(false);
            statisticsRecyclerView.setAdapter(adapter);
        }
        // Binding of the poi's products and its click handlers is delegated to
        // CommonTextUtil.bindProductList, using the itemCallback and longClickListener inherited
        // from PoiListItemHolder.
        CommonTextUtil.bindProductList(paramInt, paramPoi, statisticsRecyclerView, viewStub, recycledViewPool, layoutManager, adapter, itemCallback, longClickListener);
    }
}
