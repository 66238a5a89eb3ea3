/*
 * Shows the city-delivery store list as a vertical recycler block. create registers a
 * NormalPoiItemBlock row provider and appends an empty-state view as an adapter footer, while
 * createConfig supplies the layout manager and the empty, error and loading texts and icons.
 * bindItem and bindHeader receive a position and a de-duplicated store and add tracking parameters
 * through PoiStatistics, using the current page model and sort name. Ad stores are also reported
 * through MtwmadLogger. Both the page model and the sort name come from the presenter of the
 * enclosing CityDeliveryRootBlock, so they fall back to null and an empty name when no such root
 * is found. Each method first asks PatchProxy whether a patch handles it and, if so, dispatches to
 * the patch and skips its own body.
 */
package com.sankuai.waimai.business.page.citydelivery.block.poilist;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.citydelivery.block.model.CityPoiListHttpModel;
import com.sankuai.waimai.business.page.citydelivery.block.poilist.item.normalA.NormalPoiItemBlock;
import com.sankuai.waimai.business.page.citydelivery.block.poilist.model.CityDeliveryPoi;
import com.sankuai.waimai.business.page.citydelivery.block.poilist.statistics.PoiStatistics;
import com.sankuai.waimai.business.page.citydelivery.block.root.CityDeliveryRootBlock;
import com.sankuai.waimai.business.page.common.abtest.PageAbTest;
import com.sankuai.waimai.business.page.common.model.PageModel;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;
import com.sankuai.waimai.modular.wrapper.empty.EmptyWrapperFactory;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.domain.core.poi.DeDuplicate;
import com.sankuai.waimai.platform.modular.block.recycler.BaseSmoothRecyclerBlock;
import com.sankuai.waimai.platform.modular.blockimpl.empty.EmptyView;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.RecyclerBlock;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.RecyclerBlockView;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.adapter.BlockItemProvider;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.adapter.RecyclerAdapter;

