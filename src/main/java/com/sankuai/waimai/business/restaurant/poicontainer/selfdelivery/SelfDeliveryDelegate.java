/*
 * Drives a shop menu page. It reads the shop, the target goods and the cart seed from the launch
 * intent, then builds a menu block, a shop cart panel, a tip block and a notification block around
 * one shared OrderManager. It loads the menu through RestaurantCache and hands the response to
 * onMenuLoaded, which binds every block and syncs the cart through OrderCartManager. Listeners for
 * shop changes, account changes and IM unread counts are registered in onViewCreated and removed
 * in onDestroy; they trigger reloads or cart refreshes. initPoiHelper must run before onInitData,
 * because readIntentData writes into the OrderManager it creates.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.selfdelivery;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.im.api.msgcenter.MsgCenterManager;
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.business.restaurant.base.interfaces.SpuActionListener;
import com.sankuai.waimai.business.restaurant.base.log.RestaurantLogConfig;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.RestaurantCache;
import com.sankuai.waimai.business.restaurant.base.repository.model.GetMenuResponse;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiDetailResponse;
import com.sankuai.waimai.business.restaurant.base.repository.model.RestMenuResponse;
import com.sankuai.waimai.business.restaurant.base.repository.net.ResponseCallback;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.business.restaurant.base.shopcart.calculator.ShopCartCalculator;
import com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseLauncher;
import com.sankuai.waimai.business.restaurant.composeorder.ComposeOrderManager;
import com.sankuai.waimai.business.restaurant.framework.BaseBlock;
import com.sankuai.waimai.business.restaurant.framework.BlockContext;
import com.sankuai.waimai.business.restaurant.framework.handlers.ActivityResultHandler;
import com.sankuai.waimai.business.restaurant.framework.handlers.NewIntentHandler;
import com.sankuai.waimai.business.restaurant.framework.handlers.SaveInstanceStateHandler;
import com.sankuai.waimai.business.restaurant.poicontainer.PoiContainerDelegate;
import com.sankuai.waimai.business.restaurant.poicontainer.PoiContainerManager;
import com.sankuai.waimai.business.restaurant.poicontainer.WMRestaurantActivity;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.PoiGoodsHelper;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.PoiContainerViewBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.PromotionHeaderViewBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.PoiRemindBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.ScrollContainerBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.HeaderBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.helper.CouponExchangeHelper;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.notification.PoiNotificationBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.soldout.SoldOutDialog;
import com.sankuai.waimai.foundation.core.AppDebug;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.core.service.poi.PoiChangeListener;
import com.sankuai.waimai.foundation.core.service.user.AccountListener;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.ScrollUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.imbase.ImMessageListener;
import com.sankuai.waimai.imbase.manager.ImMessageManager;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.immersed.ImmersedHelper;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.core.channel.ChannelAdParams;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.PoiNotification;
import com.sankuai.waimai.platform.domain.core.poi.RestRecommendPoi;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;
import com.sankuai.waimai.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.platform.domain.manager.poi.PoiStateListener;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.platform.globalcart.poimix.GlobalCartPoiMix;
import com.sankuai.waimai.platform.shop.channellabel.ChannelLabelController;
import com.sankuai.waimai.platform.shop.channellabel.ChannelLabelUtils;
import com.sankuai.waimai.platform.utils.BlockUtils;
import com.sankuai.waimai.platform.utils.IntentUtils;
import com.sankuai.waimai.platform.widget.coordinator.ExpandableHeaderBehavior;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;
import com.sankuai.waimai.restaurant.shopcart.config.PageConfig;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;
import com.sankuai.waimai.restaurant.shopcart.ui.HighlightUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Besides the page lifecycle, it receives activity results, new intents and saved-state callbacks.
 * As the sold-out dialog's listener it gets onClosed, which marks the cart ready again.
 */
