/*
 * Runs a panel that lists price-range categories in a horizontal strip and the goods of the chosen
 * range in a vertical list, with a tip header and a load/empty/error view on top. The constructor
 * builds a PatchworkPresenter with this block as its view; the presenter then calls back
 * showLoading, showSpus, showError and showTip, and reads values such as getPoiId and
 * getSelectedPosition. initView must run before any of those callbacks, because it creates the
 * adapters, layout managers, load view and scroll runnable they touch. Taps on goods go to
 * routing, the cart and click tracking, and picking a range swaps the goods list and scrolls both
 * lists. Nearly every method first asks PatchProxy whether a redirect is installed; if so it
 * dispatches there and skips its own body.
 */
package com.sankuai.waimai.store.shopping.patchwork;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.NetInfoLoadView;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.CartCallbackImpl;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.shopping.cart.SCPageConfig;
import com.sankuai.waimai.store.shopping.patchwork.adapter.PatchworkListAdapter;
import com.sankuai.waimai.store.shopping.patchwork.adapter.PatchworkSpuCallback;
import com.sankuai.waimai.store.shopping.patchwork.adapter.PriceRangeAdapter;
import com.sankuai.waimai.store.shopping.patchwork.adapter.PriceRangeCallback;
import com.sankuai.waimai.store.shopping.patchwork.buried.PriceRangeBuried;
import com.sankuai.waimai.store.shopping.patchwork.model.CategoryItem;
import com.sankuai.waimai.store.widgets.recycler.RecyclerAdapterWrapper;
import com.sankuai.waimai.store.widgets.recycler.ExtendedLinearLayoutManager;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Serves as the presenter's view, the callback for both adapters, the tip header's click listener,
 * and the reload click listener of the load view.
 */
