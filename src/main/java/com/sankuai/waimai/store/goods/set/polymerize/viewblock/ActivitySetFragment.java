/*
 * Builds the screen for one activity's goods list. It inflates the layout, wires a list block, a
 * sort tab block, a network status view and a back-to-top button, and implements ActivitySetView
 * so its presenter can render into them. Reload clicks, tab picks and load-more calls go to the
 * presenter, while goods actions and the footer view go to the optional PolymerizeListener. The
 * presenter is created in the constructor, but the blocks and views are only assigned in
 * onViewCreated, so presenter calls that render must come after it.
 */
package com.sankuai.waimai.store.goods.set.polymerize.viewblock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.goods.set.common.listener.GoodsSetActionListener;
import com.sankuai.waimai.store.goods.set.common.listener.OnPositionSelectedListener;
import com.sankuai.waimai.store.goods.set.common.model.SpuWrapper;
import com.sankuai.waimai.store.goods.set.common.viewblock.ProductSetTabBlock;
import com.sankuai.waimai.store.goods.set.polymerize.listener.PolymerizeListener;
import com.sankuai.waimai.store.goods.set.polymerize.model.ActivitySetPresenter;
import com.sankuai.waimai.store.goods.set.polymerize.model.ActivitySetResponse;
import com.sankuai.waimai.store.goods.set.polymerize.view.ActivitySetView;
import com.sankuai.waimai.store.newwidgets.NetInfoLoadView;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.util.FloatHolder;

import java.util.List;

public final class ActivitySetFragment extends BaseBlock implements View.OnClickListener, GoodsSetActionListener, OnPositionSelectedListener, ActivitySetView {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Goods list block, null until onViewCreated; most view callbacks read it.
     */
    ActivitySetListBlock listBlock;
    protected NetInfoLoadView loadView;
    /**
     * Optional; when it is null, goods actions are dropped and getFooterView returns null.
     */
    public PolymerizeListener listener;
    public ActivitySetPresenter presenter;
    /**
     * Sort tabs; its listener is this fragment, so tab picks arrive in onPositionSelected.
     */
    private ProductSetTabBlock tabBlock;
    /**
     * Back-to-top button, shown and hidden through setFooterVisibility.
     */
    private ImageView topButton;