public final class SelfDeliveryDelegate extends PoiContainerDelegate implements ActivityResultHandler, NewIntentHandler, SaveInstanceStateHandler, SoldOutDialog.SoldOutListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shows remind and recommendation strips. The scroll listener fades it together with the cart
     * panel, and shopCartCallback hides its remind when the try-lucky entry appears.
     */
    PoiRemindBlock tipBlock;
    /**
     * Created in initViews and given to the menu block; onMenuLoaded stores the latest response in
     * it.
     */
    private HeaderCallback headerCallback;
    /**
     * Set true by the first onMenuLoaded and never reset. onActivityResult only scrolls to the
     * bulletin once a menu has been bound.
     */
    private boolean menuLoaded;
    /**
     * Not created here but taken from menuBlock in initViews. Its state decides whether the cart
     * panel is shown, and it displays loading, empty and error states.
     */
    private EmptyLayout emptyLayout;
    private ShopCartPanel shopCartView;
    /**
     * Taken from the intent's isopenshopcart flag; together with cartReady it decides whether
     * refreshCartIfNeeded starts the cart panel loading.
     */
    private boolean openShopCart;
    /**
     * Starts at -1 and is overwritten with the position passed to
     * GoodsActionHandler.onHeightChanged.
     */
    private int selectedTab;
    /**
     * Read from the intent with default 0; onResume copies it back into orderManager whenever the
     * manager's own business type is 0.
     */
    private int businessType;
    /**
     * -1 until readIntentData runs. Listener callbacks ignore events for any other shop id.
     */
    private long poiId;
    /**
     * True from construction and onResume, false after onPause; a login only calls
     * shopCartView.onLogin while this is true.
     */
    private boolean resumed;
    /**
     * -1 means no target goods, which hasTargetSpu reports and which keeps updateShopCart from
     * opening the cart list.
     */
    private long spuId;
    /**
     * Intent flag passed with spuId to setChosenSpu; loadData clears it when the response's poi
     * state is 3.
     */
    private boolean addToShopCart;
    /**
     * Picks the menu block class in initViews and is stamped onto every loaded Poi. It is saved in
     * onSaveInstanceState. onViewCreated restores it only after initViews has already picked the
     * block, so on restore it reaches only later responses.
     */
    private boolean selfDelivery;
    /**
     * True by default; false while an unavailable-food list from the intent is pending, and true
     * again once the sold-out dialog closes or the list parses empty.
     */
    private boolean cartReady;
    /**
     * Placeholder Poi built from intent extras (id, name, picture, activities) and handed to
     * menuBlock.onPoiChanged when each load starts.
     */
    private Poi poi;
    /**
     * JSON array text from the intent; handleUnavailableFood parses it into sold-out items.
     */
    private String unavailableFoodList;
    /**
     * Copies showLoading from the latest loadData. showLoadingState uses it to choose between
     * hiding the empty layout and dismissing the activity's loading dialog.
     */
    private boolean firstLoad;
    private PoiNotificationBlock notificationBlock;
    /**
     * Parsed from the ch_ad_params router parameter; appendPoiParams adds it to the intent URI and
     * showChannelLabel displays it.
     */
    private ChannelAdParams channelAd;
    private ViewStub channelLabelStub;
    private ChannelLabelController channelLabelController;
    /**
     * Created in initPoiHelper and shared by the menu block, tip block, notification block and
     * cart panel. It is also the inherited order field and the "poi_helper" service, so all of
     * them see the same shop state.
     */
    @NonNull
    private OrderManager orderManager;
    /**
     * Built in the constructor and registered with ImMessageManager in onViewCreated.
     */
    private ImMessageListener imMessageListener;
    /**
     * Either PoiContainerViewBlock or PromotionHeaderViewBlock, chosen by selfDelivery; null until
     * initViews runs.
     */
    private ScrollContainerBlock menuBlock;
    private HighlightUtils.Listener shopCartCallback;
    /**
     * Filled from each menu response; its allSpus list is what onMenuLoaded pushes into
     * OrderCartManager.
     */
    private PoiGoodsHelper goodsHelper;
    /**
     * Registered with PoiManager in onViewCreated and unregistered in onDestroy.
     */
    private PoiChangeListener poiListener;
    private AccountListener userListener;

    /**
     * Sets the sentinel defaults and builds the listener objects up front, so they exist before
     * onViewCreated registers them.
     */
    public SelfDeliveryDelegate() {
        // Every method here starts the same way: PatchProxy.isSupport looks in patchRedirect for a
        // replacement with the packed arguments. If one is found, accessDispatch runs it and the
        // method's own body is skipped.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3e8f746739d53172856e1d6ebd5dae60", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3e8f746739d53172856e1d6ebd5dae60");
            return;
        }
        // -1 marks "no tab", "no shop yet" and "no target goods"; readIntentData keeps the old
        // poiId when the intent lacks one.
        this.selectedTab = -1;
        this.poiId = -1L;
        this.resumed = true;
        this.spuId = -1L;
        this.addToShopCart = false;
        // The cart may open unless readIntentData finds an unavailable-food list.
        this.cartReady = true;
        this.firstLoad = true;
        // Forwards unread counts to the menu block. The null check covers callbacks arriving
        // before initViews or when no block exists.
        this.imMessageListener = new ImMessageListener() {

            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onUnreadCountChanged(@NonNull LongSparseArray<Integer> longSparseArray) {
                Object[] objArr2 = {longSparseArray};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c5a65ea4b89b5232c925504393c4abf9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c5a65ea4b89b5232c925504393c4abf9");
                    return;
                }
                if (menuBlock != null) {
                    menuBlock.updateCounts(longSparseArray);
                }
            }
        };
        // Hides the tip block's remind whenever the cart panel reports the try-lucky entry as
        // shown, so the two do not overlap.
        this.shopCartCallback = new HighlightUtils.Listener() {

            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onTryLuckyShown() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "1dc58aeacd9454b219111664a878909c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "1dc58aeacd9454b219111664a878909c");
                    return;
                }
                // A second check against the delegate's own patchRedirect, with a byte 0 argument,
                // lets a replacement registered there take over the tip update.
                Object[] objArr3 = {Byte.valueOf((byte) 0)};
                ChangeQuickRedirect changeQuickRedirect3 = SelfDeliveryDelegate.patchRedirect;
                if (PatchProxy.isSupport(objArr3, SelfDeliveryDelegate.this, changeQuickRedirect3, false, "144e713c383ad073e55966ff39a165da", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, SelfDeliveryDelegate.this, changeQuickRedirect3, false, "144e713c383ad073e55966ff39a165da");
                    return;
                }
                if (tipBlock != null) {
                    tipBlock.updateRemindVisibility(false);
                }
            }
        };
        this.goodsHelper = new PoiGoodsHelper();
        // Reacts only to events whose id equals the current poiId. A shop update reloads quietly,
        // without the loading state, and every cart-update overload just redraws the cart panel.
        this.poiListener = new PoiChangeListener() {

            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onPoiUpdated(long id) {
                Object[] objArr2 = {Long.valueOf(id)};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "4b78d91bbbd95d8adf32f3b11b189404", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "4b78d91bbbd95d8adf32f3b11b189404");
                    return;
                }
                // Events for other shops are ignored, so other pages' carts do not redraw this
                // one.
                if (id == poiId) {
                    reloadData(false);
                }
            }

            @Override
            public final void onShopCartUpdated(long id, String str) {
                Object[] objArr2 = {Long.valueOf(id), str};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "9940a3cc8997a6dc6f7575409739fc92", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "9940a3cc8997a6dc6f7575409739fc92");
                    return;
                }
                if (id == poiId) {
                    // shopCartView is assigned in initViews, which runs before onViewCreated
                    // registers this listener.
                    shopCartView.refreshAll();
                }
            }

            @Override
            public final void onShopCartUpdated(long id, String str, long itemId, boolean flag) {
                Object[] objArr2 = {Long.valueOf(id), str, Long.valueOf(itemId), Byte.valueOf(flag ? (byte) 1 : (byte) 0)};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "72feffdae9d06b403a8dde6271d5fa68", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "72feffdae9d06b403a8dde6271d5fa68");
                    return;
                }
                if (id == poiId) {
                    shopCartView.refreshAll();
                }
            }

            @Override
            public final void onShopCartUpdated(long id, String str, long itemId) {
                Object[] objArr2 = {Long.valueOf(id), str, Long.valueOf(itemId)};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "15d2f35179839a0c787d522032260d6f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "15d2f35179839a0c787d522032260d6f");
                    return;
                }
                if (id == poiId) {
                    shopCartView.refreshAll();
                }
            }

            // Order-record and category events need no handling on this page.
            @Override
            public final void onOrderRecordChanged(long id, OrderRecord orderRecord) {
            }

            @Override
            public final void onCategoryLoaded(long id, PoiCategory poiCategory, List<GoodsSpu> list, int index, boolean flag, int count) {
            }

            @Override
            public final void onOrderRecordsChanged(long id, List<OrderRecord> list) {
            }
        };
        // Reloads the page on every account change. A real login also tells a resumed cart panel
        // and clears the saved coupon-login flag.
        this.userListener = new AccountListener() {

            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAccountChanged(AccountListener.LoginEvent loginEvent) {
                Object[] objArr2 = {loginEvent};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "248d78c2c0c33bab85ab53bf29fc03bd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "248d78c2c0c33bab85ab53bf29fc03bd");
                    return;
                }
                // Both conditions must hold: a LOGIN event while UserManager reports no login
                // falls through to the plain reload below, as does any logout.
                if (loginEvent == AccountListener.LoginEvent.LOGIN && UserManager.getInstance().isLogin()) {
                    if (resumed && shopCartView != null) {
                        shopCartView.onLogin();
                    }
                    reloadData(false);
                    // Clears the "poi_coupon_need_login" preference once the user is logged in.
                    SpUtils.putBoolean(getContext(), "poi_coupon_need_login", false);
                    return;
                }
                // Every other account event, including logout, reloads without the loading state
                // so the menu stays visible.
                reloadData(false);
            }

            @Override
            public final void onAccountUpdated(AccountListener.UpdateType updateType) {
            }
        };
    }

    @Override
    public final void initPoiHelper(BlockContext blockContext, BaseBlock parent) {
        Object[] objArr = {blockContext, parent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cfd0a36f1a0a4b1b526dcc679ffe6b13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cfd0a36f1a0a4b1b526dcc679ffe6b13");
            return;
        }
        super.initPoiHelper(blockContext, parent);
        this.orderManager = new OrderManager();
        this.order = this.orderManager;
        this.putService("poi_helper", this.orderManager);
    }

    @Override
    public final void onInitData(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "327309d1aef70b9c94a3aad9158542f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "327309d1aef70b9c94a3aad9158542f1");
            return;
        }
        super.onInitData(bundle);
        readIntentData(getActivity().getIntent());
        appendPoiParams(getActivity().getIntent());
        PoiContainerManager.getInstance().getPageParams().update(getActivity().getIntent());
        // At this point templateInfo has not come from a menu response yet; onMenuLoaded binds
        // again with the loaded shop's id and template.
        OrderCartManager.getInstance().bindTemplate(this.poiId, this.orderManager.templateInfo);
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "afb21b057d487f3c6dbd6d64135ad136", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "afb21b057d487f3c6dbd6d64135ad136") : layoutInflater.inflate(R.layout.wm_restaurant_self_delivery_layout, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f93ccd87f0f572f527755001147a6f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f93ccd87f0f572f527755001147a6f9");
            return;
        }
        super.onViewCreated(view);
        initViews(view);
        Bundle bundle = getSavedState();
        // Listener registration and the selfDelivery restore sit inside their own replaceable
        // step; when it is dispatched, neither happens here.
        Object[] objArr2 = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b8ce52e67593d6078f48da68191085c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b8ce52e67593d6078f48da68191085c4");
        } else {
            PoiManager.getInstance().register(this.poiListener);
            UserManager.getInstance().registerListener(this.userListener);
            ImMessageManager.getInstance().register(this.imMessageListener);
            if (bundle != null) {
                this.selfDelivery = bundle.getBoolean("RestaurantDelegateImpl.mIsSelfDelivery");
            }
        }
        // Only the rest-menu request starts here; the extra menu data comes from loadMenuMoreData
        // in onStart and reloadData.
        loadData(true, this.poi, this.poiId, this.spuId);
    }

    private void initViews(View view) {
        // Builds the channel label, status bar style, menu block, empty layout hooks, tip block,
        // notification block and cart panel, in the order the later steps depend on.
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "109b8579b7ccc3b2511db9e00a503390", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "109b8579b7ccc3b2511db9e00a503390");
            return;
        }
        this.channelLabelStub = (ViewStub) findView(R.id.layout_channel_label);
        this.channelLabelController = new ChannelLabelController(getActivity(), this.channelLabelStub);
        // Status bar setup with dark font off and immersive mode on, replaceable as one step.
        Object[] objArr2 = {Byte.valueOf((byte) 1), Byte.valueOf((byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f48e41efe7a95b9cbd3f8383443b321d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f48e41efe7a95b9cbd3f8383443b321d");
        } else {
            ImmersedHelper.setStatusBarDarkFont(getActivity(), false);
            ImmersedHelper.setImmersed(getActivity(), true);
        }
        // Shows the label right away, using the channelAd that readIntentData already parsed.
        showChannelLabel();
        this.headerCallback = new HeaderCallback();
        // true builds a PoiContainerViewBlock and false a PromotionHeaderViewBlock; both share the
        // goods action handler, headerCallback and orderManager.
        this.menuBlock = this.selfDelivery ? new PoiContainerViewBlock((FragmentActivity) getActivity(), getRequestTag(), new GoodsActionHandler(), this.headerCallback, this.orderManager)
                : new PromotionHeaderViewBlock((FragmentActivity) getActivity(), getRequestTag(), new GoodsActionHandler(), this.headerCallback, this.orderManager);
        addChildBlock(this.menuBlock);
        ScrollContainerBlock containerBlock = this.menuBlock;
        // Attaches the menu block to the root scroll container; the attach can be replaced as one
        // step through BaseBlock's patchRedirect.
        Object[] objArr3 = {Integer.valueOf(R.id.layout_shop_root_scroll_container), containerBlock};
        ChangeQuickRedirect changeQuickRedirect3 = BaseBlock.patchRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "5339857fb0cf2adc33f9031073a23609", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "5339857fb0cf2adc33f9031073a23609");
        } else {
            attachChildBlock((ViewGroup) getRootView().findViewById(R.id.layout_shop_root_scroll_container), containerBlock);
        }
        // Scroll offsets drive the fading of the cart and tip and the try-lucky toggle.
        this.menuBlock.addScrollListener(new HeaderOffsetListener());
        this.emptyLayout = this.menuBlock.emptyLayout;
        // Retry shows the loading state again and requests both menu calls.
        this.emptyLayout.setOnRetryClickListener(new View.OnClickListener() {

            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "872831daf70c5298b5f431724b06938a", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "872831daf70c5298b5f431724b06938a");
                } else {
                    reloadData(true);
                }
            }
        });
        // The cart panel is visible only while the empty layout is in HIDE state; loading, empty
        // and error states all hide it.
        this.emptyLayout.setOnStateChangeListener(new EmptyLayout.OnStateChangeListener() {

            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onStateChanged(EmptyLayout.State oldState, EmptyLayout.State newState) {
                Object[] objArr = {oldState, newState};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34bee0f34d886ccbbf781a6b72911639", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34bee0f34d886ccbbf781a6b72911639");
                } else if (newState == EmptyLayout.State.HIDE) {
                    shopCartView.show();
                } else {
                    shopCartView.hide();
                }
            }
        });
        // The tip block binds into its own container inside the inflated page view.
        this.tipBlock = new PoiRemindBlock(getActivity(), this.orderManager);
        this.tipBlock.bindView(view, R.id.layout_poi_tip_container);
        // Tapping the bulletin scrolls the menu block to its maximum offset, when a menu block
        // exists.
        this.notificationBlock = new PoiNotificationBlock(new PoiNotificationBlock.Listener() {

            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onBulletinClick() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3c5a83d84a75c7b394b516791fdb4d3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3c5a83d84a75c7b394b516791fdb4d3");
                } else if (menuBlock != null) {
                    menuBlock.scrollToMax();
                }
            }
        }, this.orderManager);
        // The cart panel is built on the shared orderManager and tagged with the request tag, so
        // its requests belong to this page.
        this.shopCartView = new ShopCartPanel(getActivity(), this.orderManager, PageConfig.create(1, 22), getRequestTag());
        this.shopCartView.setTryLuckyListener(this.shopCartCallback);
        // Exposes the panel's recommend part to the base delegate through viewBlocks.
        this.viewBlocks.shopCartStatusView = this.shopCartView.recommendPart;
        this.shopCartView.attachToParent((ViewGroup) findView(R.id.layout_shop_cart));
    }


    /**
     * Reloads the page from the current poi, poiId and spuId: rest menu first, then the extra menu
     * data. Listeners pass false to keep the content on screen; retry and a shop change pass true.
     */
    public final void reloadData(boolean showLoading) {
        Object[] objArr = {Byte.valueOf(showLoading ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a2bd7e090c55f900c4ad8e099405a83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a2bd7e090c55f900c4ad8e099405a83");
            return;
        }
        LogUtils2.debug("Restaurant", "RestaurantDelegateImpl#reloadData");
        loadData(showLoading, this.poi, this.poiId, this.spuId);
        loadMenuMoreData();
    }

    private void loadMenuMoreData() {
        // Fetches extra menu data for poiId with the manager's business type and gives it to
        // menuBlock.bindGetMenu. Failures are ignored, so the page keeps what it has.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "399be3952b7439bbcdb06e1f901a7678", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "399be3952b7439bbcdb06e1f901a7678");
            return;
        }
        LogUtils2.debug("Restaurant", "RestaurantDelegateImpl#loadMenuMoreData");
        RestaurantCache.with(getRequestTag()).getMenu(this.poiId, 1, orderManager.businessType, new ResponseCallback() {

            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onFailure(String str) {
            }

            @Override
            public final void onSuccess(Object obj) {
                GetMenuResponse getMenuResponse = (GetMenuResponse) obj;
                Object[] objArr2 = {getMenuResponse};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "81f0d6bdf9a02ab18c76cec92b5fb483", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "81f0d6bdf9a02ab18c76cec92b5fb483");
                    return;
                }
                menuBlock.bindGetMenu(getMenuResponse);
            }
        });
    }

    private void loadData(final boolean showLoading, final Poi poi, final long requestPoiId, final long requestSpuId) {
        // Requests the rest menu for the given ids. onStart puts the page in the loading or quiet
        // state, and onSuccess checks the response and either shows empty or error, or hands it to
        // onMenuLoaded. A poi state of 3 first fetches a recommended shop. Network failures post
        // the error view to the UI thread.
        Object[] objArr = {Byte.valueOf(showLoading ? (byte) 1 : (byte) 0), poi, Long.valueOf(requestPoiId), Long.valueOf(requestSpuId)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ebe181e53516a8e2192eeef15c38b6b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ebe181e53516a8e2192eeef15c38b6b4");
            return;
        }
        LogUtils2.debug("Restaurant", "RestaurantDelegateImpl#loadData");
        // Recorded so that later cart callbacks know whether to hide the empty layout or dismiss
        // the activity dialog.
        this.firstLoad = showLoading;
        // Each load also refreshes the message center's unread count.
        MsgCenterManager.getInstance().refreshMsgCenterUnReadCount();
        RestaurantCache.with(getRequestTag()).getRestMenu(requestPoiId, requestSpuId, orderManager.businessType, new ResponseCallback() {

            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onSuccess(Object obj) {
                final RestMenuResponse restMenuResponse = (RestMenuResponse) obj;
                Object[] objArr2 = {restMenuResponse};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f6f6b202d4a6a5c93636066d2ab73bf7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f6f6b202d4a6a5c93636066d2ab73bf7");
                    return;
                }
                // Reported on every success, even when the response turns out unusable.
                reportDataReady();
                if (restMenuResponse != null && restMenuResponse.getPoi() != null) {
                    // The server's Poi does not decide delivery mode; the page's selfDelivery flag
                    // is stamped on it.
                    restMenuResponse.getPoi().isSelfDelivery = SelfDeliveryDelegate.this.selfDelivery;
                    long id = restMenuResponse.getPoi().getId();
                    // When the server answers for another shop id, both global carts learn the
                    // mapping. A request for 100 answered with id 200 calls addNewPoiId(100, 200).
                    if (requestPoiId != id) {
                        GlobalCartManager.getInstance().addNewPoiId(requestPoiId, id);
                        GlobalCartPoiMix.INSTANCE.addNewPoiId("poi_selfdelivery_food", requestPoiId, id);
                    }
                }
                // A usable response needs a container template and a Poi; anything else falls
                // through to the generic failure message.
                if (restMenuResponse != null && restMenuResponse.mContainerTemplate != null && restMenuResponse.getPoi() != null) {
                    // A shop with no goods categories shows the empty state and stops here;
                    // onMenuLoaded and the cart sync do not run.
                    if (CollectionUtils2.isEmpty(restMenuResponse.mGoodPoiCategoryList)) {
                        if (emptyLayout != null) {
                            emptyLayout.showEmpty();
                        }
                        return;
                    }
                    // Drops null items, goods coupons and shop coupons from the Poi's coupon list
                    // before binding. Items [goods, shop, other] become [other]; an empty or
                    // missing list is left as is.
                    Poi.PoiCouponEntity poiCoupon = restMenuResponse.getPoi().getPoiCoupon();
                    if (poiCoupon != null) {
                        ArrayList<Poi.PoiCouponItem> poiCouponItems = poiCoupon.getPoiCouponItems();
                        if (!ListUtils.isEmpty(poiCouponItems)) {
                            ArrayList<Poi.PoiCouponItem> couponItems = new ArrayList<>();
                            for (int i = 0; i < poiCouponItems.size(); i++) {
                                Poi.PoiCouponItem poiCouponItem = poiCouponItems.get(i);
                                if (poiCouponItem != null && !poiCouponItem.isGoodsCoupon() && !poiCouponItem.isPoiCoupon()) {
                                    couponItems.add(poiCouponItem);
                                }
                            }
                            poiCoupon.setPoiCouponItems(couponItems);
                        }
                    }
                    // Poi state 3 clears addToShopCart and waits for a recommended shop before
                    // binding. The unavailable-food check below is not run on this path.
                    if (restMenuResponse.getPoiState() == 3) {
                        SelfDeliveryDelegate.this.addToShopCart = false;
                        SelfDeliveryDelegate delegate = SelfDeliveryDelegate.this;
                        // Negated check: without a replacement the recommendation request is made;
                        // with one, the dispatch below runs instead.
                        if (!PatchProxy.isSupport(new Object[]{restMenuResponse}, delegate, SelfDeliveryDelegate.patchRedirect, false, "dc80acdb72fd6f8c49ee6f731f76ce05", 4611686018427387904L)) {
                            RestaurantCache.with(delegate.getRequestTag()).getRecommendPoi(String.valueOf(restMenuResponse.getPoiId()), new ResponseCallback() {
                                public ChangeQuickRedirect patchRedirect;

                                @Override
                                public final void onFailure(String str) {
                                    Object[] objArr3 = {str};
                                    ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "f8d1e47d31e80ec88d9b9b1f6b8b77db", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "f8d1e47d31e80ec88d9b9b1f6b8b77db");
                                    } else {
                                        // A failed recommendation still binds the menu, just
                                        // without a recommended shop.
                                        onMenuLoaded(restMenuResponse, null);
                                    }
                                }

                                @Override
                                public final void onSuccess(Object obj) {
                                    RestRecommendPoi restRecommendPoi = (RestRecommendPoi) obj;
                                    Object[] objArr3 = {restRecommendPoi};
                                    ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "4ccb837764b73d02bd6438dc2d3486d4", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "4ccb837764b73d02bd6438dc2d3486d4");
                                    } else {
                                        onMenuLoaded(restMenuResponse, restRecommendPoi);
                                    }
                                }
                            });
                            return;
                        }
                        PatchProxy.accessDispatch(new Object[]{restMenuResponse}, delegate, SelfDeliveryDelegate.patchRedirect, false, "dc80acdb72fd6f8c49ee6f731f76ce05");
                        return;
                    }
                    // Other states bind at once, then show the sold-out dialog if the intent
                    // carried unavailable foods.
                    SelfDeliveryDelegate.this.onMenuLoaded(restMenuResponse, null);
                    SelfDeliveryDelegate.this.handleUnavailableFood();
                    return;
                }
                showError(AppContextHolder.appContext.getString(R.string.wm_common_loading_fail_try_afterwhile));
            }

            @Override
            public final void onStart() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "26ea99509d5fe61bb01dcfbe93ab0d75", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "26ea99509d5fe61bb01dcfbe93ab0d75");
                    return;
                }
                if (showLoading) {
                    emptyLayout.showLoading();
                } else {
                    hideProgress();
                }
                menuBlock.onPoiChanged(poi);
            }

            @Override
            public final void onComplete() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "dd6adf280fe6f9cea0105424777e4bc6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "dd6adf280fe6f9cea0105424777e4bc6");
                    return;
                }
                super.onComplete();
            }

            // Dismisses the activity dialog, then shows the error in the empty layout, or as a
            // toast when no empty layout exists.
            final void showError(String str) {
                Object[] objArr2 = {str};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "df21192216f62e781757c0f8a1e891f6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "df21192216f62e781757c0f8a1e891f6");
                    return;
                }
                dismissActivityProgress();
                if (emptyLayout != null) {
                    emptyLayout.show(3, 7);
                    emptyLayout.setErrorMessage(str);
                } else {
                    ToastUtils.show(getActivity(), str);
                }
            }

            @Override
            public final void onFailure(final String str) {
                Object[] objArr2 = {str};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c0bbf90d4bd7a4c8eac1c913b5708330", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c0bbf90d4bd7a4c8eac1c913b5708330");
                } else {
                    BlockUtils.runOnUiThread(new Runnable() {

                        public ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void run() {
                            Object[] objArr3 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "889a672e54497a68484b903ee0c7dac4", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "889a672e54497a68484b903ee0c7dac4");
                            } else {
                                showError(str);
                            }
                        }
                    }, SelfDeliveryDelegate.this.getRequestTag());
                }
            }
        });
    }

    private void dismissActivityProgress() {
        // Casts the host to BaseActivity, so this page only works inside a BaseActivity.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f670d404f8ae9fce16d9b8f5045ec114", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f670d404f8ae9fce16d9b8f5045ec114");
        } else {
            ((BaseActivity) getActivity()).dismissLoadingDialog();
        }
    }

    /**
     * Binds one loaded menu to the whole page. It updates goods and the shared orderManager,
     * rebinds the cart template, gives the response to the menu block and the header, syncs the
     * cart, feeds the tip and notification blocks, applies intent flags such as errormsg and
     * showBulletin, and records the busy state. Callers must pass a response whose Poi is
     * non-null; loadData checks this first.
     */
    public final void onMenuLoaded(@NonNull RestMenuResponse restMenuResponse, @Nullable RestRecommendPoi restRecommendPoi) {
        Object[] objArr = {restMenuResponse, restRecommendPoi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "11510f7a16316d5b0bec6931470781a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "11510f7a16316d5b0bec6931470781a9");
            return;
        }
        this.menuLoaded = true;
        // Runs first, because allSpus is read further down for the cart sync.
        this.goodsHelper.updateData(restMenuResponse);
        Poi poi = restMenuResponse.getPoi();
        if (poi != null) {
            poi.setIsNewUser(restMenuResponse.isNewUser);
        }
        // After this call orderManager.getPoiId() reflects the loaded Poi, which the template
        // binding and cart calls below use.
        this.orderManager.setPoi(poi, 1);
        OrderCartManager.getInstance().bindTemplate(this.orderManager.getPoiId(), this.orderManager.templateInfo);
        // The target goods and the add flag are set on the response before the menu block binds
        // it, so the block can find them.
        restMenuResponse.setChosenSpu(this.spuId, this.addToShopCart);
        this.menuBlock.bindMenuResponse(restMenuResponse);
        this.headerCallback.currentMenu = restMenuResponse;
        // The share tip only reaches a WMRestaurantActivity host; other hosts skip it.
        if (getActivity() instanceof WMRestaurantActivity) {
            ((WMRestaurantActivity) getActivity()).onShareTipLoaded(restMenuResponse.getPoiShareTip());
        }
        // When the order manager reports status 3, no goods are pushed and no cart calculation
        // runs; the panel is only redrawn. Otherwise the goods list goes to OrderCartManager and
        // the cart is recalculated, which ends in the same redraw steps.
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "4075b155f3b63eb798898d868a22993f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "4075b155f3b63eb798898d868a22993f");
        } else if (this.orderManager.getPoiStatus() == 3) {
            LogUtils2.debug("order", "clear order in rest menu page");
            showLoadingState();
            updateShopCart();
        } else {
            ArrayList<GoodsSpu> allSpus = this.goodsHelper.allSpus;
            OrderCartManager.getInstance().updateSpus(this.orderManager.getPoiId(), this.orderManager.templateInfo.getTemplateType(), allSpus);
            fetchShopCart();
        }
        // Starts the cart panel loading only when the intent asked for an open cart and no
        // sold-out dialog is pending.
        refreshCartIfNeeded();
        ComposeOrderManager composeOrderManager = ComposeOrderManager.getInstance();
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
        // ComposeOrderManager gets the menu block's goods list for this shop, unless a replacement
        // supplies the list.
        composeOrderManager.update(PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "d6b53a9fa04e789cebabf6fb1c2aee5e", 4611686018427387904L) ? (List) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "d6b53a9fa04e789cebabf6fb1c2aee5e") : this.menuBlock.getGoodsList(), this.orderManager.getPoiId());
        this.tipBlock.bindRemind(poi, restMenuResponse.getRemindArray());
        // getPoi() is non-null here per the caller's check; the recommendation shows when the shop
        // is out of delivery range.
        this.tipBlock.showRecommendIfNeeded(poi, restRecommendPoi, !restMenuResponse.getPoi().isInDeliveryRange);
        // Shown by default; handleIntent sets the extra to false, so a later intent does not pop
        // the notifications again.
        if (IntentUtils.getBoolean(getActivity().getIntent(), "is_NotificationWindow_show", true)) {
            this.notificationBlock.show(getActivity(), true, restMenuResponse.getPoiNotifications());
        }
        // A non-empty errormsg extra opens a tips dialog whose single button just closes it.
        String errorMsg = IntentUtils.getString(getActivity().getIntent(), "errormsg", "");
        Object[] objArr4 = {errorMsg};
        ChangeQuickRedirect changeQuickRedirect4 = patchRedirect;
        if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false, "08ddff90395811ceb1076b5038191f96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect4, false, "08ddff90395811ceb1076b5038191f96");
        } else if (!TextUtils.isEmpty(errorMsg)) {
            new CustomDialog.Builder(getContext()).setTitle(AppContextHolder.appContext.getString(R.string.takeout_dialog_title_tips)).setMessage(errorMsg).setPositiveButton((CharSequence) AppContextHolder.appContext.getString(R.string.wm_restaurant_i_know), (DialogInterface.OnClickListener) null).show();
        }
        if (IntentUtils.getBoolean(getActivity().getIntent(), "showBulletin", false)) {
            // The bulletin scroll is posted to the UI thread so it runs after the menu block has
            // taken the new data.
            BlockUtils.runOnUiThread(new Runnable() {

                public ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] objArr5 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect5 = patchRedirect;
                    if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect5, false, "1d9ad5eef84fd89965c3520319e8fc31", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect5, false, "1d9ad5eef84fd89965c3520319e8fc31");
                    } else {
                        menuBlock.scrollToMax();
                    }
                }
            }, getRequestTag());
        }
        // Busy means the notifications list exists and holds a type 7 entry; isBusy must not see a
        // null list, hence the check first.
        this.orderManager.isBusy = restMenuResponse.getPoiNotifications() != null && isBusy(restMenuResponse);
        Object[] objArr5 = {restMenuResponse};
        ChangeQuickRedirect changeQuickRedirect5 = patchRedirect;
        if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect5, false, "4a2ad1bf3cff810f769df1871fe4fc3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect5, false, "4a2ad1bf3cff810f769df1871fe4fc3d");
        } else if (restMenuResponse != null && restMenuResponse.getPoiNotifications() != null) {
            // Logs a view event with busy_reason "1" or "0" whenever the response carries
            // notifications.
            JudasLogger.view("b_pqiwng8r").put("poi_id", this.poiId).put("busy_reason", isBusy(restMenuResponse) ? "1" : "0").send();
        }
    }

    /**
     * Scans the notifications in order and returns true at the first type 7 entry; the caller
     * guarantees the list is non-null.
     */
    private boolean isBusy(RestMenuResponse restMenuResponse) {
        Object[] objArr = {restMenuResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aabf986ee9eb1d6261f070c1691b182e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aabf986ee9eb1d6261f070c1691b182e")).booleanValue();
        }
        for (PoiNotification notification : restMenuResponse.getPoiNotifications()) {
            if (notification.type == 7) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the cart list only if all four hold: orderManager does not hide the cart, there is no
     * target goods, the intent has isopenshopcart true, and the cart is not empty. Launched with
     * spu_id 55, the list stays closed. Emptiness is read before refreshAll runs.
     */
    private void updateShopCart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec8bc85d8e0ac69294d331b9b15ba66b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec8bc85d8e0ac69294d331b9b15ba66b");
            return;
        }
        boolean showList = !this.orderManager.shouldHideCart() && !hasTargetSpu()
                && IntentUtils.getBoolean(getActivity().getIntent(), "isopenshopcart", false) && !this.shopCartView.isCartEmpty();
        this.shopCartView.refreshAll();
        this.shopCartView.setListVisible(showList);
    }

    private boolean hasTargetSpu() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54290b899ff8968172d987ffa7da27fe", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54290b899ff8968172d987ffa7da27fe")).booleanValue();
        }
        return this.spuId != -1L;
    }

    /**
     * Copies all launch parameters into fields and orderManager, and seeds the cart from food_list
     * or order_again. It returns true only when poiId changed; handleIntent uses that to show the
     * loading state. Old 100 and intent 200 give true; the same shop gives false.
     */
    private boolean readIntentData(@NonNull Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d542cc527b97e114ab78eda53995f385", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d542cc527b97e114ab78eda53995f385")).booleanValue();
        }
        LogUtils2.debug("Restaurant", "RestaurantDelegateImpl#readIntentData");
        // The poicontainer IntentUtils getters take two key names and a default; this one falls
        // back to 0.
        this.businessType = com.sankuai.waimai.business.restaurant.poicontainer.utils.IntentUtils.getInt(intent, "business_type", "business_type", 0);
        this.orderManager.businessType = this.businessType;
        long oldPoiId = this.poiId;
        // Key names differ depending on AppDebug.isHostApp(). A missing shop id keeps the old
        // poiId, while spuId falls back to -1 and the add flag to false on each call.
        if (AppDebug.isHostApp()) {
            this.poiId = com.sankuai.waimai.business.restaurant.poicontainer.utils.IntentUtils.getLong(intent, "poi_id", "poiId", oldPoiId);
            this.spuId = com.sankuai.waimai.business.restaurant.poicontainer.utils.IntentUtils.getLong(intent, "spu_id", "foodId", -1L);
            this.addToShopCart = com.sankuai.waimai.business.restaurant.poicontainer.utils.IntentUtils.getInt(intent, "add_to_shopcart", "add_to_shopcart", 0) == 1;
        } else {
            this.poiId = com.sankuai.waimai.business.restaurant.poicontainer.utils.IntentUtils.getLong(intent, "restaurant_id", "poi_id", oldPoiId);
            this.spuId = com.sankuai.waimai.business.restaurant.poicontainer.utils.IntentUtils.getLong(intent, "spu_id", "spu_id", -1L);
            this.addToShopCart = com.sankuai.waimai.business.restaurant.poicontainer.utils.IntentUtils.getInt(intent, "need_add", "need_add", 0) == 1;
        }
        // A non-empty food_list seeds the shop's ordered foods and restores the cart from them.
        List foods = (List) IntentUtils.getSerializable(intent, "food_list", (Serializable) null);
        if (!ListUtils.isEmpty(foods)) {
            OrderCartManager.getInstance().setOrderedFoods(this.poiId, foods);
            OrderCartManager.getInstance().restoreCart(this.poiId);
        }
        this.unavailableFoodList = IntentUtils.getString(intent, "unavailable_food_list");
        // A pending unavailable list keeps the cart closed until handleUnavailableFood or onClosed
        // sets cartReady again.
        if (!TextUtils.isEmpty(this.unavailableFoodList)) {
            this.cartReady = false;
        }
        String orderAgain = IntentUtils.getString(intent, "order_again");
        // Re-order foods come as a JSON array and are applied after food_list; malformed JSON is
        // ignored and leaves the cart as it was.
        if (!TextUtils.isEmpty(orderAgain)) {
            try {
                JSONArray orderAgainFoods = new JSONArray(orderAgain);
                OrderCartManager.getInstance().setOrderedFoods(this.poiId, OrderedFood.fromOrderAgain(orderAgainFoods));
                OrderCartManager.getInstance().restoreCart(this.poiId);
            } catch (JSONException ignored) {
            }
        }
        // The intent always overwrites selfDelivery here, defaulting to false when absent.
        this.selfDelivery = com.sankuai.waimai.business.restaurant.poicontainer.utils.IntentUtils.getBoolean(intent, "extra_is_self_delivery", "extra_is_self_delivery", false);
        // The placeholder Poi comes from intent extras; a replacement for this step may return a
        // different Poi.
        Poi poi = new Poi();
        Object[] objArr2 = {intent, poi};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "bb80ac48590052898564640ae2d6ec4c", 4611686018427387904L)) {
            poi = (Poi) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "bb80ac48590052898564640ae2d6ec4c");
        } else {
            LogUtils2.debug("Restaurant", "RestaurantDelegateImpl#readPoiFromIntent");
            poi.setId(this.poiId);
            poi.setName(com.sankuai.waimai.business.restaurant.poicontainer.utils.IntentUtils.getString(intent, "poiName", "poiName", ""));
            poi.setPicture(com.sankuai.waimai.business.restaurant.poicontainer.utils.IntentUtils.getString(intent, "icon_url", "icon_url", ""));
            poi.setBottomActivities(IntentUtils.getArrayList(intent, "activity_item", new ArrayList<>()));
            poi.isSelfDelivery = this.selfDelivery;
        }
        this.poi = poi;
        this.openShopCart = com.sankuai.waimai.business.restaurant.poicontainer.utils.IntentUtils.getBoolean(intent, "isopenshopcart", "isopenshopcart", false);
        // Source defaults to 1 and is stored on orderManager with the other intent values below.
        int source = com.sankuai.waimai.business.restaurant.poicontainer.utils.IntentUtils.getInt(intent, "source", "source", 1);
        this.channelAd = ChannelAdParams.parse(Router.getStringParam(intent, "ch_ad_params", ""));
        this.orderManager.setPoiId(this.poiId);
        // The cart prices this shop's goods with the page's order (its poi and template).
        OrderCartManager.getInstance().bindOrder(this.orderManager);
        // Marks on the shared manager that the intent data has been read.
        this.orderManager.intentLoaded = true;
        this.orderManager.source = source;
        return oldPoiId != this.poiId;
    }

    private void appendPoiParams(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "22c452dcb75b8a8cff224165df99ee3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "22c452dcb75b8a8cff224165df99ee3b");
        } else if (intent != null) {
            Uri.Builder builder;
            Uri data = intent.getData();
            if (data != null) {
                String queryParameter = data.getQueryParameter("poiId");
                String poiIdParam = TextUtils.isEmpty(queryParameter) ? "" + this.poiId : queryParameter;
                String containerType = "" + this.orderManager.getContainerType();
                builder = data.buildUpon();
                builder.appendQueryParameter("poi_id", poiIdParam).appendQueryParameter("container_type", containerType);
            } else {
                builder = new Uri.Builder();
                builder.appendQueryParameter("poi_id", "" + this.poiId).appendQueryParameter("container_type", "" + this.orderManager.getContainerType());
            }
            builder.appendQueryParameter("business_type", "2");
            if (this.channelAd != null) {
                ChannelLabelUtils.appendParams(builder, this.channelAd);
            }
            intent.setData(builder.build());
        }
    }

    /**
     * Uses the block tag, so every request here can be cancelled together in onDestroy.
     */
    String getRequestTag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ae3fe155c5b339dec83ae2c38734525", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9ae3fe155c5b339dec83ae2c38734525") : getBlockTag();
    }

    @Override
    public final void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b5802b6671285abb25fa768e84519985", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b5802b6671285abb25fa768e84519985");
            return;
        }
        super.onResume();
        this.resumed = true;
        if (this.orderManager.businessType == 0) {
            this.orderManager.businessType = this.businessType;
        }
        if (this.orderManager.getPoiId() != this.poiId) {
            this.orderManager.setPoiId(this.poiId);
        }
        this.orderManager.leftPage = false;
        this.notificationBlock.onResume();
    }

    @Override
    public final void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fa9791bf935c80f5b99707c2260e75dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fa9791bf935c80f5b99707c2260e75dd");
            return;
        }
        super.onPause();
        this.resumed = false;
        this.channelLabelController.dismiss();
        this.notificationBlock.onPause();
        if (OrderCartManager.getInstance().isCartChanged(this.orderManager.getPoiId())) {
            this.orderManager.saveCart(this.orderManager.getPoiId());
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e76becf10f5b6abc56258f64cdf5db35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e76becf10f5b6abc56258f64cdf5db35");
        } else if (bundle != null) {
            bundle.putBoolean("RestaurantDelegateImpl.mIsSelfDelivery", this.selfDelivery);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2bb82968e555e99c1affb8f8b03e68e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2bb82968e555e99c1affb8f8b03e68e1");
        } else {
            handleIntent(intent);
        }
    }

    /**
     * Reloads for the new intent, with the loading state only when the shop changed. The URI
     * rewrite and page params use the activity's current intent, not the argument;
     * onActivityResult installs its intent first, while onNewIntent does not.
     */
    private void handleIntent(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a96979d42f007cefdd66c1ac67f41467", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a96979d42f007cefdd66c1ac67f41467");
            return;
        }
        // Set before readIntentData, so the next onMenuLoaded does not show the notification
        // window again.
        intent.putExtra("is_NotificationWindow_show", false);
        reloadData(readIntentData(intent));
        appendPoiParams(getActivity().getIntent());
        PoiContainerManager.getInstance().getPageParams().update(getActivity().getIntent());
        showChannelLabel();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6964084ae591a1ffc1d0e9eae64510a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6964084ae591a1ffc1d0e9eae64510a3");
            return;
        }
        if (intent != null) {
            getActivity().setIntent(intent);
        }
        switch (requestCode) {
            case 22:
                if (resultCode == -1) {
                    shopCartView.refreshPriceBar();
                    return;
                }
                return;
            case 100:
            case 101:
                if (resultCode == -1 && intent != null) {
                    if (!Router.getBooleanParam(intent, "showBulletin", "showBulletin", false) || !this.menuLoaded) {
                        handleIntent(intent);
                        return;
                    } else if (this.menuBlock != null) {
                        this.menuBlock.scrollToMax();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 103:
                fetchShopCart();
                return;
            case 1201:
                CouponExchangeHelper.onExchangeResult(getActivity(), this.orderManager, resultCode);
                return;
            default:
                return;
        }
    }

    /**
     * Recalculates the cart for the manager's shop. Success and failure run the same redraw steps,
     * failure also logs, and both then reset and notify OrderCartManager under the poiId field.
     */
    private void fetchShopCart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "727f788ed2bd2cbd248cff592c8c0f6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "727f788ed2bd2cbd248cff592c8c0f6b");
        } else {
            OrderCartManager.getInstance().calculate(this.orderManager.getPoiId(), new CartCallback() {

                public ChangeQuickRedirect patchRedirect;

                @Override
                public final void onSuccess(CartData cartData) {
                    Object[] objArr2 = {cartData};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f53ad63dd9b849a245bffd3b07b2bc53", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f53ad63dd9b849a245bffd3b07b2bc53");
                        return;
                    }
                    showLoadingState();
                    updateShopCart();
                    refreshCartIfNeeded();
                    OrderCartManager.getInstance().resetState(poiId);
                    OrderCartManager.getInstance().notifyCartChanged(poiId);
                }

                @Override
                public final void onFailure(ShopCartException shopCartException) {
                    Object[] objArr2 = {shopCartException};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "d6de88924d28cd0e7110c73e2b06f27a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "d6de88924d28cd0e7110c73e2b06f27a");
                        return;
                    }
                    LogUtils2.error("Calculator", "onFailure" + shopCartException.toString());
                    showLoadingState();
                    updateShopCart();
                    refreshCartIfNeeded();
                    OrderCartManager.getInstance().resetState(poiId);
                    OrderCartManager.getInstance().notifyCartChanged(poiId);
                }

                @Override
                public final void onComplete() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6c6902d6ea3f0e97298f40562da8634b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "6c6902d6ea3f0e97298f40562da8634b");
                    }
                }
            });
        }
    }

    @Override
    public final void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34f5285a1386fff8ca0b1b551a7125c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34f5285a1386fff8ca0b1b551a7125c6");
            return;
        }
        JudasLogger.bindPage("c_CijEL", this);
        loadMenuMoreData();
        super.onStart();
    }

    @Override
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c1a8d438c813ebc499c043d9a8ede98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c1a8d438c813ebc499c043d9a8ede98");
            return;
        }
        if (this.shopCartView != null) {
            this.shopCartView.unregisterObserver();
        }
        ShopCartCalculator.getInstance().release();
        RestaurantCache.cancel(getRequestTag());
        PoiManager.getInstance().unregister(this.poiListener);
        UserManager.getInstance().unregisterListener(this.userListener);
        ImMessageManager.getInstance().unregister(this.imMessageListener);
        super.onDestroy();
    }

    /**
     * Does nothing until initViews has created the controller; it is called again on each new
     * intent with a freshly parsed channelAd.
     */
    private void showChannelLabel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ef8e7377c813700c15b6c91fe6f3041a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ef8e7377c813700c15b6c91fe6f3041a");
        } else if (this.channelLabelController != null) {
            this.channelLabelController.show(this.channelAd, 2);
        }
    }

    /**
     * False when no empty layout exists; the scroll listener skips fading while it shows.
     */
    private boolean isEmptyShowing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cb0a0b15a76731a508066f8bf6cf5c44", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cb0a0b15a76731a508066f8bf6cf5c44")).booleanValue() : this.emptyLayout != null && this.emptyLayout.isShowing();
    }

    @Override
    public final void onClosed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "21b83f39b79f42e5ec8e81d564cfd3b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "21b83f39b79f42e5ec8e81d564cfd3b9");
            return;
        }
        this.cartReady = true;
        refreshCartIfNeeded();
    }

    /**
     * After a visible load, the empty layout is hidden on the UI thread; after a quiet one, only
     * the activity's loading dialog is dismissed.
     */
    private void showLoadingState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4b09de2317739cf225775f03b2439bed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4b09de2317739cf225775f03b2439bed");
        } else if (this.firstLoad) {
            BlockUtils.runOnUiThread(new Runnable() {

                public ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "4fea2b4688b7c4c88a61a38ac0c0e7e5", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "4fea2b4688b7c4c88a61a38ac0c0e7e5");
                    } else {
                        emptyLayout.hide();
                    }
                }
            }, getRequestTag());
        } else {
            dismissActivityProgress();
        }
    }

    /**
     * With isopenshopcart true and an unavailable list pending, this stays false until onClosed.
     */
    private boolean isCartReady() {
        return this.openShopCart && this.cartReady;
    }

    private void refreshCartIfNeeded() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8742af25684e712b13d8be17540ff6a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8742af25684e712b13d8be17540ff6a9");
        } else if (isCartReady()) {
            this.shopCartView.startLoading();
        }
    }

    private void hideProgress() {
        // Casts the host to BaseActivity, like dismissActivityProgress.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a6f2c2e2ed2a76d104d797a59d59e51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a6f2c2e2ed2a76d104d797a59d59e51");
        } else {
            ((BaseActivity) getActivity()).hideLoadingView();
        }
    }

    private void reportDataReady() {
        // Records the "activity_data_ready" step on the page load tracker on every successful
        // load.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3812a8f93f6f807648e03517492349e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3812a8f93f6f807648e03517492349e3");
        } else {
            ((BaseActivity) getActivity()).getPageLoadTracker().recordStep("activity_data_ready").report();
        }
    }

    /**
     * Runs only while cartReady is false and the list text is non-empty. An empty parsed list just
     * marks the cart ready, without calling refreshCartIfNeeded; otherwise the sold-out dialog
     * shows, and onClosed finishes the job. Malformed JSON is logged and cartReady stays false.
     */
    private void handleUnavailableFood() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "455bcfadde5a781535ef46da2a65145f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "455bcfadde5a781535ef46da2a65145f");
        } else if (!this.cartReady && !TextUtils.isEmpty(this.unavailableFoodList)) {
            try {
                ArrayList<Order.SoldOutItem> soldOutList = new Order.SoldOutItem().fromJson(new JSONArray(this.unavailableFoodList));
                if (CollectionUtils2.isEmpty(soldOutList)) {
                    this.cartReady = true;
                } else {
                    new SoldOutDialog(getActivity(), this).showOrders(soldOutList);
                }
            } catch (JSONException e) {
                LogUtils2.logException(e);
            }
        }
    }

    /**
     * Fades the cart panel and tip block as the header offset nears the bottom area, and toggles
     * the cart's try-lucky entry when the progress leaves or reaches 1.
     */
    public final class HeaderOffsetListener implements ExpandableHeaderBehavior.OnScrollListener {

        public ChangeQuickRedirect patchRedirect;

        /**
         * Progress from the previous onScrolled call; starts at 0.
         */
        private float lastOffset;
        /**
         * A 50 dp band, in pixels, over which the fade happens.
         */
        private int headerThreshold;

        private HeaderOffsetListener() {
            Object[] objArr = {SelfDeliveryDelegate.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a8216c7a24610a3516f01aaf567c359c", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a8216c7a24610a3516f01aaf567c359c");
                return;
            }
            this.headerThreshold = DisplayUtils.dp2px(SelfDeliveryDelegate.this.getContext(), 50.0f);
        }

        @Override
        public final void onScrolled(int offset, int maxOffset, int minOffset, int bottomOffset, int state) {
            Object[] objArr = {Integer.valueOf(offset), Integer.valueOf(maxOffset), Integer.valueOf(minOffset), Integer.valueOf(bottomOffset), Integer.valueOf(state)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ffd5227c447cbff6e4afb3a352a6b35", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ffd5227c447cbff6e4afb3a352a6b35");
                return;
            }
            // Fading only applies once the menu has paged items and the empty layout is not
            // showing.
            if (SelfDeliveryDelegate.this.menuBlock != null && SelfDeliveryDelegate.this.menuBlock.hasPagedItems() && !SelfDeliveryDelegate.this.isEmptyShowing()) {
                // middle is halfway between minOffset and bottomOffset, and the alpha comes from
                // offset's progress over the band just below it. With minOffset 0, bottomOffset
                // 400 and a 150 px band, middle is 200 and the progress runs over offsets 50 to
                // 200.
                int middle = (minOffset + bottomOffset) / 2;
                float alpha = 1.0f - ScrollUtils.getProgress(offset, middle - this.headerThreshold, middle);
                // Hidden only when alpha is exactly 0; any other alpha keeps the views visible but
                // faded.
                boolean visible = !NumberUtils.isEqual(Double.valueOf(alpha), Double.valueOf(0.0d));
                SelfDeliveryDelegate.this.shopCartView.setAlpha(alpha);
                SelfDeliveryDelegate.this.shopCartView.setVisible(visible);
                if (SelfDeliveryDelegate.this.tipBlock != null) {
                    SelfDeliveryDelegate.this.tipBlock.setAlpha(alpha);
                    SelfDeliveryDelegate.this.tipBlock.setVisible(visible);
                }
            }
            // The try-lucky entry is turned on only when the progress drops below 1 right after
            // being exactly 1, and turned off at exactly 1; other changes leave it alone.
            float progress = ScrollUtils.getProgress(offset, minOffset, maxOffset);
            if (progress < 1.0f && this.lastOffset == 1.0f) {
                SelfDeliveryDelegate.this.shopCartView.setTryLuckyVisible(true);
            } else if (progress == 1.0f) {
                SelfDeliveryDelegate.this.shopCartView.setTryLuckyVisible(false);
            }
            this.lastOffset = progress;
        }

        @Override
        public final void onScrollStateChanged(int state) {
        }
    }

    /**
     * Header hooks for the menu block: expanding scrolls to the maximum offset, collapsing marks
     * the scroll controller empty, and direct links open through Router.
     */
    public final class HeaderCallback implements HeaderBlock.HeaderBlockConfig {

        public ChangeQuickRedirect patchRedirect;
        PoiDetailResponse currentMenu;

        private HeaderCallback() {
            Object[] objArr = {SelfDeliveryDelegate.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a3d0e22b96f19b3397ed6e4828e583a6", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a3d0e22b96f19b3397ed6e4828e583a6");
            }
        }

        @Override
        public final void onExpand() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "df58f33274c0b8041d7d9fd5cf6c8e06", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "df58f33274c0b8041d7d9fd5cf6c8e06");
            } else {
                menuBlock.scrollToMax();
            }
        }

        @Override
        public final void onCollapse() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0e335c9d58e89f37c5c553f7cec66b36", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0e335c9d58e89f37c5c553f7cec66b36");
            } else {
                menuBlock.scrollController.setEmpty(true);
            }
        }

        @Override
        public final void reportDirectTo(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c4c6db619e58263c14b83a508af9e112", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c4c6db619e58263c14b83a508af9e112");
            } else {
                Router.open(getContext(), str);
            }
        }

        @Override
        public final void onDismiss() {
        }
    }

    /**
     * Supplies goods actions to the menu block through getPageHost and receives its tab and expand
     * changes. Adding goods takes the first SKU; tapping goods opens the SKU chooser on the shared
     * poi.
     */
    public final class GoodsActionHandler implements ScrollContainerBlock.ContainerCallback {

        public ChangeQuickRedirect patchRedirect;
        private SpuActionListener actionCallback;

        private GoodsActionHandler() {
            Object[] objArr = {SelfDeliveryDelegate.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "961d2c06d744a927113976d84b378237", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "961d2c06d744a927113976d84b378237");
                return;
            }
            this.actionCallback = new SpuActionListener() {

                public ChangeQuickRedirect patchRedirect;

                @Override
                public final void onViewClick(View view) {
                    Object[] objArr2 = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "2267d85cceda633e252e4ed8c0e9fc7a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "2267d85cceda633e252e4ed8c0e9fc7a");
                        return;
                    }
                    // Passes the tapped view to the cart panel's isCartHit.
                    shopCartView.isCartHit(view);
                }

                @Override
                public final void addGoodsToCart(Context context, final View view, long targetPoiId, GoodsSpu goodsSpu) throws ShopCartException {
                    Object[] objArr2 = {context, view, Long.valueOf(targetPoiId), goodsSpu};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ebd5fcd66662493846c5083af7468fbb", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ebd5fcd66662493846c5083af7468fbb");
                    } else if (context != null && goodsSpu != null) {
                        // Adds the goods' first SKU to the target shop's cart, so the goods must
                        // have at least one SKU.
                        OrderCartManager.getInstance().addFood(getActivity(), targetPoiId, goodsSpu, goodsSpu.getSkuList().get(0), null, new CartCallback() {

                            public ChangeQuickRedirect patchRedirect;

                            @Override
                            public final void onSuccess(CartData cartData) {
                                Object[] objArr3 = {cartData};
                                ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "72dc762b0b7684819049e9111be53e28", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "72dc762b0b7684819049e9111be53e28");
                                } else if (view != null) {
                                    shopCartView.isCartHit(view);
                                }
                            }

                            @Override
                            public final void onFailure(ShopCartException shopCartException) {
                                Object[] objArr3 = {shopCartException};
                                ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "d66b13b18dcbdc1c2ef58c306a56b8e8", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "d66b13b18dcbdc1c2ef58c306a56b8e8");
                                    return;
                                }
                                // The failure message is shown as a toast only when it is
                                // non-empty, but the "add_food" log report is always sent.
                                if (getActivity() != null && !TextUtils.isEmpty(shopCartException.getMessage())) {
                                    ToastUtils.show(getActivity(), shopCartException.getMessage());
                                }
                                LogReporter.report(new RestaurantLogConfig().setEvent("add_food").setMessage(shopCartException.getMessage()).build());
                            }

                            @Override
                            public final void onComplete() {
                                Object[] objArr3 = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "ff3f1a7092bf3a2a247d37fa97ce17d6", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "ff3f1a7092bf3a2a247d37fa97ce17d6");
                                }
                            }
                        });
                    }
                }

                @Override
                public final void onGoodsSpuClick(Activity activity, GoodsSpu goodsSpu) {
                    Object[] objArr2 = {activity, goodsSpu};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "97dc40bf3bcbfad454e6e13d73b76518", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "97dc40bf3bcbfad454e6e13d73b76518");
                    } else if (activity != null && goodsSpu != null) {
                        // Opens the SKU chooser with the container type, the cart view and the
                        // shared poi.
                        SkuChooseLauncher.showChooseSkuDialogWithCount(activity, orderManager.getContainerType(), goodsSpu, shopCartView.getCartView(), orderManager.poi);
                    }
                }
            };
        }

        @Override
        @NonNull
        public final SpuActionListener getPageHost() {
            return this.actionCallback;
        }

        @Override
        public final void onHeightChanged(int position) {
            Object[] objArr = {Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a655ef48c23a67028c9e428f81b6033b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a655ef48c23a67028c9e428f81b6033b");
                return;
            }
            // Stores the reported position as selectedTab.
            SelfDeliveryDelegate.this.selectedTab = position;
            LogUtils2.debug("onTabSelected", "position=" + position);
        }

        @Override
        public final void onExpandChanged(boolean visible) {
            Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b351f275c06d976e06b0c3ea3480b246", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b351f275c06d976e06b0c3ea3480b246");
                return;
            }
            // Resets the scroll fade to full opacity, so only visibility follows the expand state.
            shopCartView.setAlpha(1.0f);
            shopCartView.setVisible(visible);
            if (tipBlock != null) {
                tipBlock.setAlpha(1.0f);
                tipBlock.setVisible(visible);
            }
        }
    }
}