public final class PatchworkFragment extends BaseBlock
        implements View.OnClickListener, PatchworkContract.PatchworkView, PatchworkSpuCallback, PriceRangeCallback,
        PatchworkTipView.OnTipClickListener {
    /**
     * Redirect slot passed to every PatchProxy check made on this class's own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the unwrapped range adapter, so showSpus can fill its items and canRefresh can count
     * them; the RecyclerView holds a wrapper around it.
     */
    private PriceRangeAdapter priceRangeAdapter;
    /**
     * Goods adapter for the currently selected range; updateListAndScroll replaces its contents
     * through setSpus.
     */
    private PatchworkListAdapter patchworkAdapter;

    /**
     * Tip header attached to contentView in initView; it shows the tip text and reports taps to
     * onTipClick.
     */
    private PatchworkTipView headerPresenter;
    /**
     * Vertical layout manager of the goods list; updateListAndScroll jumps with it and
     * getSelectedPosition reads its first visible row.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Covers the lists while loading, when empty and on errors; a tap on its reload control goes
     * to onClick.
     */
    private NetInfoLoadView loadView;
    /**
     * Created in the constructor and kept for the block's life; getPoiManager and getPoiId read
     * the PoiManager through it.
     */
    private PatchworkContract.BasePresenter poiController;

    /**
     * Its cid serves both as the page name and as the channel for every tracking event sent here.
     */
    private SCPageConfig pageConfig;
    /**
     * One runnable reused for every range-strip scroll; scheduleScroll cancels any pending post
     * before reposting it.
     */
    private ScrollRunnable scrollRunnable;
    /**
     * Returned by getText.
     */
    private String pageId;

    /**
     * Only stores state and builds the presenter; no views exist yet, so presenter callbacks that
     * touch views must wait until initView has run.
     */
    public PatchworkFragment(String pageId, @NonNull Context context,
                             @NonNull PoiManager controller, @Nonnull SCPageConfig config) {
        super(context);

        // When a redirect handles construction, the early return leaves pageId, pageConfig and
        // poiController unset.
        if (PatchProxy.isSupport(new Object[]{pageId, context, controller, config}, this,
                changeQuickRedirect, false, "",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{pageId, context, controller, config}, this,
                    changeQuickRedirect, false, "");
            return;
        }

        this.pageId = pageId;
        this.pageConfig = config;
        this.poiController = new PatchworkPresenter(this, controller);
    }

    /**
     * Builds the block's views in a fixed order: block touches, attach the tip header, enable the
     * load view, then set up the range strip and the goods list.
     */
    @Override
    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "");
            return;
        }

        super.initView();

        // Returning true consumes every touch that reaches the content view, so it is not handed
        // on to the parent views for handling.
        final View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public final boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        };
        this.contentView.setOnTouchListener(touchListener);

        // The header is created with this block as listener, so taps on it end up in onTipClick.
        this.headerPresenter = new PatchworkTipView(this.context, this);
        this.headerPresenter.attach(this.contentView);

        this.loadView = (NetInfoLoadView) findViewById(R.id.patchwork_list_layout_info);
        final NetInfoLoadView infoView = this.loadView;
        // Turns on the load view's config by writing its flag directly, unless a redirect on
        // NetInfoLoadView handles the call.
        if (PatchProxy.isSupport(new Object[0], infoView, NetInfoLoadView.changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], infoView, NetInfoLoadView.changeQuickRedirect, false,
                    "");
        } else {
            infoView.config.enabled = true;
        }
        this.loadView.setReloadClickListener(this);

        // initPriceRange creates scrollRunnable and priceRangeAdapter, and initPatchworkList
        // creates linearLayoutManager and patchworkAdapter; all four must exist before showSpus or
        // updateListAndScroll runs.
        initPriceRange();
        initPatchworkList();
    }

    /**
     * Rebinds both lists from the data they already hold without replacing it; it needs initView
     * to have created both adapters.
     */
    public final void refreshLists() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "");
            return;
        }

        this.patchworkAdapter.notifyDataSetChanged();
        this.priceRangeAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the block, sends a view event carrying the cid and the shop id, then hands the
     * distance to the presenter.
     */
    public final void show(double distance) {
        if (PatchProxy.isSupport(new Object[]{distance}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{distance}, this, changeQuickRedirect, false,
                    "");
            return;
        }

        super.show();

        final SCPageConfig config = this.pageConfig;
        final long poiId = getPoiId();
        // Tracking is skipped in favour of the redirect when PriceRangeBuried has one installed.
        if (PatchProxy.isSupport(new Object[]{config, poiId}, null, PriceRangeBuried.changeQuickRedirect, true,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config, poiId}, null, PriceRangeBuried.changeQuickRedirect, true,
                    "");
        } else {
            JudasTracker.view(config.cid, "").put("", poiId).send();
        }

        poiController.setDistance(distance);
    }

    /**
     * The header always receives the keyword, but a click is reported only when the keyword is
     * non-empty, so null or "" give no event.
     */
    public final void updateTip(String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{keyword}, this, changeQuickRedirect, false,
                    "");
            return;
        }

        this.headerPresenter.showTip(keyword);

        if (!TextUtils.isEmpty(keyword)) {
            PriceRangeBuried.reportClick(this.pageConfig, getPoiId(), keyword);
        }
    }

    /**
     * Opens the goods detail page with the shop from the presenter's PoiManager, then sends a
     * click event with the shop id, goods id, first SKU id and list position.
     */
    @Override
    public final void onSpuClick(GoodsSpu goodsSpu, int position) {
        if (PatchProxy.isSupport(new Object[]{goodsSpu, position}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goodsSpu, position}, this, changeQuickRedirect, false,
                    "");
            return;
        }

        if (goodsSpu == null) {
            return;
        }

        GoodsRouter.openGoodsDetail(this.context, goodsSpu, getPoiManager().poi);

        final SCPageConfig config = this.pageConfig;
        final long poiId = getPoiId();
        // A redirect on PriceRangeBuried replaces the tracking step only; the detail page has
        // already been opened by this point.
        if (PatchProxy.isSupport(new Object[]{config, goodsSpu, poiId, position}, null,
                PriceRangeBuried.changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config, goodsSpu, poiId, position}, null,
                    PriceRangeBuried.changeQuickRedirect, true, "");
            return;
        }
        if (goodsSpu == null) {
            return;
        }
        // Only the first SKU is reported; when none comes back the event carries an empty value
        // instead of an id.
        final GoodsSku sku = CollectionUtils2.get(goodsSpu.getSkuList(), 0);
        JudasTracker.click(config.cid, "").put("", poiId)
                .put("", goodsSpu.getId()).put("", sku == null ? "" : Long.valueOf(sku.getSkuId()))
                .put("", position).send();
    }

    /**
     * Handles the add button on a goods row: the first SKU goes into the cart for the current
     * shop, and a click event reports the goods id, its minimum price and the SKU id.
     */
    @Override
    public final void onSpuButtonClick(GoodsSpu goodsSpu, View view, int position) {
        if (PatchProxy.isSupport(new Object[]{goodsSpu, view, position}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goodsSpu, view, position}, this, changeQuickRedirect, false,
                    "");
            return;
        }

        if (goodsSpu == null) {
            return;
        }

        // The tapped button view is passed to the cart callback, unlike onSpuAdd, which passes the
        // block's root view.
        OrderManager.getInstance().addToCart(getPoiManager().getPoiId(),
                goodsSpu,
                CollectionUtils2.get(goodsSpu.getSkuList(), 0),
                null,
                new CartCallbackImpl(view, null,
                        273));

        final SCPageConfig config = this.pageConfig;
        final long poiId = getPoiId();
        if (PatchProxy.isSupport(new Object[]{config, goodsSpu, poiId}, null,
                PriceRangeBuried.changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config, goodsSpu, poiId}, null,
                    PriceRangeBuried.changeQuickRedirect, true, "");
            return;
        }
        if (goodsSpu == null) {
            return;
        }
        final GoodsSku sku = CollectionUtils2.get(goodsSpu.getSkuList(), 0);
        JudasTracker.click(config.cid, "").put("", poiId)
                .put("", goodsSpu.id).put("", goodsSpu.getMinPrice())
                .put("", sku == null ? "" : Long.valueOf(sku.getSkuId())).send();
    }

    /**
     * Adds the first SKU of the goods to the cart like onSpuButtonClick, but the cart callback is
     * given the block's root view from getView() rather than a tapped view.
     */
    @Override
    public final void onSpuAdd(GoodsSpu goodsSpu, int position) {
        if (PatchProxy.isSupport(new Object[]{goodsSpu, position}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goodsSpu, position}, this, changeQuickRedirect, false,
                    "");
            return;
        }

        if (goodsSpu == null) return;

        OrderManager.getInstance().addToCart(getPoiManager().getPoiId(),
                goodsSpu,
                CollectionUtils2.get(goodsSpu.getSkuList(), 0),
                null,
                new CartCallbackImpl(getView(), null));

        final SCPageConfig config = this.pageConfig;
        final long poiId = getPoiId();
        if (PatchProxy.isSupport(new Object[]{config, goodsSpu, poiId}, null,
                PriceRangeBuried.changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config, goodsSpu, poiId}, null,
                    PriceRangeBuried.changeQuickRedirect, true, "");
            return;
        }
        if (goodsSpu == null) {
            return;
        }
        final GoodsSku sku = CollectionUtils2.get(goodsSpu.getSkuList(), 0);
        JudasTracker.click(config.cid, "").put("", poiId)
                .put("", goodsSpu.id).put("", goodsSpu.getMinPrice())
                .put("", sku == null ? "" : Long.valueOf(sku.getSkuId())).send();
    }

    /**
     * Leaves the cart alone and opens the goods detail for a result with request code 4; the
     * context must be an Activity, or the cast throws ClassCastException.
     */
    @Override
    public final void onSpuRemove(GoodsSpu goodsSpu, int position) {
        if (PatchProxy.isSupport(new Object[]{goodsSpu, position}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goodsSpu, position}, this, changeQuickRedirect, false,
                    "");
            return;
        }

        GoodsRouter.openGoodsDetailForResult((Activity) this.context, goodsSpu, null, poiController.getPoi().poi, 4);
    }

    /**
     * Every shop lookup in this block goes through here, so all of them read the presenter's
     * PoiManager.
     */
    @Override
    public final PoiManager getPoiManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            return (PoiManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "");
        }

        return poiController.getPoi();
    }

    /**
     * Applies a range picked in the strip: messageTagId becomes the strip scroll target and
     * categoryItem.position the goods-list row to jump to. Picking tag 3 with position 12 posts a
     * strip scroll to item 3 and puts goods row 12 at the top.
     */
    @Override
    public final void onSelect(@NonNull CategoryItem categoryItem, int messageTagId) {
        if (PatchProxy.isSupport(new Object[]{categoryItem, messageTagId}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{categoryItem, messageTagId}, this, changeQuickRedirect, false,
                    "");
            return;
        }

        // The list is updated before the event is sent, so a redirect on PriceRangeBuried can only
        // replace the tracking step.
        updateListAndScroll(categoryItem.spus, messageTagId, categoryItem.position);

        final SCPageConfig config = this.pageConfig;
        final long poiId = getPoiId();
        final String categoryText = categoryItem.categoryText;
        if (PatchProxy.isSupport(new Object[]{config, poiId, messageTagId, categoryText}, null,
                PriceRangeBuried.changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config, poiId, messageTagId, categoryText}, null,
                    PriceRangeBuried.changeQuickRedirect, true, "");
            return;
        }
        JudasTracker.click(config.cid, "").put("", poiId)
                .put("", messageTagId).put("", categoryText).send();
    }

    /**
     * Presenter callback with freshly loaded ranges, the strip position to select, and the goods
     * of that range.
     */
    @Override
    public final void showSpus(List<CategoryItem> list, int position,
                               List<GoodsSpu> spus) {
        if (PatchProxy.isSupport(new Object[]{list, position, spus}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list, position, spus}, this, changeQuickRedirect, false,
                    "");
            return;
        }

        // With no ranges the empty message is shown and both adapters keep their old data, so
        // canRefresh still reflects any earlier load.
        if (CollectionUtils2.isEmpty(list)) {
            this.loadView.showEmpty(getContext().getString(R.string.wm_sc_has_no_spu));
            return;
        }

        final PriceRangeAdapter adapter = this.priceRangeAdapter;
        if (PatchProxy.isSupport(new Object[]{list}, adapter, PriceRangeAdapter.changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, adapter, PriceRangeAdapter.changeQuickRedirect, false,
                    "");
        } else {
            // Clearing before addAll replaces the strip's items rather than adding to them.
            adapter.items.clear();
            if (list != null) {
                adapter.items.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
        // Goods list requests row 0, so a fresh load always starts at the top; the strip scrolls
        // to position unless it is -1.
        updateListAndScroll(spus, position, 0);
    }

    /**
     * Hides the block, sends a close event, then resets the range adapter's exposure callback.
     */
    @Override
    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "");
            return;
        }

        super.dismiss();

        final SCPageConfig config = this.pageConfig;
        final long poiId = getPoiId();
        if (PatchProxy.isSupport(new Object[]{config, poiId}, null, PriceRangeBuried.changeQuickRedirect, true,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config, poiId}, null, PriceRangeBuried.changeQuickRedirect, true,
                    "");
        } else {
            JudasTracker.click(config.cid, "").put("", poiId).send();
        }

        final PriceRangeAdapter adapter = this.priceRangeAdapter;
        if (PatchProxy.isSupport(new Object[0], adapter, PriceRangeAdapter.changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], adapter, PriceRangeAdapter.changeQuickRedirect, false,
                    "");
            return;
        }
        adapter.exposeCallback.reset();
    }

    /**
     * Switches the load view to its status 2 and gives it a white background.
     */
    @Override
    public final void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "");
            return;
        }

        this.loadView.setStatus(2);
        this.loadView.setBackgroundResource(R.color.wm_st_common_white);
    }

    @Override
    public final void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "");
            return;
        }

        this.loadView.hide();
    }

    /**
     * If ranges are already shown, the load view is hidden and the current content stays instead
     * of an error page. Otherwise code 116 shows the failure state and any other code shows the
     * error state, each with the given message.
     */
    @Override
    public final void showError(String message, int errorCode) {
        if (PatchProxy.isSupport(new Object[]{message, errorCode}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message, errorCode}, this, changeQuickRedirect, false,
                    "");
            return;
        }

        if (canRefresh()) {
            this.loadView.hide();
        } else if (errorCode == 116) {
            this.loadView.setMessage(message);
            this.loadView.showFailure();
        } else {
            this.loadView.setMessage(message);
            this.loadView.showError();
        }
    }

    /**
     * True once the range adapter holds at least one item; an empty showSpus does not clear the
     * items, so an earlier load keeps this true.
     */
    @Override
    public final boolean canRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "");
        }

        return this.priceRangeAdapter.getItemCount() != 0;
    }

    /**
     * Presenter callback that sets the header's tip by writing the tip view's fields directly,
     * unless a redirect on this class or on PatchworkTipView takes the call.
     */
    @Override
    public final void showTip(String tip) {
        if (PatchProxy.isSupport(new Object[]{tip}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tip}, this, changeQuickRedirect, false,
                    "");
            return;
        }

        final PatchworkTipView tipView = this.headerPresenter;
        if (PatchProxy.isSupport(new Object[]{tip}, tipView, PatchworkTipView.patchRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tip}, tipView, PatchworkTipView.patchRedirect, false,
                    "");
            return;
        }

        // For null or empty text both the detail text and the icon are hidden; any other text
        // shows both and sets the text.
        if (TextUtils.isEmpty(tip)) {
            tipView.activityDetail.setVisibility(View.GONE);
            tipView.activityIcon.setVisibility(View.GONE);
            return;
        }
        tipView.activityDetail.setVisibility(View.VISIBLE);
        tipView.activityIcon.setVisibility(View.VISIBLE);
        tipView.activityDetail.setText(tip);
    }

    /**
     * Gives back the page id passed to the constructor, or an empty string when StringUtils2
     * reports it empty.
     */
    @Override
    public final String getText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "");
        }

        final boolean empty = StringUtils2.isEmpty(this.pageId);

        if (empty) {
            return "";
        } else {
            return this.pageId;
        }
    }

    /**
     * The page name is the config's cid, the same value used as the tracking channel.
     */
    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "");
        }

        return this.pageConfig.cid;
    }

    /**
     * First goods row that is visible on screen; LinearLayoutManager gives
     * RecyclerView.NO_POSITION (-1) when no row is laid out.
     */
    @Override
    public final int getSelectedPosition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "");
        }

        return this.linearLayoutManager.findFirstVisibleItemPosition();
    }

    /**
     * Shop id taken through getPoiManager, so it follows whatever PoiManager the presenter holds.
     */
    @Override
    public final long getPoiId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "");
        }

        return getPoiManager().getPoiId();
    }

    /**
     * Sets the strip up with a horizontal ExtendedLinearLayoutManager and binds scrollRunnable to
     * that same manager, so posted scrolls use its scrollToItem.
     */
    private void initPriceRange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "");
            return;
        }

        final RecyclerView priceRecyclerView = (RecyclerView) findViewById(R.id.rv_price_range);

        final ExtendedLinearLayoutManager layoutManager
                = new ExtendedLinearLayoutManager(this.context, ExtendedLinearLayoutManager.HORIZONTAL, false);
        priceRecyclerView.setLayoutManager(layoutManager);
        this.scrollRunnable = new ScrollRunnable(layoutManager);

        // The adapter gets this block as its PriceRangeCallback, so range taps arrive in onSelect.
        this.priceRangeAdapter = new PriceRangeAdapter(this);

        priceRecyclerView.setAdapter(new RecyclerAdapterWrapper<>(this.priceRangeAdapter));
    }

    /**
     * Sets the goods list up with a default vertical LinearLayoutManager, the wrapped goods
     * adapter and a divider between rows.
     */
    private void initPatchworkList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "");
            return;
        }

        final RecyclerView patchworkList = (RecyclerView) findViewById(R.id.rv_patchwork_list);
        this.linearLayoutManager = new LinearLayoutManager(context);
        patchworkList.setLayoutManager(this.linearLayoutManager);

        // This block is the adapter's PatchworkSpuCallback, so row taps, add and remove arrive in
        // the onSpu methods.
        this.patchworkAdapter = new PatchworkListAdapter(this);
        patchworkList.setAdapter(new RecyclerAdapterWrapper<>(this.patchworkAdapter));
        patchworkList.addItemDecoration(getDividerItemDecoration());
    }

    /**
     * Builds a vertical divider; if the drawable resource resolves to null, the decoration keeps
     * DividerItemDecoration's default drawable.
     */
    private DividerItemDecoration getDividerItemDecoration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            return (DividerItemDecoration) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "");
        }

        final DividerItemDecoration dividerTypeTop
                = new DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(this.context, R.drawable.wm_sc_recyclerview_divider);

        if (dividerDrawable != null) {
            dividerTypeTop.setDrawable(dividerDrawable);
        }

        return dividerTypeTop;
    }

    /**
     * Order matters: the strip scroll is only posted and runs on a later main-thread pass, while
     * the goods are swapped and the goods list jumps straight away.
     */
    private void updateListAndScroll(List<GoodsSpu> spus, int position,
                                     int requestPosition) {
        if (PatchProxy.isSupport(new Object[]{spus, position, requestPosition}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{spus, position, requestPosition}, this, changeQuickRedirect, false,
                    "");
            return;
        }

        scheduleScroll(position);
        this.patchworkAdapter.setSpus(spus);

        // Negative requests are clamped, so -1 becomes 0 and 5 stays 5; offset 0 puts the target
        // row at the list's top edge.
        final int scrollPosition = requestPosition < 0 ? 0 : requestPosition;
        this.linearLayoutManager.scrollToPositionWithOffset(scrollPosition, 0);
    }

    /**
     * Posts a strip scroll to the given position; -1 means no strip scroll at all.
     */
    private void scheduleScroll(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false,
                    "");
            return;
        }

        if (position == -1) return;

        // The runnable is removed before its position is changed, so selections made in quick
        // succession, say 2 then 5, give one pending scroll to 5 instead of two runs.
        this.contentView.removeCallbacks(this.scrollRunnable);
        this.scrollRunnable.position = position;
        this.contentView.post(this.scrollRunnable);
    }

    /**
     * Registered only as the load view's reload listener in this file, so any click it receives
     * asks the presenter to load again.
     */
    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false,
                "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false,
                    "");
            return;
        }

        this.poiController.refresh();
    }

    /**
     * Any tap on the tip header closes the block; a tap on the close icon also sends its own
     * event, on top of the one sent by dismiss.
     */
    @Override
    public final void onTipClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false,
                    "");
            return;
        }

        dismiss();

        if (v.getId() == R.id.iv_close) {
            final SCPageConfig config = this.pageConfig;
            final long poiId = getPoiId();
            if (PatchProxy.isSupport(new Object[]{config, poiId}, null, PriceRangeBuried.changeQuickRedirect, true,
                    "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{config, poiId}, null, PriceRangeBuried.changeQuickRedirect,
                        true, "");
                return;
            }
            JudasTracker.click(config.cid, "").put("", poiId).send();
        }
    }

    /**
     * Static nested class, so it holds only the strip's layout manager and no reference to the
     * block.
     */
    public static final class ScrollRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @NonNull
        private ExtendedLinearLayoutManager layoutManager;
        /**
         * Set by scheduleScroll just before each post and read when run executes.
         */
        private int position;

        /**
         * Private constructor; only the enclosing block creates an instance, in initPriceRange.
         */
        private ScrollRunnable(@NonNull ExtendedLinearLayoutManager layoutManager) {

            if (PatchProxy.isSupport(new Object[]{layoutManager}, this, changeQuickRedirect, false,
                    "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{layoutManager}, this, changeQuickRedirect, false,
                        "");
                return;
            }

            this.layoutManager = layoutManager;
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "");
                return;
            }

            // Any exception from the scroll is logged through LogUtil2 and not rethrown, so a
            // failed scroll does not escape the posted runnable.
            try {
                layoutManager.scrollToItem(position);
            } catch (Exception e) {
                LogUtil2.log(e);
            }
        }
    }
}