public class PoiListBlock extends RecyclerBlock {
    /**
     * Redirect handle that every PatchProxy check in this class consults to decide whether a patch
     * replaces the method body.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final LogicView attach(Context context, LogicPresenter logicPresenter) {
        if (PatchProxy.isSupport(new Object[]{context, logicPresenter}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (LogicView) PatchProxy.accessDispatch(new Object[]{context, logicPresenter}, this, patchRedirect, false, "");
        }
        // The view side of this block is a BaseSmoothRecyclerBlock bound to the given presenter.
        return new BaseSmoothRecyclerBlock<>(context, logicPresenter);
    }

    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        super.onResume();
        RecyclerAdapter adapter;
        // The adapter lookup goes through RecyclerBlock's own patch redirect, as the base-class
        // accessor would, before falling back to the recycler view's adapter field.
        if (PatchProxy.isSupport(new Object[0], this, RecyclerBlock.redirect, false, "", 4611686018427387904L)) {
            adapter = (RecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, RecyclerBlock.redirect, false, "");
        } else {
            adapter = getRecyclerView().adapter;
        }
        // Rebinds the rows each time the block resumes, so that displayed items reflect any data
        // that changed while paused.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void create() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        super.create();
        // Registers the row provider with this block so list items are created as
        // NormalPoiItemBlock instances.
        BlockItemProvider<NormalPoiItemBlock> poiProvider = new BlockItemProvider<>(this, NormalPoiItemBlock.class);
        if (PatchProxy.isSupport(new Object[]{poiProvider}, this, RecyclerBlock.redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiProvider}, this, RecyclerBlock.redirect, false, "");
        } else {
            adapters.add(poiProvider);
        }
        // The empty view is built before the footer step so it is ready even if the adapter is
        // missing.
        View emptyView = createEmptyView();
        if (PatchProxy.isSupport(new Object[]{emptyView}, this, RecyclerBlock.redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{emptyView}, this, RecyclerBlock.redirect, false, "");
            // When a patch takes over adding the empty view, the method stops here and the footer
            // code below is not run.
            return;
        }
        RecyclerBlockView recyclerView = getRecyclerView();
        if (PatchProxy.isSupport(new Object[]{emptyView}, recyclerView, RecyclerBlockView.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{emptyView}, recyclerView, RecyclerBlockView.changeQuickRedirect, false, "");
            return;
        }
        // the empty view is appended as a footer of the list adapter
        if (recyclerView.adapter != null) {
            // If the recycler view has no adapter yet, the empty view is not attached and is not
            // retried later in this method.
            recyclerView.adapter.addFooterView(emptyView);
        }
    }

    @Override
    public final void bindItem(int itemPosition, DeDuplicate duplicate) {
        // The cast happens before the patch check, so a non-CityDeliveryPoi argument throws here,
        // while null passes through and is filtered by the checks below.
        CityDeliveryPoi deDuplicatedPoi = (CityDeliveryPoi) duplicate;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(itemPosition), deDuplicatedPoi}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(itemPosition), deDuplicatedPoi}, this, patchRedirect, false, "");
            return;
        }
        PageModel pageModel = getPageModel();
        // The sort name is looked up again on every bind, so it follows the root presenter's
        // current sort type.
        String sortText = getSortText(getContext(), pageModel);
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(itemPosition), deDuplicatedPoi, pageModel, sortText}, null, PoiStatistics.patchRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(itemPosition), deDuplicatedPoi, pageModel, sortText}, null, PoiStatistics.patchRedirect, true, "");
        } else if (deDuplicatedPoi != null) {
            // Tracking parameters are added only for a non-null store; a null store skips both
            // this and the ad reports.
            PoiStatistics.addPoiTrackingParams(JudasLogger.click(""), itemPosition, deDuplicatedPoi, pageModel, sortText);
        }
        // For ad stores, both reports derive their charge info from the same PageAbTest strategy,
        // so the default and simple reports use a matching rule.
        if (deDuplicatedPoi != null && deDuplicatedPoi.isAd()) {
            ABStrategy abStrategy = PageAbTest.getAdLbcpcStrategy();
            MtwmadLogger.getInstance().reportDefault("", getContext().getString(R.string.wm_page_cpc_p_category), deDuplicatedPoi, MtwmadLogger.getInstance().getCpcChargeInfo(deDuplicatedPoi.chargeInfo, abStrategy), 5);
            MtwmadLogger.getInstance().reportSimple("", MtwmadLogger.getInstance().getExtraChargeInfo(deDuplicatedPoi.chargeInfo, abStrategy), null, 5);
        }
    }

    @Override
    public final void bindHeader(int itemPosition, DeDuplicate duplicate) {
        CityDeliveryPoi deDuplicatedPoi = (CityDeliveryPoi) duplicate;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(itemPosition), deDuplicatedPoi}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(itemPosition), deDuplicatedPoi}, this, patchRedirect, false, "");
            return;
        }
        PageModel pageModel = getPageModel();
        String sortText = getSortText(getContext(), pageModel);
        // Assumes the block's context is an Activity; any other context throws here, before any
        // tracking happens.
        Activity activity = (Activity) getContext();
        if (PatchProxy.isSupport(new Object[]{activity, Integer.valueOf(itemPosition), deDuplicatedPoi, pageModel, sortText}, null, PoiStatistics.patchRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, Integer.valueOf(itemPosition), deDuplicatedPoi, pageModel, sortText}, null, PoiStatistics.patchRedirect, true, "");
        } else if (deDuplicatedPoi != null) {
            JudasLogger.JudasEventBuilder builder = JudasLogger.view("");
            // Flags the event as an exposure and ties it to the page through a page info key
            // generated from the activity.
            builder.isExposure = true;
            builder.cid("").pageInfoKey = AppUtil.generatePageInfoKey(activity);
            PoiStatistics.addPoiTrackingParams(builder, itemPosition, deDuplicatedPoi, pageModel, sortText);
        }
        if (deDuplicatedPoi != null && deDuplicatedPoi.isAd()) {
            // Ad views are reported with the store's raw chargeInfo, without the strategy-based
            // conversion used in bindItem.
            MtwmadLogger.getInstance().reportView("", deDuplicatedPoi.chargeInfo);
        }
    }

    /**
     * Wraps a bare placeholder View in an EmptyWrapperFactory backed by an EmptyView, switches it
     * to the empty state and returns the wrapper's root as the footer view.
     */
    private View createEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        EmptyWrapperFactory emptyWrapperFactory = new EmptyWrapperFactory(getContext(), new EmptyView(getContext()));
        emptyWrapperFactory.attachView(new View(getContext()));
        emptyWrapperFactory.showEmptyState();
        return emptyWrapperFactory.getRootView();
    }

    @Override
    public final String getTitle() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        // The title is the canonical class name of CityPoiListHttpModel, not user-visible text.
        return CityPoiListHttpModel.class.getCanonicalName();
    }

    @Override
    public final RecyclerBlock.RecyclerConfig createConfig() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (RecyclerBlock.RecyclerConfig) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        RecyclerBlock.RecyclerConfig.RecyclerConfigBuilder recyclerConfigBuilder = new RecyclerBlock.RecyclerConfig.RecyclerConfigBuilder();
        // Orientation 1 is LinearLayoutManager.VERTICAL and false means items are not laid out in
        // reverse.
        recyclerConfigBuilder.layoutManager = new LinearLayoutManager(getContext(), 1, false);
        // The retry action text offers to reset filters, matching the empty subtitle that says no
        // store matches the filter.
        recyclerConfigBuilder.retryTitle = getContext().getString(R.string.wm_page_delivery_reset_filter);
        recyclerConfigBuilder.emptySubtitle = getContext().getString(R.string.wm_page_poiList_no_match_filter_poi);
        recyclerConfigBuilder.emptyIconRes = R.drawable.wm_common_default_data_error_icon;
        recyclerConfigBuilder.errorSubtitle = getContext().getString(R.string.wm_page_delivery_reload);
        recyclerConfigBuilder.errorTitle = getContext().getString(R.string.wm_page_net_error_info);
        recyclerConfigBuilder.errorIconRes = R.drawable.wm_common_default_net_error_icon;
        recyclerConfigBuilder.emptyTitle = getContext().getString(R.string.wm_page_poiList_refreshEmpty_noPoi_message);
        recyclerConfigBuilder.loadingSubtitle = getContext().getString(R.string.wm_page_poiList_footer_loading);
        // Building the final config is itself patchable through the builder's own redirect.
        if (PatchProxy.isSupport(new Object[0], recyclerConfigBuilder, RecyclerBlock.RecyclerConfig.RecyclerConfigBuilder.redirect, false, "", 4611686018427387904L)) {
            return (RecyclerBlock.RecyclerConfig) PatchProxy.accessDispatch(new Object[0], recyclerConfigBuilder, RecyclerBlock.RecyclerConfig.RecyclerConfigBuilder.redirect, false, "");
        }
        return new RecyclerBlock.RecyclerConfig(recyclerConfigBuilder);
    }

    private String getSortText(Context context, PageModel pageModel) {
        if (PatchProxy.isSupport(new Object[]{context, pageModel}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, pageModel}, this, patchRedirect, false, "");
        }
        // Defaults to sort type 0 when there is no page model, for example when no root block was
        // found by getPageModel.
        long sort = 0;
        if (pageModel != null) {
            sort = pageModel.sortType;
        }
        // findRootBlock's result is cast to CityDeliveryRootBlock, so a root of another block type
        // would throw rather than fall through to the empty name.
        CityDeliveryRootBlock deliveryRootBlock = (CityDeliveryRootBlock) findRootBlock(this);
        if (deliveryRootBlock != null) {
            // The root presenter maps the numeric sort type to its display name; for example a
            // null page model asks for the name of sort type 0.
            return deliveryRootBlock.getPresenter().getSortName(sort);
        }
        return "";
    }

    private PageModel getPageModel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (PageModel) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        // Returns the root presenter's current page parameters, or null when this block has no
        // CityDeliveryRootBlock root; callers then pass null to PoiStatistics and use sort type 0.
        CityDeliveryRootBlock deliveryRootBlock = (CityDeliveryRootBlock) findRootBlock(this);
        if (deliveryRootBlock != null) {
            return deliveryRootBlock.getPresenter().getCurrentPageParams();
        }
        return null;
    }
}