    /**
     * sguid becomes the presenter's API key, and this fragment becomes its view.
     */
    public ActivitySetFragment(Context context, PoiManager poiHolder, String sguid, String activityId) {
        super(context);
        Object[] objArr = {context, poiHolder, sguid, activityId};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6715f43dd48c1a17a4bf74e3b34b6c82", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6715f43dd48c1a17a4bf74e3b34b6c82");
        } else {
            this.presenter = new ActivitySetPresenter(this, poiHolder, sguid, activityId);
        }
    }

    /**
     * Renders a response fetched elsewhere: the presenter replaces its items with it without
     * scrolling and leaves responded unchanged.
     */
    public final void showResponse(ActivitySetResponse response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "155f4a2b3bb99717ec6dcc88e8159204", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "155f4a2b3bb99717ec6dcc88e8159204");
        } else {
            this.presenter.handleResponse(response);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        Object[] objArr = {inflater, parent};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Inflates without attaching to the parent and hands the view back to BaseBlock.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc7a31e7a5fd97e0975faef20e51e253", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc7a31e7a5fd97e0975faef20e51e253") : inflater.inflate(R.layout.wm_st_product_set_fragment_polymerize, parent, false);
    }

    @Override
    public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b641f534e0d2ff9f47514ba718ad74e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b641f534e0d2ff9f47514ba718ad74e5");
            return;
        }
        super.onViewCreated();
        this.listBlock = new ActivitySetListBlock(getContext());
        this.listBlock.bindView(findView(R.id.wm_list_layout));
        this.tabBlock = new ProductSetTabBlock(getContext());
        this.tabBlock.bindView(findView(R.id.wm_st_product_set_activity_3_tabs));
        this.tabBlock.listener = this;
        // Tabs start hidden; setSortType later passes the response's isShowSortType to the tab
        // block.
        this.tabBlock.setVisible(false);
        this.loadView = (NetInfoLoadView) findView(R.id.wm_st_polymerize_fragment_net);
        // A tap on reload reaches onClick, which restarts from page 0.
        this.loadView.setReloadClickListener(this);
        this.topButton = (ImageView) findView(R.id.wm_st_product_set_top);
        // The button stays hidden until setTopButtonVisibility shows it.
        this.topButton.setVisibility(View.GONE);
        this.topButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View v) {
                Object[] objArr2 = {v};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6eb195a4eb95dc9b8f6272dc8a1774fb", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "6eb195a4eb95dc9b8f6272dc8a1774fb");
                } else {
                    // Jumps to the first item and hides the button again; setFooterVisibility sets
                    // the top button's visibility, not the list footer's.
                    ActivitySetFragment.this.listBlock.scrollToPosition(0);
                    ActivitySetFragment.this.setFooterVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d96ecc13e14934c3210d0f5df4a8c11f", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d96ecc13e14934c3210d0f5df4a8c11f");
            return;
        }
        // refresh returns early while responded is true, so it is cleared first to force a new
        // first-page load.
        this.presenter.responded = false;
        this.presenter.refresh();
    }

    @Override
    public final void onPositionSelected(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "530a2d70add840ae434fa34878c1d275", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "530a2d70add840ae434fa34878c1d275");
        } else if (this.presenter.switchSortType(position)) {
            this.presenter.switchSortType(position);
            // Reached only when switchSortType accepted the new type, meaning it changed and no
            // request was pending; the list then reloads from page 0 under the new sort.
            this.presenter.refresh();
        }
    }

    @Override
    public final void setFooterVisibility(int visibility) {
        Object[] objArr = {Integer.valueOf(visibility)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "28707d9083a861f55706ad0ab395dbff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "28707d9083a861f55706ad0ab395dbff");
        } else {
            ViewVisibilityUtil.setVisibility(this.topButton, visibility);
        }
    }

    @Override
    public final void setLoadingState(boolean isLoading) {
        Object[] objArr = {Byte.valueOf(isLoading ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b078c2d81799fb40a373d669502634b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b078c2d81799fb40a373d669502634b");
        } else if (isLoading) {
            // The presenter passes true for pages after the first, so only the list footer shows.
            ViewVisibilityUtil.setVisible(this.listBlock.footerView);
        } else if (this.listBlock.isEmpty()) {
            // For the first page the load view shows progress: mode 1 while the list block has no
            // rows, 2 once it has.
            this.loadView.showProgress(1);
        } else {
            this.loadView.showProgress(2);
        }
    }

    @Override
    public final void showLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9b9209166c79e28522bba2810ec1990", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c9b9209166c79e28522bba2810ec1990");
            return;
        }
        // Clears both indicators, the footer and the load view. showGoods calls it before binding,
        // and the presenter calls it when a sort switch is refused.
        ViewVisibilityUtil.setGone(this.listBlock.footerView);
        this.loadView.dismiss();
    }

    @Override
    public final void showError(String msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07c603193cd57ddea9cd8b37b64830f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "07c603193cd57ddea9cd8b37b64830f4");
        } else {
            // Server errors cover the list with the load view's error state and message.
            this.loadView.showServerError(msg);
        }
    }

    @Override
    public final void showToast(String msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "abe1d62ff10ac7a2abb5ddcb9459dbf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "abe1d62ff10ac7a2abb5ddcb9459dbf8");
        } else {
            // Network errors also use the load view; onFinish passes null when no reply was
            // recorded.
            this.loadView.showNetworkError(msg);
        }
    }

    @Override
    public final void showEmptyState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea037cb001f53d064091239028777547", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea037cb001f53d064091239028777547");
        } else {
            // Reached when a response is null or has no goods, or when showGoods gets an empty
            // list.
            this.loadView.showNoData();
        }
    }

    @Override
    public final void setSortType(boolean isShow, int type) {
        Object[] objArr = {Byte.valueOf(isShow ? (byte) 1 : (byte) 0), Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "50f4f463580e4182f8b3af17c8253d39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "50f4f463580e4182f8b3af17c8253d39");
        } else {
            // isShow comes from the response, and type is the presenter's current sort.
            this.tabBlock.updateTabs(isShow, type);
        }
    }

    @Override
    public final void showGoods(PoiManager poiHolder, List<SpuWrapper> items) {
        Object[] objArr = {poiHolder, items};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07186cd9649dcaf40356ce4d6873d6d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "07186cd9649dcaf40356ce4d6873d6d7");
        } else if (CollectionUtils2.isEmpty(items)) {
            // An empty list shows the no-data view instead of being bound.
            showEmptyState();
        } else {
            // Indicators are cleared first. Each call then binds every page loaded so far, not
            // just the newest.
            showLoading();
            this.listBlock.bindData(poiHolder, items, this, null);
        }
    }

    @Override
    public final void onLoadMore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b6dc83b0ad5125d82762605c1af26bf2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b6dc83b0ad5125d82762605c1af26bf2");
        } else {
            // The presenter ignores this when there is no next page or a request is pending.
            this.presenter.loadMore();
        }
    }

    @Override
    public final void onGoodsSpuAction(PoiManager poiHolder, GoodsSpu spu, int action, FloatHolder floatHolder) {
        Object[] objArr = {poiHolder, spu, Integer.valueOf(action), floatHolder};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a9f0203d25a528818c230ba0c593b47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a9f0203d25a528818c230ba0c593b47");
        } else if (this.listener != null) {
            // The action and floatHolder are passed through unchanged; without a listener they are
            // dropped.
            this.listener.bindGoodsSpu(poiHolder, spu, action, floatHolder);
        }
    }

    @Override
    public final void addFooterView(View footer) {
        Object[] objArr = {footer};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e0f34f934c35ae1aa137ebbc71023027", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e0f34f934c35ae1aa137ebbc71023027");
        } else if (this.listener != null) {
            // The footer is stored in the listener, not here, so without a listener it is not
            // kept.
            this.listener.setView(footer);
        }
    }

    @Override
    public final View getFooterView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a028c78f733d7c282daad384acd6489", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a028c78f733d7c282daad384acd6489");
        }
        // Returns what the listener holds, or null when there is no listener.
        if (this.listener != null) {
            return this.listener.getView();
        }
        return null;
    }

    public final void refreshList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf49af8d8fff7a900070b5299a6536af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf49af8d8fff7a900070b5299a6536af");
        } else {
            // Redraws the current rows without asking the presenter for data.
            this.listBlock.notifyDataChanged();
        }
    }

    @Override
    public final void scrollTo(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5a61870bbbd01d2b9ec98f35a3fe592a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5a61870bbbd01d2b9ec98f35a3fe592a");
        } else {
            // The presenter calls this with 0 on a first-page load, before the new items are
            // appended.
            this.listBlock.scrollToPosition(i);
        }
    }
}
