/*
 * Drives a global shopping cart page. It loads the cart and a paged recommendation list through
 * CouponStatsReporter, keeps the answers in cartData, nonDeliveryData and recommendData, and tells
 * a GlobalCartView what to show. refresh starts both loads with one RefreshCallback, and each load
 * marks its half of LoadState. Most list and view updates wait until isReady() sees both halves
 * answered. Shop selection lives in poiCartMap, one PoiCart per shop id joining its deliverable
 * and non-delivery products. submitPoiCarts sends that selection through syncCartItems, whose
 * response prunes carts the server no longer lists.
 */
package com.sankuai.waimai.globalcart.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.JsonUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.globalcart.model.CartItemList;
import com.sankuai.waimai.globalcart.model.CartShop;
import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.globalcart.recommend.model.CartSkuKey;
import com.sankuai.waimai.globalcart.recommend.model.RecommendSection;
import com.sankuai.waimai.globalcart.response.BaseResponse2;
import com.sankuai.waimai.globalcart.response.CheckStatusResponse;
import com.sankuai.waimai.globalcart.response.GlobalCartResponse;
import com.sankuai.waimai.globalcart.response.NonDeliveryResponse;
import com.sankuai.waimai.globalcart.response.RecommendResponse;
import com.sankuai.waimai.globalcart.response.SyncCartResponse;
import com.sankuai.waimai.globalcart.response.GlobalCartCheckResponse;
import com.sankuai.waimai.globalcart.utils.PlatformCodeUtils;
import com.sankuai.waimai.globalcart.view.CartItemBuilder;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.judas.JudasLogger2;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.platform.globalcart.poimix.GlobalCartBrief;
import com.sankuai.waimai.platform.globalcart.poimix.PoiMixMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class GlobalCartPresenter extends ReferenceHolder<Activity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Recommendation page index as returned by the last successful recommendation response; starts
     * at 0.
     */
    public int pageIndex;
    /**
     * Copied from cartData.showTips in updateViewState and passed to showCrossPoiPrice after
     * check-status and sync answers.
     */
    boolean tipsShown;
    /**
     * When true, entry points and network callbacks return without touching data or view.
     */
    public boolean destroyed;
    /**
     * When true, loadCartData sends no request, and a sync answer drops every shop selection and
     * resets the view.
     */
    boolean needRefresh;
    /**
     * Last recommendation response, stored even when null; hasRecommendItems, refreshView and the
     * sync collapse check read its items.
     */
    RecommendResponse recommendData;
    /**
     * Current cart response; null before the first load and after a failed one.
     */
    public GlobalCartResponse cartData;
    /**
     * Carts that cannot be delivered. applyCartData builds it from cartData.nonDeliveryInfo, and
     * NonDeliveryCallback replaces it wholesale.
     */
    public NonDeliveryResponse nonDeliveryData;
    public Activity activity;
    public GlobalCartView view;
    /**
     * Turns the rows collected in extraItems into the list model in buildCartModel.
     */
    public CartItemBuilder cartAssembler;
    /**
     * True while a shop's check-out waits for its preview: the page's buttons do nothing meanwhile.
     */
    public boolean blocked;
    public GlobalCartSubmitter submitter;
    public GlobalCartSubmitter.SubmitListener submitListener;
    /**
     * Scratch list reused by buildCartModel; it is cleared on each call, so its contents only hold
     * until the next call.
     */
    private List<BaseResponse2> extraItems;

    public GlobalCartPresenter(GlobalCartView globalCartView, PoiExposureNode poiTrackHelper, Activity activityObj, String tag) {
        // When PatchProxy.isSupport returns true, the arguments go to accessDispatch and the rest
        // of the body is skipped; the same guard opens most methods and callbacks in these files.
        if (PatchProxy.isSupport(new Object[]{globalCartView, poiTrackHelper, activityObj, tag}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{globalCartView, poiTrackHelper, activityObj, tag}, this, patchRedirect, false, "");
            return;
        }
        // The fields are set here rather than at their declarations, so they only get these values
        // when the guard above falls through.
        this.pageSize = 4;
        this.poiCartMap = new PoiMixMap<>(GlobalCartManager.getInstance().getPoiIdTab());
        this.logger = new JudasLogger2();
        this.pageIndex = 0;
        this.hasMore = false;
        // All four LoadState flags start false, so isReady() stays false until both loads have
        // answered.
        this.loadState = new LoadState();
        this.recommendItems = new ArrayList<>();
        // Counts recommendation pages received; loadRecommend adds sku keys from a load-more page
        // only while this is below 4.
        this.recommendPageCount = 0;
        this.view = globalCartView;
        this.activity = activityObj;
        this.requestTag = tag;
        this.cartAssembler = new CartItemBuilder();
        this.extraItems = new ArrayList<>();
        this.trackHelper = poiTrackHelper;
        this.cartMerger = new GlobalCartMerger();
        this.submitter = new GlobalCartSubmitter(activityObj);
        // The listener sets blocked when a submit starts and clears it when the submit finishes,
        // whether or not anything was opened.
        this.submitListener = new GlobalCartSubmitter.SubmitListener() {
            @Override
            public void onSubmitStarted(GlobalCart cart) {
                blocked = true;
            }

            @Override
            public void onSubmitFinished(GlobalCart cart, boolean opened) {
                blocked = false;
            }
        };
    }

    /**
     * Session id from the last recommendation response, sent back with the next recommendation
     * request.
     */
    String sessionId;
    private int pageSize;
    /**
     * Copied from the last recommendation response; refreshView picks showLoading over showRetry
     * when it is true.
     */
    public boolean hasMore;
    public int recommendPageCount;
    /**
     * Section of recommended items appended to the list. It is rebuilt on a first page, extended
     * on load-more and nulled when a load fails.
     */
    RecommendSection recommendModel;
    /**
     * Sku keys of recommendations received so far, passed with each recommendation request; it
     * only grows here.
     */
    public List<CartSkuKey> recommendItems;
    public LoadState loadState;
    /**
     * One PoiCart per shop id that has a selection; filled by updatePoiCart and
     * setProductsSelected, emptied by clearPoiSelections.
     */
    public PoiMixMap<Long, PoiCart> poiCartMap;
    /**
     * Shared by the merger and the sync handler, and flushed after a sync answer.
     */
    JudasLogger2 logger;
    /**
     * Attached to every request made from this presenter.
     */
    public String requestTag;
    PoiExposureNode trackHelper;
    /**
     * Merges check-status carts into cartData.carts and sorts out the carts a sync answer drops.
     */
    GlobalCartMerger cartMerger;

    public final CartItemList buildCartModel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (CartItemList) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        // After destroy, an empty model is returned and the view is left alone.
        if (this.destroyed) {
            return new CartItemList();
        }
        // Row order is fixed: the cart response first, then the non-delivery carts, then the
        // recommendation section.
        this.extraItems.clear();
        if (this.cartData != null) {
            this.extraItems.add(this.cartData);
        }
        boolean showNonDelivery = false;
        // Non-delivery carts are listed only when the cart response marks that section expanded
        // and at least one such cart exists; showNonDelivery reports this to the view.
        if (this.cartData != null && this.cartData.nonDeliveryInfo != null && this.cartData.nonDeliveryInfo.expanded) {
            if (!(this.nonDeliveryData == null || ListUtils.isEmpty(this.nonDeliveryData.carts))) {
                this.extraItems.add(this.nonDeliveryData);
                showNonDelivery = true;
            }
        }
        if (this.recommendModel != null) {
            this.extraItems.add(this.recommendModel);
        }
        // Button state is left as it was while no cart is loaded; the first flag is true when
        // cartData.carts is non-empty.
        if (this.cartData != null) {
            boolean showSubmitButton = !ListUtils.isEmpty(this.cartData.carts);
            this.view.setButtonState(showSubmitButton, showNonDelivery);
        }
        return this.cartAssembler.buildItems(this.extraItems);
    }

    public static void applyCartData(GlobalCartPresenter presenter) {
        if (PatchProxy.isSupport(new Object[0], presenter, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], presenter, patchRedirect, false, "");
        } else if (presenter.cartData == null || presenter.cartData.nonDeliveryInfo == null) {
            presenter.nonDeliveryData = null;
        } else {
            // An existing NonDeliveryResponse is kept and only its carts field replaced.
            if (presenter.nonDeliveryData == null) {
                presenter.nonDeliveryData = new NonDeliveryResponse();
            }
            // The list is shared rather than copied, so the flags set below also change the carts
            // inside cartData.nonDeliveryInfo.
            presenter.nonDeliveryData.carts = presenter.cartData.nonDeliveryInfo.carts;
            if (!ListUtils.isEmpty(presenter.nonDeliveryData.carts)) {
                for (GlobalCart cart : presenter.nonDeliveryData.carts) {
                    if (cart != null) {
                        // isNonDelivery later decides whether PoiCart.bind files the products as
                        // non-delivery, and which list a sync removes the cart from; each product
                        // also gets status 1.
                        cart.isNonDelivery = true;
                        if (!ListUtils.isEmpty(cart.productList)) {
                            for (GlobalCart.Product product : cart.productList) {
                                if (product != null) {
                                    product.status = 1;
                                }
                            }
                        }
                    }
                }
            }
            presenter.cartData.nonDeliveryInfo.showList = false;
        }
    }

    /**
     * checkReal and countOrder shape the CartShop list sent with the request; with checkReal the
     * answer's carts list is merged, otherwise its single cart.
     */
    public final void checkCartStatus(CartShop shop, boolean checkReal, boolean countOrder) {
        if (PatchProxy.isSupport(new Object[]{shop, new Byte(checkReal ? (byte) 1 : 0), new Byte(countOrder ? (byte) 1 : 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shop, new Byte(checkReal ? (byte) 1 : 0), new Byte(countOrder ? (byte) 1 : 0)}, this, patchRedirect, false, "");
            return;
        }
        if (!this.destroyed) {
            // view.isPoiSelectable() is called before the request and view.isExpanded() on every
            // answer, success or error.
            this.view.isPoiSelectable();
            // The briefs come from the locally stored cart; the same list is later passed to
            // refreshPoiId together with the poi ids the server returns.
            List<GlobalCartBrief> briefs = CouponStatsReporter.getInstance().buildCartBriefs(true, GlobalCartManager.getInstance().getLocalCartData());
            List<CartShop> cartShops = collectCartItems(checkReal, countOrder);
            RetrofitHelper.subscribe(RetrofitHelper.create(GlobalCartApi.class).globalChangeCheckStatus(CouponStatsReporter.getInstance().buildCheckStatusBody(briefs, shop, cartShops)), new RetrofitHelper.ResponseSubscriber() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public final void onNext(Object data) {
                    BaseResponse response = (BaseResponse) data;
                    if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false, "");
                    } else if (!GlobalCartPresenter.this.destroyed) {
                        GlobalCartPresenter.this.view.isExpanded();
                        if (response != null && response.isSuccess()) {
                            // A toast appears only when the shop asked for one and the message is
                            // non-empty, since showMessage drops empty text.
                            if (shop != null && shop.needToast) {
                                GlobalCartPresenter.this.showMessage(((CheckStatusResponse) response.data).message);
                            }
                            // The merge runs only when a cart is loaded and the answer carries
                            // either a single cart or a non-empty carts list.
                            if (GlobalCartPresenter.this.cartData != null && response.data != null && (((CheckStatusResponse) response.data).cart != null || !ListUtils.isEmpty(((CheckStatusResponse) response.data).carts))) {
                                GlobalCartManager.getInstance().refreshPoiId(false, briefs, ((CheckStatusResponse) response.data).poiIds);
                                // With checkReal, each returned cart is merged into cartData.carts
                                // one by one; otherwise only the single cart field is merged.
                                if (checkReal) {
                                    for (GlobalCart newCartPoi : ((CheckStatusResponse) response.data).carts) {
                                        GlobalCartPresenter.this.cartMerger.mergeSamePoiCart(GlobalCartPresenter.this.cartData.carts, newCartPoi, GlobalCartPresenter.this.logger);
                                    }
                                } else {
                                    GlobalCartPresenter.this.cartMerger.mergeSamePoiCart(GlobalCartPresenter.this.cartData.carts, ((CheckStatusResponse) response.data).cart, GlobalCartPresenter.this.logger);
                                }
                                // After a merge the selection is cleared and the cross-shop price
                                // is redrawn with the current tipsShown.
                                GlobalCartPresenter.this.view.clearSelection();
                                GlobalCartPresenter.this.view.showCrossPoiPrice(((CheckStatusResponse) response.data).crossPoiPrice, ((CheckStatusResponse) response.data).crossPoiTip, GlobalCartPresenter.this.tipsShown);
                            }
                        }
                    }
                }

                @Override
                public final void onError(Throwable e) {
                    if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "");
                    } else if (!GlobalCartPresenter.this.destroyed) {
                        GlobalCartPresenter.this.view.isExpanded();
                    }
                }
            }, this.requestTag);
        }
    }

    /**
     * Builds the request list from cartData.carts, skipping null carts and carts without products.
     * It returns an empty list when no cart is loaded.
     */
    private List<CartShop> collectCartItems(boolean checkReal, boolean countOrder) {
        if (PatchProxy.isSupport(new Object[]{new Byte(checkReal ? (byte) 1 : 0), new Byte(countOrder ? (byte) 1 : 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{new Byte(checkReal ? (byte) 1 : 0), new Byte(countOrder ? (byte) 1 : 0)}, this, patchRedirect, false, "");
        }
        List<CartShop> result = new ArrayList<>();
        if (!(this.cartData == null || ListUtils.isEmpty(this.cartData.carts))) {
            for (GlobalCart cartItem : this.cartData.carts) {
                if (!(cartItem == null || ListUtils.isEmpty(cartItem.productList))) {
                    CartShop.addFromCart(result, cartItem, checkReal, countOrder);
                }
            }
        }
        return result;
    }

    public final void syncCartItems(List<CartShop> cartItems, long speedPoiId) {
        if (PatchProxy.isSupport(new Object[]{cartItems, new Long(speedPoiId)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cartItems, new Long(speedPoiId)}, this, patchRedirect, false, "");
        } else if (!this.destroyed) {
            this.view.isPoiSelectable();
            // The current cart contents go along with the selection, collected without checkReal
            // or countOrder.
            List<CartShop> localCartItems = collectCartItems(false, false);
            CouponStatsReporter.getInstance().syncCarts(cartItems, localCartItems, new CouponStatsReporter.CouponActionListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public final void onSuccess(Object data) {
                    SyncCartResponse res = (SyncCartResponse) data;
                    if (PatchProxy.isSupport(new Object[]{res}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{res}, this, patchRedirect, false, "");
                    } else if (!GlobalCartPresenter.this.destroyed) {
                        // summary and bottomInfo are replaced whenever both a cart and a response
                        // exist, even when poiList turns out empty.
                        if (!(GlobalCartPresenter.this.cartData == null || res == null)) {
                            GlobalCartPresenter.this.cartData.summary = res.summary;
                        }
                        if (!(GlobalCartPresenter.this.cartData == null || res == null)) {
                            GlobalCartPresenter.this.cartData.bottomInfo = res.bottomInfo;
                        }
                        if (!(res == null || ListUtils.isEmpty(res.poiList))) {
                            List<Long> validPoiIds = new ArrayList<>();
                            for (GlobalCartCheckResponse.PoiCartResult bean : res.poiList) {
                                validPoiIds.add(Long.valueOf(bean.poiId));
                            }
                            if (validPoiIds.size() == 0) {
                                return;
                            }
                            // Deliverable and non-delivery carts are pooled so
                            // filterCartsByResponse can judge both against poiList. Each cart it
                            // puts in invalidPoiList is then removed from the list it came from,
                            // chosen by its isNonDelivery flag.
                            List<GlobalCart> invalidPoiList = new ArrayList<>();
                            List<GlobalCart> existingCartIds = new ArrayList<>();
                            if (!(GlobalCartPresenter.this.cartData == null || ListUtils.isEmpty(GlobalCartPresenter.this.cartData.carts))) {
                                existingCartIds.addAll(GlobalCartPresenter.this.cartData.carts);
                            }
                            if (!(GlobalCartPresenter.this.nonDeliveryData == null || ListUtils.isEmpty(GlobalCartPresenter.this.nonDeliveryData.carts))) {
                                existingCartIds.addAll(GlobalCartPresenter.this.nonDeliveryData.carts);
                            }
                            GlobalCartPresenter.this.cartMerger.filterCartsByResponse(existingCartIds, res.poiList, invalidPoiList);
                            for (GlobalCart globalCart : invalidPoiList) {
                                if (globalCart.isNonDelivery) {
                                    if (GlobalCartPresenter.this.nonDeliveryData != null) {
                                        GlobalCartPresenter.this.nonDeliveryData.carts.remove(globalCart);
                                    }
                                } else if (GlobalCartPresenter.this.cartData != null) {
                                    GlobalCartPresenter.this.cartData.carts.remove(globalCart);
                                }
                            }
                            // With needRefresh set, every shop selection is dropped and the view
                            // reset after pruning.
                            if (GlobalCartPresenter.this.needRefresh) {
                                GlobalCartPresenter.this.clearPoiSelections();
                                GlobalCartPresenter.this.view.resetView();
                            }
                            // If pruning emptied the non-delivery list, hasItems is cleared as
                            // well, so the collapse check below no longer counts that section.
                            if (GlobalCartPresenter.this.nonDeliveryData != null && ListUtils.isEmpty(GlobalCartPresenter.this.nonDeliveryData.carts) && GlobalCartPresenter.this.cartData.nonDeliveryInfo != null && GlobalCartPresenter.this.cartData.nonDeliveryInfo.hasItems) {
                                GlobalCartPresenter.this.cartData.nonDeliveryInfo.hasItems = false;
                            }
                            GlobalCartPresenter.this.logger.flush();
                            GlobalCartPresenter.this.view.clearSelection();
                            GlobalCartPresenter.this.view.showCrossPoiPrice(res.crossPoiPrice, res.crossPoiTip, GlobalCartPresenter.this.tipsShown);
                            // The view collapses only when nothing is left: no deliverable carts,
                            // no flagged or loaded non-delivery carts and no recommendation items.
                            // Example: a sync removes the last of two deliverable carts, there are
                            // no non-delivery carts and the recommendation list is empty, so
                            // collapse() runs.
                            if (GlobalCartPresenter.this.cartData != null && GlobalCartPresenter.this.cartData.carts.size() == 0 && ((GlobalCartPresenter.this.cartData.nonDeliveryInfo == null || !GlobalCartPresenter.this.cartData.nonDeliveryInfo.hasItems) && ((GlobalCartPresenter.this.nonDeliveryData == null || ListUtils.isEmpty(GlobalCartPresenter.this.nonDeliveryData.carts)) && (GlobalCartPresenter.this.recommendData == null || ListUtils.isEmpty(GlobalCartPresenter.this.recommendData.items))))) {
                                GlobalCartPresenter.this.view.collapse();
                            }
                        }
                        // Also reached when the answer is null or has an empty poiList and pruning
                        // is skipped.
                        GlobalCartPresenter.this.view.isExpanded();
                    }
                }

                @Override
                public final void onFailure(String msg) {
                    if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "");
                    } else if (!GlobalCartPresenter.this.destroyed) {
                        GlobalCartPresenter.this.view.isExpanded();
                        // On failure the carts stay as they were and the server message is shown
                        // as a toast.
                        ToastUtils.show(GlobalCartPresenter.this.activity, msg);
                    }
                }
            }, this.requestTag, speedPoiId);
        }
    }

    /**
     * Counts shops in cartData.carts, not products. Non-delivery carts are left out, and the
     * result is 0 with no cart loaded.
     */
    public final int getCartCount() {
        int result = 0;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "")).intValue();
        }
        if (!(this.cartData == null || ListUtils.isEmpty(this.cartData.carts))) {
            result = this.cartData.carts.size();
        }
        return result;
    }

    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        // One callback serves both loads, so onFinish runs once per answer; its isReady() checks
        // hold back list updates until both halves are marked ready.
        RefreshCallback callback = new RefreshCallback() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onFinish() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
                    return;
                }
                // notifyDataChanged also needs the cart load to have succeeded; after a failed
                // cart load it is not called.
                if (GlobalCartPresenter.this.loadState.isReady() && GlobalCartPresenter.this.loadState.cartLoaded) {
                    GlobalCartPresenter.this.view.notifyDataChanged();
                }
                GlobalCartPresenter.updateViewState(GlobalCartPresenter.this);
                if (GlobalCartPresenter.this.loadState.isReady()) {
                    GlobalCartPresenter.refreshView(GlobalCartPresenter.this);
                    // The cross-shop entry is only shown once both loads are ready and the cart
                    // response carries one.
                    if (!(GlobalCartPresenter.this.cartData == null || GlobalCartPresenter.this.cartData.crossPoiEntry == null)) {
                        GlobalCartPresenter.this.view.showCrossPoiEntry(GlobalCartPresenter.this.cartData.crossPoiEntry);
                    }
                }
            }
        };
        // Both requests start together. The recommendation load asks for page 0 as a first page,
        // so it replaces recommendModel instead of appending.
        loadCartData(callback);
        loadRecommend(0, callback, false);
    }

    private void loadCartData(final RefreshCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, patchRedirect, false, "");
            return;
        }
        // While needRefresh is set no request goes out, and this load then never calls
        // callback.onFinish.
        if (!this.destroyed && !this.needRefresh) {
            // cartReady drops to false before the request, so isReady() stays false until this
            // answer arrives.
            this.loadState.cartReady = false;
            this.view.scrollToTop();
            CouponStatsReporter.getInstance().loadCartEntrance(new CouponStatsReporter.CouponActionListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public final void onSuccess(Object data) {
                    GlobalCartResponse response = (GlobalCartResponse) data;
                    if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false, "");
                    } else if (!GlobalCartPresenter.this.destroyed) {
                        GlobalCartPresenter.this.loadState.cartReady = true;
                        GlobalCartPresenter.this.loadState.cartLoaded = true;
                        // Unlike CartEntranceCallback, no tips are toasted here; updateViewState
                        // shows them once both loads are ready.
                        GlobalCartPresenter.this.cartData = response;
                        GlobalCartPresenter.applyCartData(GlobalCartPresenter.this);
                        callback.onFinish();
                    }
                }

                @Override
                public final void onFailure(String msg) {
                    if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "");
                    } else if (!GlobalCartPresenter.this.destroyed) {
                        // Both data fields are cleared, but cartReady is set so the refresh can
                        // still finish; cartLoaded false leads updateViewState to hideLoading.
                        GlobalCartPresenter.this.cartData = null;
                        GlobalCartPresenter.this.nonDeliveryData = null;
                        GlobalCartPresenter.this.loadState.cartReady = true;
                        GlobalCartPresenter.this.loadState.cartLoaded = false;
                        callback.onFinish();
                    }
                }
            }, this.requestTag);
        }
    }

    /**
     * pageIndex2 is the page asked for; refresh passes 0 with loadMore false.
     */
    public void loadRecommend(int pageIndex2, RefreshCallback callback, boolean loadMore) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pageIndex2), callback, new Byte(loadMore ? (byte) 1 : 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pageIndex2), callback, new Byte(loadMore ? (byte) 1 : 0)}, this, patchRedirect, false, "");
        } else if (!this.destroyed) {
            // On load-more with a section already shown, view.showError() is called before the
            // request goes out.
            if (loadMore && this.recommendModel != null) {
                this.view.showError();
            }
            // recommendReady stays false while the request is in flight, which holds isReady()
            // false.
            this.loadState.recommendReady = false;
            CouponStatsReporter.getInstance().requestRecommend(new CouponStatsReporter.CouponActionListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public final void onSuccess(Object data) {
                    RecommendResponse temp = (RecommendResponse) data;
                    if (PatchProxy.isSupport(new Object[]{temp}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{temp}, this, patchRedirect, false, "");
                    } else if (!GlobalCartPresenter.this.destroyed) {
                        GlobalCartPresenter.this.loadState.recommendReady = true;
                        GlobalCartPresenter.this.loadState.recommendLoaded = true;
                        if (temp != null) {
                            // Paging state follows the latest response, so pageIndex, sessionId
                            // and hasMore describe the last page received.
                            GlobalCartPresenter.this.pageIndex = temp.pageIndex;
                            GlobalCartPresenter.this.sessionId = temp.sessionId;
                            GlobalCartPresenter.this.hasMore = temp.hasMore;
                            // A first page builds a new section, dropping the old one, with its
                            // title taken from sessionId. A load-more page appends to the existing
                            // section.
                            if (!loadMore) {
                                GlobalCartPresenter.this.recommendModel = new RecommendSection();
                                GlobalCartPresenter.this.recommendModel.tag = temp.tag;
                                GlobalCartPresenter.this.recommendModel.title = temp.sessionId;
                                RecommendSection.appendItems(GlobalCartPresenter.this.recommendModel, temp.items, temp.sessionId, GlobalCartPresenter.this.recommendPageCount);
                                GlobalCartPresenter.this.recommendItems.addAll(temp.getSkuKeys());
                            } else {
                                // Example: with recommendPageCount at 1, 2 or 3, a load-more page
                                // adds its sku keys; at 4 or more it only appends items to the
                                // section, and recommendItems stops growing.
                                if (GlobalCartPresenter.this.recommendPageCount < 4) {
                                    GlobalCartPresenter.this.recommendItems.addAll(temp.getSkuKeys());
                                }
                                RecommendSection.appendItems(GlobalCartPresenter.this.recommendModel, temp.items, temp.sessionId, GlobalCartPresenter.this.recommendPageCount);
                            }
                            // expanded mirrors hasMore, and the page count rises only when a
                            // response object arrived.
                            GlobalCartPresenter.this.recommendModel.expanded = temp.hasMore;
                            GlobalCartPresenter.this.recommendPageCount++;
                        }
                        // Stored even when the response is null, which makes hasRecommendItems
                        // false.
                        GlobalCartPresenter.this.recommendData = temp;
                        callback.onFinish();
                    }
                }

                @Override
                public final void onFailure(String msg) {
                    if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "");
                    } else if (!GlobalCartPresenter.this.destroyed) {
                        // The section is removed, but sessionId and recommendItems keep their
                        // values, so the next request sends the same session id and keys.
                        GlobalCartPresenter.this.recommendModel = null;
                        GlobalCartPresenter.this.loadState.recommendReady = true;
                        GlobalCartPresenter.this.loadState.recommendLoaded = false;
                        ToastUtils.show(GlobalCartPresenter.this.activity, msg);
                        callback.onFinish();
                    }
                }
            }, pageIndex2, this.sessionId, PlatformCodeUtils.getPlatformCode(this.activity), this.recommendItems, this.requestTag);
        }
    }

    /**
     * True when deliverable or non-delivery carts exist; updateViewState branches on it.
     */
    private boolean hasCartItems() {
        boolean result = false;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "")).booleanValue();
        }
        if ((this.cartData != null && !ListUtils.isEmpty(this.cartData.carts)) || (this.nonDeliveryData != null && !ListUtils.isEmpty(this.nonDeliveryData.carts))) {
            result = true;
        }
        return result;
    }

    /**
     * True only when a recommendation response with at least one item is stored.
     */
    private boolean hasRecommendItems() {
        boolean result = false;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "")).booleanValue();
        }
        if (this.recommendData != null && !ListUtils.isEmpty(this.recommendData.items)) {
            result = true;
        }
        return result;
    }

    public static void refreshView(GlobalCartPresenter presenter) {
        if (PatchProxy.isSupport(new Object[0], presenter, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], presenter, patchRedirect, false, "");
        } else if (!presenter.loadState.cartLoaded || !presenter.loadState.recommendLoaded || presenter.recommendData == null || ListUtils.isEmpty(presenter.recommendData.items)) {
            presenter.view.onSubmit();
        } else if (presenter.hasMore) {
            presenter.view.showLoading();
        } else {
            presenter.view.showRetry();
        }
    }

    public static void updateViewState(GlobalCartPresenter presenter) {
        if (PatchProxy.isSupport(new Object[0], presenter, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], presenter, patchRedirect, false, "");
        } else if (presenter.loadState.isReady()) {
            // Tips from the cart response are toasted and logged on each ready pass, so a refresh
            // can show them again.
            if (presenter.loadState.cartLoaded && presenter.cartData != null && presenter.cartData.tips != null) {
                presenter.showMessage(presenter.cartData.tips.message);
                if (presenter.cartData.tips.stat != null) {
                    JudasLogger.view("").put("tips_type", presenter.cartData.tips.stat.tipsType).send();
                }
            }
            // The branches test, in order, cartLoaded, whether carts exist, recommendLoaded and
            // whether recommendation items exist. Any case with carts ends in clearSelection and
            // dismissTips; no carts but recommendation items gives clearSelection only. No carts
            // and nothing recommended collapses, and a failed cart load calls hideLoading.
            // Example: cart loaded with 2 shops but recommendations failed, so the third branch
            // runs.
            if (presenter.loadState.cartLoaded && presenter.hasCartItems() && presenter.loadState.recommendLoaded && presenter.hasRecommendItems()) {
                presenter.view.clearSelection();
                presenter.view.dismissTips();
            } else if (presenter.loadState.cartLoaded && presenter.hasCartItems() && presenter.loadState.recommendLoaded && !presenter.hasRecommendItems()) {
                presenter.view.clearSelection();
                presenter.view.dismissTips();
            } else if (presenter.loadState.cartLoaded && presenter.hasCartItems() && !presenter.loadState.recommendLoaded) {
                presenter.view.clearSelection();
                presenter.view.dismissTips();
            } else if (presenter.loadState.cartLoaded && !presenter.hasCartItems() && presenter.loadState.recommendLoaded && presenter.hasRecommendItems()) {
                presenter.view.clearSelection();
            } else if (presenter.loadState.cartLoaded && !presenter.hasCartItems() && presenter.loadState.recommendLoaded && !presenter.hasRecommendItems()) {
                presenter.view.collapse();
            } else if (presenter.loadState.cartLoaded && !presenter.hasCartItems() && !presenter.loadState.recommendLoaded) {
                presenter.view.collapse();
            } else if (!presenter.loadState.cartLoaded) {
                presenter.view.hideLoading();
            }
            // With a cart response, tipsShown is refreshed from showTips before the cross-shop
            // price is drawn; without one, it is drawn with null price and tip and true.
            if (presenter.cartData != null) {
                presenter.tipsShown = presenter.cartData.showTips;
                presenter.view.showCrossPoiPrice(presenter.cartData.crossPoiPrice, presenter.cartData.crossPoiTip, presenter.tipsShown);
                return;
            }
            presenter.view.showCrossPoiPrice(null, null, true);
        }
    }

    /**
     * Null or empty messages and calls after destroy are ignored.
     */
    void showMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "");
        } else if (!this.destroyed && !TextUtils.isEmpty(message)) {
            ToastUtils.show(this.activity, message);
        }
    }

    public final void updatePoiCart(GlobalCart cart, boolean selected) {
        if (PatchProxy.isSupport(new Object[]{cart, new Byte(selected ? (byte) 1 : 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cart, new Byte(selected ? (byte) 1 : 0)}, this, patchRedirect, false, "");
            return;
        }
        if (this.destroyed) {
            return;
        }
        // A shop not yet in poiCartMap is added whatever selected says. A known shop is only
        // revisited on deselection, so selecting in a shop already in the map leaves the map as it
        // is.
        long poiId = cart.poiId;
        if (!this.poiCartMap.containsKey(Long.valueOf(poiId)) || this.poiCartMap.get(Long.valueOf(poiId)) == null) {
            this.poiCartMap.put(Long.valueOf(poiId), new PoiCart(cart));
        } else if (!selected) {
            PoiCart poiCart = this.poiCartMap.get(Long.valueOf(poiId));
            // drop the shop once none of its products stays selected
            boolean remove = true;
            if (poiCart != null) {
                // bind first refreshes the list for this cart's delivery kind, so getCart()
                // reflects the latest product flags of both kinds.
                poiCart.bind(cart);
                GlobalCart mergedCart = poiCart.getCart();
                if (!ListUtils.isEmpty(mergedCart.productList)) {
                    for (GlobalCart.Product product : mergedCart.productList) {
                        if (product.selected) {
                            remove = false;
                            break;
                        }
                    }
                }
            }
            if (remove) {
                this.poiCartMap.remove(Long.valueOf(poiId));
            }
        }
        // The footer is visible whenever any shop has a selection; setEditMode gets countsMatch(),
        // true when the selected count equals the total product count.
        this.view.setVisible(!this.poiCartMap.isEmpty());
        this.view.setEditMode(countsMatch());
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        this.view.showFooter();
    }

    private boolean countsMatch() {
        boolean result = false;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "")).booleanValue();
        }
        List<GlobalCart> allCart = new ArrayList<>();
        if (!(this.cartData == null || ListUtils.isEmpty(this.cartData.carts))) {
            allCart.addAll(this.cartData.carts);
        }
        if (!(this.nonDeliveryData == null || ListUtils.isEmpty(this.nonDeliveryData.carts))) {
            allCart.addAll(this.nonDeliveryData.carts);
        }
        // total counts products over deliverable and non-delivery carts, and seleted counts
        // selected products over the merged PoiCarts; only the counts are compared. Example: carts
        // with 2, 1 and 4 products give total 7, so 7 selected products are needed. With no carts
        // and an empty map, 0 equals 0 and the result is true.
        int total = 0;
        for (GlobalCart cart : allCart) {
            total += cart.productList.size();
        }
        int seleted = 0;
        if (!(this.poiCartMap == null || this.poiCartMap.isEmpty())) {
            for (Map.Entry<Long, PoiCart> entry : this.poiCartMap.entrySet()) {
                if (!(entry == null || entry.getValue() == null)) {
                    GlobalCart mergedCart = entry.getValue().getCart();
                    if (!ListUtils.isEmpty(mergedCart.productList)) {
                        for (GlobalCart.Product product : mergedCart.productList) {
                            if (product != null && product.selected) {
                                seleted++;
                            }
                        }
                    }
                }
            }
        }
        if (total == seleted) {
            result = true;
        }
        return result;
    }

    public final void submitPoiCarts(long speedPoiId) {
        if (PatchProxy.isSupport(new Object[]{new Long(speedPoiId)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(speedPoiId)}, this, patchRedirect, false, "");
        } else if (!this.poiCartMap.isEmpty()) {
            List<CartShop> localCartItems = new ArrayList<>();
            // bindPoiCarts runs first, so each PoiCart holds the shop's deliverable and
            // non-delivery products before it becomes a CartShop.
            bindPoiCarts();
            if (!(this.poiCartMap == null || this.poiCartMap.isEmpty())) {
                for (Map.Entry<Long, PoiCart> entry : this.poiCartMap.entrySet()) {
                    if (!(entry == null || entry.getValue() == null)) {
                        localCartItems.add(CartShop.fromCart(entry.getValue().getCart()));
                    }
                }
            }
            // Only a non-empty selection is synced, with speedPoiId passed along.
            if (localCartItems.size() > 0) {
                syncCartItems(localCartItems, speedPoiId);
            }
        }
    }

    public final void clearPoiSelections() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else if (!this.destroyed) {
            if (!(this.poiCartMap == null || this.poiCartMap.isEmpty())) {
                // Flags are reset on the product objects themselves, which the PoiCarts share with
                // the loaded carts, before the map is emptied.
                for (Map.Entry<Long, PoiCart> entry : this.poiCartMap.entrySet()) {
                    if (!(entry == null || entry.getValue() == null)) {
                        GlobalCart mergedCart = entry.getValue().getCart();
                        if (!ListUtils.isEmpty(mergedCart.productList)) {
                            for (GlobalCart.Product product : mergedCart.productList) {
                                if (product != null && product.selected) {
                                    product.selected = false;
                                }
                            }
                        }
                    }
                }
                this.poiCartMap.clear();
            }
            // The view is reset even when the map was already empty.
            this.view.setEditMode(false);
            this.view.setVisible(false);
        }
    }

    private void bindPoiCarts() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        // Runs only when deliverable carts, non-delivery carts and at least one selected shop all
        // exist; otherwise each PoiCart keeps only the lists it already bound.
        if (this.cartData != null && !ListUtils.isEmpty(this.cartData.carts) && this.nonDeliveryData != null && !ListUtils.isEmpty(this.nonDeliveryData.carts) && this.poiCartMap != null && !this.poiCartMap.isEmpty()) {
            for (Map.Entry<Long, PoiCart> entry : this.poiCartMap.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    PoiCart speedCart = entry.getValue();
                    boolean hasNonDeliveryProducts;
                    if (PatchProxy.isSupport(new Object[0], speedCart, speedCart.patchRedirect, false, "", 4611686018427387904L)) {
                        hasNonDeliveryProducts = ((Boolean) PatchProxy.accessDispatch(new Object[0], speedCart, speedCart.patchRedirect, false, "")).booleanValue();
                    } else {
                        hasNonDeliveryProducts = !ListUtils.isEmpty(speedCart.nonDeliveryProducts);
                    }
                    // pull in the deliverable products of the same shop
                    if (hasNonDeliveryProducts) {
                        Iterator<GlobalCart> it = this.cartData.carts.iterator();
                        while (it.hasNext()) {
                            GlobalCart globalCart = it.next();
                            // Shops match through GlobalCartManager.isSamePoi rather than plain id
                            // equality, and only the first matching cart with products is bound.
                            if (globalCart != null && GlobalCartManager.getInstance().isSamePoi(speedCart.mergedCart.poiId, globalCart.poiId) && !ListUtils.isEmpty(globalCart.productList)) {
                                speedCart.bind(globalCart);
                                break;
                            }
                        }
                    }
                    boolean hasDeliveryProducts;
                    if (PatchProxy.isSupport(new Object[0], speedCart, speedCart.patchRedirect, false, "", 4611686018427387904L)) {
                        hasDeliveryProducts = ((Boolean) PatchProxy.accessDispatch(new Object[0], speedCart, speedCart.patchRedirect, false, "")).booleanValue();
                    } else {
                        hasDeliveryProducts = !ListUtils.isEmpty(speedCart.deliveryProducts);
                    }
                    // pull in the non-deliverable products of the same shop
                    if (hasDeliveryProducts) {
                        for (GlobalCart globalCart2 : this.nonDeliveryData.carts) {
                            if (globalCart2 != null && GlobalCartManager.getInstance().isSamePoi(speedCart.mergedCart.poiId, globalCart2.poiId) && !ListUtils.isEmpty(globalCart2.productList)) {
                                speedCart.bind(globalCart2);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    public final boolean isAllCartSelected() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "")).booleanValue();
        }
        // True with no cart or an empty list. Null carts are skipped and non-delivery carts are
        // not checked.
        if (this.cartData == null || ListUtils.isEmpty(this.cartData.carts)) {
            return true;
        }
        for (GlobalCart cartItem : this.cartData.carts) {
            if (cartItem != null && !cartItem.isAllSelect()) {
                return false;
            }
        }
        return true;
    }

    public void setProductsSelected(boolean selected, GlobalCart cartPoi) {
        if (PatchProxy.isSupport(new Object[]{new Byte(selected ? (byte) 1 : 0), cartPoi}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(selected ? (byte) 1 : 0), cartPoi}, this, patchRedirect, false, "");
        } else if (!ListUtils.isEmpty(cartPoi.productList)) {
            for (GlobalCart.Product product : cartPoi.productList) {
                product.selected = selected;
            }
            // Deselection only clears the flags and keeps the shop's PoiCart in poiCartMap, unlike
            // updatePoiCart, which removes a shop with no product selected.
            if (!selected) {
                return;
            }
            // Selection adds a PoiCart for a new shop or rebinds the existing one to this cart's
            // product list.
            if (!this.poiCartMap.containsKey(Long.valueOf(cartPoi.poiId)) || this.poiCartMap.get(Long.valueOf(cartPoi.poiId)) == null) {
                this.poiCartMap.put(Long.valueOf(cartPoi.poiId), new PoiCart(cartPoi));
                return;
            }
            PoiCart poiCart = this.poiCartMap.get(Long.valueOf(cartPoi.poiId));
            if (poiCart != null) {
                poiCart.bind(cartPoi);
            }
        }
    }

    public final void reportPoiClick(long cartId, int poiStatus, int seq, List<GlobalCart.DiscountTag> internalPromos) {
        if (PatchProxy.isSupport(new Object[]{new Long(cartId), new Integer(poiStatus), new Integer(seq), internalPromos}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(cartId), new Integer(poiStatus), new Integer(seq), internalPromos}, this, patchRedirect, false, "");
            return;
        }
        // One click event is sent per call. With the first type-305 promotion that carries ad
        // info, the event gets a JSON payload of ad type and charge info, is sent, and the charge
        // info is also reported to MtwmadLogger; otherwise the plain event is sent.
        JudasLogger.JudasEventBuilder builder = JudasLogger.click("").setCid("");
        builder.pageInfoKey = AppUtil.generatePageInfoKey(this.activity);
        // cartId, poiStatus and seq are sent as strings.
        JudasLogger.JudasEventBuilder builder2 = builder.put("", "" + cartId).put("poi_status", "" + poiStatus).put("index", "" + seq);
        if (!ListUtils.isEmpty(internalPromos)) {
            for (GlobalCart.DiscountTag internalPromo : internalPromos) {
                if (internalPromo != null && internalPromo.type == 305 && internalPromo.adInfo != null) {
                    try {
                        JSONObject values = new JSONObject();
                        values.put("adType", internalPromo.adInfo.adType);
                        values.put("adChargeInfo", JsonUtils.toJson(internalPromo.adInfo.chargeInfo));
                        builder2.put("", values.toString());
                        builder2.send();
                        MtwmadLogger.getInstance().report("", internalPromo.adInfo.chargeInfo);
                        // Returning here skips the plain send below, so the event goes out only
                        // once.
                        return;
                    } catch (JSONException e) {
                        // try the next promotion, the plain event is sent below
                    }
                }
            }
        }
        builder2.send();
    }

    /**
     * Collects carts from cartData.carts whose hasChecked() is true. The list is new on each call
     * and empty when no cart is loaded.
     */
    public final List<GlobalCart> getCheckedCarts() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        List<GlobalCart> results = new ArrayList<>();
        if (!(this.cartData == null || ListUtils.isEmpty(this.cartData.carts))) {
            for (GlobalCart eachCart : this.cartData.carts) {
                if (eachCart != null && eachCart.hasChecked()) {
                    results.add(eachCart);
                }
            }
        }
        return results;
    }

    /**
     * Called after each load answers, whether it succeeded or failed.
     */
    public interface RefreshCallback {
        void onFinish();
    }

    /**
     * Ready means a load has answered, success or failure; Loaded means it succeeded. Example:
     * cart failed and recommendations succeeded gives cartReady, recommendReady and
     * recommendLoaded true and cartLoaded false, so isReady() is true.
     */
    public final class LoadState {
        public ChangeQuickRedirect patchRedirect;
        public boolean cartLoaded;
        public boolean cartReady;
        public boolean recommendLoaded;
        public boolean recommendReady;

        private LoadState() {
            if (PatchProxy.isSupport(new Object[]{GlobalCartPresenter.this}, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{GlobalCartPresenter.this}, this, patchRedirect, false, "");
                return;
            }
            this.cartLoaded = false;
            this.cartReady = false;
            this.recommendLoaded = false;
            this.recommendReady = false;
        }

        public final boolean isReady() {
            return this.cartReady && this.recommendReady;
        }
    }

    /**
     * Joins one shop's deliverable and non-delivery product lists into one GlobalCart. bind keeps
     * the latest list of each kind by reference, and getCart rebuilds mergedCart.productList from
     * them, deliverable products first.
     */
    public final class PoiCart implements Serializable {
        public ChangeQuickRedirect patchRedirect;
        List<GlobalCart.Product> deliveryProducts;
        List<GlobalCart.Product> nonDeliveryProducts;
        GlobalCart mergedCart;

        public PoiCart(GlobalCart cart) {
            if (PatchProxy.isSupport(new Object[]{GlobalCartPresenter.this, cart}, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{GlobalCartPresenter.this, cart}, this, patchRedirect, false, "");
                return;
            }
            // mergedCart belongs to this PoiCart, and its product list is refilled on each getCart
            // call, so a list read earlier changes on the next call.
            this.mergedCart = new GlobalCart();
            this.mergedCart.productList = new ArrayList<>();
            bind(cart);
        }

        public final void bind(GlobalCart cart) {
            if (PatchProxy.isSupport(new Object[]{cart}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{cart}, this, patchRedirect, false, "");
            } else if (cart != null && !ListUtils.isEmpty(cart.productList)) {
                // poiId and poiInfo follow the last cart bound.
                this.mergedCart.poiId = cart.poiId;
                this.mergedCart.poiInfo = cart.poiInfo;
                if (cart.isNonDelivery) {
                    this.nonDeliveryProducts = cart.productList;
                } else {
                    this.deliveryProducts = cart.productList;
                }
            }
        }

        public final GlobalCart getCart() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
                return (GlobalCart) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            }
            this.mergedCart.productList.clear();
            if (!ListUtils.isEmpty(this.deliveryProducts)) {
                this.mergedCart.productList.addAll(this.deliveryProducts);
            }
            if (!ListUtils.isEmpty(this.nonDeliveryProducts)) {
                this.mergedCart.productList.addAll(this.nonDeliveryProducts);
            }
            return this.mergedCart;
        }
    }
}
