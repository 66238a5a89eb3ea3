/*
 * Builds the restaurant page's shopping-cart bar as a BaseController and keeps its parts in step:
 * the cart icon and badge (cartPart), the status area (recommendPart), the goods list (listPart),
 * the try-lucky bars (tryLuckyPart), the price and submit bar (pricePart), the contact-merchant
 * entry (imPart), goodsSource and a ShopCartController. The constructor creates the parts, and
 * onCreateView inflates one layout, hands each part its views and click listeners, refreshes
 * everything and only then registers an observer on OrderCartManager, which unregisterObserver
 * removes. When cart goods change, the observer updates try-lucky, badge, price and list. The
 * inner subclasses wire the parts together: price and goodsSource read their goods from listPart,
 * and list state changes fan out to the icon, try-lucky, goodsSource and stateDispatcher. Each
 * method first asks PatchProxy whether a redirect is registered and, if so, dispatches to it
 * instead of running its own body.
 */
package com.sankuai.waimai.restaurant.shopcart.ui;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.im.api.ImManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartItem;
import com.sankuai.waimai.business.restaurant.composeorder.ComposeOrderConfig;
import com.sankuai.waimai.business.restaurant.poicontainer.WMRestaurantActivity;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextStyleHelper;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.domain.core.poi.PoiImInfo2;
import com.sankuai.waimai.platform.domain.manager.observers.OrderGoodObserver;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.restaurant.shopcart.adapter.ShopCartAdapter;
import com.sankuai.waimai.restaurant.shopcart.adapter.TryLuckyFoodAdapter;
import com.sankuai.waimai.restaurant.shopcart.config.PageConfig;
import com.sankuai.waimai.restaurant.shopcart.widget.draglist.DragSortController;
import com.sankuai.waimai.restaurant.shopcart.widget.draglist.DragSortListView;
import com.sankuai.waimai.restaurant.shopcart.widget.draglist.ShopCartDragSortController;
import com.sankuai.waimai.restaurant.shopcart.widget.tryLucky.TryLuckyTipsLayout;

import java.util.List;

// 购物车
public final class ShopCartPanel
        extends BaseController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The redirect handle passed to every PatchProxy check made on behalf of the outer class's own
     * methods, including the refresh run from the observer.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Assigned only in onCreateView; setVisible, show, hide and setAlpha dereference it, so they
     * must not be called before the view has been created.
     */
    public View rootView;
    /**
     * A PoiGoodsProvider whose goods list is read from listPart at call time; its cartView is set
     * to rootView in onCreateView without a redirect check.
     */
    public GoodsProvider goodsSource;
    //商品列表
    public ButtonAdapter listPart;
    /**
     * Binds the status area; its text is clickable only when the host activity is a
     * WMRestaurantActivity and the poi was open at view creation.
     */
    public ShopCartStatusView recommendPart;
    /**
     * Holds both try-lucky bars, their tags, the stubbed food list and the listener set through
     * setTryLuckyListener.
     */
    public HighlightUtils tryLuckyPart;
    /**
     * Registered at the end of onCreateView and removed by unregisterObserver; each onCreateView
     * call adds it once more, so every creation needs a matching removal.
     */
    private OrderGoodObserver orderObserver;
    /**
     * Source of the poi id that isCartEmpty and hasCartItems pass to OrderCartManager.
     */
    private OrderManager orderManager;
    ShopCartView cartPart;
    ButtonEvents pricePart;
    /**
     * Despite its name, this part drives the contact-merchant flow: it starts a chat when IM is
     * open, otherwise shows a dialog.
     */
    PhoneCallHelper imPart;
    /**
     * Receives rootView through bindView only after every part has found its own views.
     */
    public ShopCartController controller;
    /**
     * Created at declaration, so it exists even when the constructor hands off to a redirect;
     * CartListPanel passes each list state change to it.
     */
    public CartStateDispatcher stateDispatcher = new CartStateDispatcher();

    /**
     * When PatchProxy reports a redirect, construction is handed to it and none of the parts below
     * are created here. Otherwise the observer is built first, then every part shares the same
     * orderManager; pricePart also gets this panel, and parts created with poiId keep it as a
     * string.
     */
    public ShopCartPanel(Activity activity, OrderManager orderManager, @NonNull PageConfig config, String poiId) {
        super(activity);
        if (PatchProxy.isSupport(new Object[]{activity, orderManager, config, poiId}, this, quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, orderManager, config, poiId}, this, quickRedirect, false, "");
            return;
        }
        // Callback from OrderCartManager whenever cart goods change; its body has its own redirect
        // check and then runs the panel's refresh sequence under the panel's redirect.
        this.orderObserver = new OrderGoodObserver() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public final void onGoodChanged() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                } else {
                    ShopCartPanel shopCartPanel = ShopCartPanel.this;
                    if (PatchProxy.isSupport(new Object[0], shopCartPanel, ShopCartPanel.quickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], shopCartPanel, ShopCartPanel.quickRedirect, false, "");
                        return;
                    }
                    // Updates try-lucky first, then the badge, the price and finally the list.
                    // Unlike refreshAll it never touches recommendPart and calls the update
                    // variants rather than refresh.
                    shopCartPanel.tryLuckyPart.updateTryLucky();
                    shopCartPanel.cartPart.updateBadge();
                    shopCartPanel.pricePart.updatePrice();
                    shopCartPanel.listPart.refreshList();
                }
            }
        };
        this.orderManager = orderManager;
        this.cartPart = new ShopCartView(activity, orderManager, config);
        this.recommendPart = new ShopCartStatusView(orderManager, activity);
        this.pricePart = new PriceGoodsProvider(activity, this, orderManager, config, poiId);
        this.goodsSource = new PoiGoodsProvider(orderManager);
        this.tryLuckyPart = new TryLuckyPanel(activity, orderManager, config, poiId);
        this.listPart = new CartListPanel(activity, orderManager, config);
        this.imPart = new PhoneCallHelper(activity, orderManager, poiId, config);
        this.controller = new ShopCartController(activity, this, orderManager, poiId);
    }

    /**
     * Passes the same id in two forms: listPart gets it as a decimal string, and imPart stores the
     * raw long, which later goes to startChat as its updateTime argument. Each null check skips a
     * part that was never created.
     */
    public final void updatePoiId(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, quickRedirect, false, "");
            return;
        }
        if (this.listPart != null) {
            this.listPart.setPoiId(String.valueOf(j));
        }
        if (this.imPart != null) {
            this.imPart.setUpdateTime(j);
        }
    }

    /**
     * Binds the parts in a fixed order, each inside its own redirect check, then attaches the
     * click listeners, binds the controller, fills every part and finally starts observing the
     * cart. The same root view is returned to the caller.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, quickRedirect, false, "");
        }
        // Inflated with attachToRoot false, so the caller is responsible for adding the returned
        // view to viewGroup.
        this.rootView = layoutInflater.inflate(R.layout.wm_shopcart_whole, viewGroup, false);
        ShopCartView shopCartView = this.cartPart;
        View view = this.rootView;
        if (PatchProxy.isSupport(new Object[]{view}, shopCartView, ShopCartView.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, shopCartView, ShopCartView.changeQuickRedirect, false, "");
        } else {
            // The anchor must be found first because the icon and badge are looked up inside it;
            // the IM icon and label are likewise found inside imContainer.
            shopCartView.anchorView = view.findViewById(R.id.layout_shopcart_img);
            shopCartView.cartIconView = (ImageView) shopCartView.anchorView.findViewById(R.id.img_shop_cart);
            shopCartView.badgeView = (TextView) shopCartView.anchorView.findViewById(R.id.txt_food_count);
            shopCartView.imContainer = view.findViewById(R.id.layout_shopcart_im_img);
            shopCartView.imIconView = (ImageView) shopCartView.imContainer.findViewById(R.id.img_shop_cart_im);
            shopCartView.imLabel = (TextView) shopCartView.imContainer.findViewById(R.id.img_shop_cart_im_txt);
        }
        ShopCartStatusView shopCartStatusView = this.recommendPart;
        View view2 = this.rootView;
        if (PatchProxy.isSupport(new Object[]{view2}, shopCartStatusView, ShopCartStatusView.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view2}, shopCartStatusView, ShopCartStatusView.changeQuickRedirect, false, "");
        } else {
            shopCartStatusView.container = (FrameLayout) view2.findViewById(R.id.layout_shopcart_poi_rest);
            shopCartStatusView.textView = (TextView) view2.findViewById(R.id.btn_recommend_shop);
            shopCartStatusView.iconView = (ImageView) view2.findViewById(R.id.img_recommend_shop_icon);
            // The recommend icon and text start hidden; only a later refresh can show them.
            shopCartStatusView.iconView.setVisibility(View.GONE);
            shopCartStatusView.textView.setVisibility(View.GONE);
            shopCartStatusView.statusTextView = (TextView) shopCartStatusView.container.findViewById(R.id.txt_shopcart_poi_rest_desc);
            // The poi's closed state is read once here, so a poi that opens later does not gain
            // the click listener until the view is recreated.
            if ((shopCartStatusView.activity instanceof WMRestaurantActivity) && !shopCartStatusView.order.isPoiClosed) {
                shopCartStatusView.textView.setOnClickListener(new StatusClickListener(shopCartStatusView));
            }
        }
        ButtonAdapter buttonAdapter = this.listPart;
        View view3 = this.rootView;
        if (PatchProxy.isSupport(new Object[]{view3}, buttonAdapter, ButtonAdapter.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view3}, buttonAdapter, ButtonAdapter.changeQuickRedirect, false, "");
        } else {
            buttonAdapter.loadingView = view3.findViewById(R.id.shopcart_loading);
            buttonAdapter.goodsListLayout = view3.findViewById(R.id.layout_goods_list);
            buttonAdapter.dragList = (DragSortListView) view3.findViewById(R.id.list_shop_cart);
            // The adapter is created and attached before the goods are set, so setGoods has a list
            // adapter to feed.
            buttonAdapter.adapter = new ShopCartAdapter(buttonAdapter.activity, buttonAdapter.orderManager, buttonAdapter.pageConfig);
            buttonAdapter.dragList.setAdapter(buttonAdapter.adapter);
            // Seeds the list with the goods OrderCartManager currently holds for this poi.
            buttonAdapter.setGoods(OrderCartManager.getInstance().getCartGoods(buttonAdapter.orderManager.getPoiId()));
            // One controller serves as both the float view manager and the touch listener, so drag
            // gestures and the floating row come from the same object.
            DragSortController dragSortController = new ShopCartDragSortController(buttonAdapter.dragList, buttonAdapter.adapter);
            dragSortController.dragMode = 2;
            buttonAdapter.dragList.setFloatViewManager(dragSortController);
            buttonAdapter.dragList.setOnTouchListener(dragSortController);
            buttonAdapter.dragList.setOnItemClickListener(new ButtonAdapter.ItemClickListener(buttonAdapter));
            buttonAdapter.goodsListLayout.setOnClickListener(new ButtonAdapter.EmptyClickListener(buttonAdapter));
            buttonAdapter.dragList.setDropListener(new ButtonAdapter.DropListener(buttonAdapter));
            // The goods list starts hidden; toggleList opens it from the icon or price container.
            buttonAdapter.goodsListLayout.setVisibility(View.GONE);
        }
        HighlightUtils highlightUtils = this.tryLuckyPart;
        View view4 = this.rootView;
        if (PatchProxy.isSupport(new Object[]{view4}, highlightUtils, HighlightUtils.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view4}, highlightUtils, HighlightUtils.changeQuickRedirect, false, "");
        } else {
            highlightUtils.tryLuckyBar = (RelativeLayout) view4.findViewById(R.id.layout_try_lucky_bar);
            highlightUtils.tipsLayout = (TryLuckyTipsLayout) view4.findViewById(R.id.text_try_lucky_tips_layout);
            highlightUtils.shopCartTryLuckyBar = view4.findViewById(R.id.layout_shop_cart_try_lucky_bar);
            highlightUtils.shopCartTipsLayout = (TryLuckyTipsLayout) view4.findViewById(R.id.text_shop_cart_try_lucky_tips_layout);
            // A single HighlightSpan instance handles clicks on both try-lucky bars.
            HighlightUtils.HighlightSpan highlightSpan = new HighlightUtils.HighlightSpan(highlightUtils);
            if (PatchProxy.isSupport(new Object[]{highlightSpan}, highlightUtils, HighlightUtils.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{highlightSpan}, highlightUtils, HighlightUtils.changeQuickRedirect, false, "");
            } else {
                highlightUtils.tryLuckyBar.setOnClickListener(highlightSpan);
                highlightUtils.shopCartTryLuckyBar.setOnClickListener(highlightSpan);
            }
            // In compose-order mode both bars are hidden. Otherwise only the main bar is made
            // visible and given a global layout listener; the cart's own bar keeps its layout
            // visibility.
            if (ComposeOrderConfig.isComposeOrder) {
                highlightUtils.tryLuckyBar.setVisibility(View.GONE);
                highlightUtils.shopCartTryLuckyBar.setVisibility(View.GONE);
            } else {
                highlightUtils.tryLuckyBar.setVisibility(View.VISIBLE);
                highlightUtils.tryLuckyBar.getViewTreeObserver().addOnGlobalLayoutListener(new HighlightUtils.LayoutListener(highlightUtils));
            }
            highlightUtils.tryLuckyTag = (TextView) view4.findViewById(R.id.text_try_lucky_tag);
            highlightUtils.shopCartTryLuckyTag = (TextView) view4.findViewById(R.id.text_shop_cart_try_lucky_tag);
            // Both tags get the same drawable padding of 3dp converted for the application
            // context.
            highlightUtils.tryLuckyTag.setCompoundDrawablePadding(DisplayUtils.dpToPx(AppContextHolder.context, 3.0f));
            highlightUtils.shopCartTryLuckyTag.setCompoundDrawablePadding(DisplayUtils.dpToPx(AppContextHolder.context, 3.0f));
            // The try-lucky list is kept as an uninflated ViewStub, while its food adapter is
            // created now so it is ready when the stub is used.
            highlightUtils.tryLuckyListStub = (ViewStub) view4.findViewById(R.id.layout_try_lucky_list);
            highlightUtils.foodAdapter = new TryLuckyFoodAdapter(highlightUtils.activity, highlightUtils.pageConfig, highlightUtils.orderManager);
        }
        ButtonEvents buttonEvents = this.pricePart;
        View view5 = this.rootView;
        if (PatchProxy.isSupport(new Object[]{view5}, buttonEvents, ButtonEvents.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view5}, buttonEvents, ButtonEvents.changeQuickRedirect, false, "");
        } else {
            buttonEvents.priceContainer = view5.findViewById(R.id.shopcart_price_container);
            buttonEvents.priceContainerContent = view5.findViewById(R.id.shopcart_price_container_content);
            buttonEvents.shadow = view5.findViewById(R.id.shopcart_price_container_shadow);
            buttonEvents.mask = view5.findViewById(R.id.shopcart_price_container_mask);
            buttonEvents.priceBackground = buttonEvents.priceContainer.findViewById(R.id.shopcart_price_background);
            buttonEvents.priceBackgroundIm = buttonEvents.priceContainer.findViewById(R.id.shopcart_price_background_im);
            buttonEvents.layoutPrice = view5.findViewById(R.id.layout_price);
            buttonEvents.priceSignView = (TextView) view5.findViewById(R.id.txt_dealInfo_price_sign);
            buttonEvents.priceView = (TextView) view5.findViewById(R.id.txt_dealInfo_price);
            buttonEvents.originalPriceView = (TextView) view5.findViewById(R.id.txt_dealInfo_original_price);
            buttonEvents.shippingFeeView = (TextView) view5.findViewById(R.id.txt_shipping_fee);
            buttonEvents.originalShippingPriceView = (TextView) view5.findViewById(R.id.txt_original_shipping_price);
            // One TextStyleHelper styles both the currency sign and the price so the two texts
            // match.
            TextStyleHelper textStyler = new TextStyleHelper();
            textStyler.apply(buttonEvents.priceSignView);
            textStyler.apply(buttonEvents.priceView);
            buttonEvents.selfDeliverView = (TextView) view5.findViewById(R.id.txt_self_deliver);
            buttonEvents.cityDeliveryIcon = (ImageView) view5.findViewById(R.id.iv_city_delivery);
            buttonEvents.emptyCartLayout = (FrameLayout) view5.findViewById(R.id.ll_empty_shopping_cart);
            buttonEvents.emptyCartText = (TextView) view5.findViewById(R.id.txt_empty_shopping_cart);
            buttonEvents.submitView = (TextView) view5.findViewById(R.id.txt_dealInfo_submit);
            buttonEvents.submitBgView = (ImageView) view5.findViewById(R.id.img_submit_bg);
            // The submit text is the only view in the price bar with its own listener here; the
            // container's toggle listener is attached later.
            buttonEvents.submitView.setOnClickListener(new ButtonEvents.SubmitClickListener(buttonEvents));
        }
        this.goodsSource.cartView = this.rootView;
        PhoneCallHelper phoneCallHelper = this.imPart;
        View view6 = this.rootView;
        // The condition is inverted compared with the other blocks, but the effect is the same:
        // bind unless a redirect is registered.
        if (!PatchProxy.isSupport(new Object[]{view6}, phoneCallHelper, PhoneCallHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
            phoneCallHelper.containerView = view6.findViewById(R.id.shopcart_price_container);
        } else {
            PatchProxy.accessDispatch(new Object[]{view6}, phoneCallHelper, PhoneCallHelper.changeQuickRedirect, false, "");
        }
        ShopCartView shopCartView2 = this.cartPart;
        //点击购物车图标
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
                } else {
                    ShopCartPanel.this.listPart.toggleList();
                }
            }
        };
        if (PatchProxy.isSupport(new Object[]{onClickListener}, shopCartView2, ShopCartView.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, shopCartView2, ShopCartView.changeQuickRedirect, false, "");
        } else {
            shopCartView2.anchorView.setOnClickListener(onClickListener);
        }
        ShopCartView shopCartView3 = this.cartPart;
        //进入联系商家
        View.OnClickListener onClickListener2 = new View.OnClickListener() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
                    return;
                }
                PhoneCallHelper phoneCallHelper = ShopCartPanel.this.imPart;
                // A registered redirect on phoneCallHelper takes over the whole contact flow,
                // including logging and the chat or dialog.
                if (PatchProxy.isSupport(new Object[0], phoneCallHelper, PhoneCallHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], phoneCallHelper, PhoneCallHelper.changeQuickRedirect, false, "");
                    return;
                }
                if (PatchProxy.isSupport(new Object[0], phoneCallHelper, PhoneCallHelper.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], phoneCallHelper, PhoneCallHelper.changeQuickRedirect, false, "");
                } else if (phoneCallHelper.pageConfig != null) {
                    String value = "";
                    String key = "";
                    if (phoneCallHelper.pageConfig.isPageType1()) {
                        value = "";
                    } else if (phoneCallHelper.pageConfig.isPageType2()) {
                        value = "";
                        key = "";
                    } else if (phoneCallHelper.pageConfig.isPageType4()) {
                        value = "";
                    } else if (phoneCallHelper.pageConfig.isPageType3()) {
                        value = "";
                    }
                    JudasLogger.create(key).setValue(value).put("", phoneCallHelper.order.isImOpened()).send();
                }
                // With IM open a chat starts for the order's poi, passing the stored update time
                // and the string poi id. Otherwise a dialog is shown, but only while the activity
                // is alive, since showing a dialog on a finished or destroyed activity fails.
                if (phoneCallHelper.order.isImOpened()) {
                    ImManager.getInstance().startChat(phoneCallHelper.activity, null, 1, 0L, phoneCallHelper.order.getPoiId(), phoneCallHelper.updateTime, 10, phoneCallHelper.poiId, false);
                } else if (phoneCallHelper.activity != null && !phoneCallHelper.activity.isDestroyed() && !phoneCallHelper.activity.isFinishing()) {
                    String string = phoneCallHelper.activity.getResources().getString(R.string.wm_restaurant_seller_im_unopened_tip);
                    OrderManager order = phoneCallHelper.order;
                    // The poi's shopping-cart IM tip replaces the default message only when it is
                    // non-empty; a missing poi or IM info falls back to the resource string.
                    PoiImInfo2 poiImInfo2 = (order.poi != null ? order.poi.shoppingCartPoiImInfo : null);
                    if (poiImInfo2 != null && !TextUtils.isEmpty(poiImInfo2.tip)) {
                        string = poiImInfo2.tip;
                    }
                    // The dialog cannot be cancelled by back or outside taps, so the user must
                    // choose: the negative button only dismisses, the positive one runs
                    // PhoneCallClickListener.
                    new CustomDialog.Builder(phoneCallHelper.activity).setMessage(string).setNegativeButton(R.string.dialog_btn_cancel, null).setPositiveButton("", new PhoneCallClickListener(phoneCallHelper)).setCancelable(false).show();
                }
            }
        };
        if (PatchProxy.isSupport(new Object[]{onClickListener2}, shopCartView3, ShopCartView.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener2}, shopCartView3, ShopCartView.changeQuickRedirect, false, "");
        } else {
            shopCartView3.imContainer.setOnClickListener(onClickListener2);
        }
        ButtonEvents buttonEvents2 = this.pricePart;
        //点击购物车价格
        View.OnClickListener onClickListener3 = new View.OnClickListener() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
                } else {
                    ShopCartPanel.this.listPart.toggleList();
                }
            }
        };
        if (PatchProxy.isSupport(new Object[]{onClickListener3}, buttonEvents2, ButtonEvents.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener3}, buttonEvents2, ButtonEvents.changeQuickRedirect, false, "");
        } else {
            // The whole price container toggles the list, so taps on the price area and on the
            // cart icon behave alike.
            buttonEvents2.priceContainer.setOnClickListener(onClickListener3);
        }
        // The controller is bound after all parts hold their views, then refreshAll fills them;
        // the observer is added last so no change callback reaches parts whose views are still
        // unset.
        this.controller.bindView(this.rootView);
        refreshAll();
        OrderCartManager.getInstance().addObserver(this.orderObserver);
        return this.rootView;
    }

    /** A tap on the bar: its list of the cart's foods opens or closes. */
    public final void handleClick() {
        this.listPart.toggleList();
    }

    public final void unregisterObserver() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else {
            // Must be called once for each onCreateView, otherwise the singleton keeps a reference
            // to this panel and keeps refreshing it.
            OrderCartManager.getInstance().removeObserver(this.orderObserver);
        }
    }

    @Override
    public final void setVisible(boolean z) {
        if (PatchProxy.isSupport(new Object[]{(byte) (z ? 1 : 0)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (z ? 1 : 0)}, this, quickRedirect, false, "");
        } else {
            // Hiding uses GONE, so the bar also gives up its layout space.
            this.rootView.setVisibility(z ? View.VISIBLE : View.GONE);
        }
    }

    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else {
            this.rootView.setVisibility(View.VISIBLE);
        }
    }

    public final void hide() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else {
            this.rootView.setVisibility(View.GONE);
        }
    }

    public final void setAlpha(float f) {
        if (PatchProxy.isSupport(new Object[]{new Float(f)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, quickRedirect, false, "");
        } else {
            // Applies to the whole bar, including the list, try-lucky bars and price bar inside
            // rootView.
            this.rootView.setAlpha(f);
        }
    }

    public final void startLoading() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else {
            // Only forwards to the list part; stopLoading is also called when the try-lucky panel
            // closes.
            this.listPart.startLoading();
        }
    }

    public final void stopLoading() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else {
            this.listPart.stopLoading();
        }
    }

    public final void setListVisible(boolean z) {
        if (PatchProxy.isSupport(new Object[]{(byte) (z ? 1 : 0)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (z ? 1 : 0)}, this, quickRedirect, false, "");
        } else {
            // Forwards to the list part, which owns the open or closed state of the goods list.
            this.listPart.setListVisible(z);
        }
    }

    public final void refreshAll() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else {
            // Fills every part in the order price, cart icon, try-lucky, list, status area; this
            // is the only path in this class that refreshes recommendPart.
            this.pricePart.refresh();
            this.cartPart.refresh();
            this.tryLuckyPart.refreshTryLucky();
            this.listPart.refresh();
            this.recommendPart.refresh();
        }
    }

    /**
     * The user logged in: the panel shows the cart again for that user.
     */
    public final void onLogin() {
        refreshAll();
    }

    public final void setTryLuckyListener(HighlightUtils.Listener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "");
        } else {
            // Replaces any listener set before; a null argument simply stores null.
            this.tryLuckyPart.listener = listener;
        }
    }

    public final boolean isCartHit(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "")).booleanValue();
        }
        // Delegates to cartPart's hit test against the cart anchor; anchorView is null until
        // onCreateView has run.
        return this.cartPart.hitTest(view, this.cartPart.anchorView);
    }

    public final View getCartView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }
        // Returns the cart icon's container, which other code can use as a target, for example for
        // add-to-cart animations; null before onCreateView.
        return this.cartPart.anchorView;
    }

    public final void refreshPriceBar() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else {
            // Updates only the price bar, without the badge, list or try-lucky updates of a full
            // refresh.
            this.pricePart.updatePriceBar();
        }
    }

    public final void refreshIfPreorder() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else if (OrderSourceHolder.sourceType == OrderSourceHolder.OrderSourceType.FROM_PRODUCT_LIST_PREORDER) {
            refreshPriceBar();
        }
    }

    public final void setTryLuckyVisible(boolean z) {
        if (PatchProxy.isSupport(new Object[]{(byte) (z ? 1 : 0)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (z ? 1 : 0)}, this, quickRedirect, false, "");
        } else {
            this.tryLuckyPart.setTryLuckyVisible(z);
        }
    }

    public final boolean isCartEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "")).booleanValue();
        }
        // Exact negation of hasCartItems; both ask OrderCartManager directly instead of reading
        // listPart's copy of the goods.
        return !OrderCartManager.getInstance().hasGoods(this.orderManager.getPoiId());
    }

    public final boolean hasCartItems() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "")).booleanValue();
        }
        return OrderCartManager.getInstance().hasGoods(this.orderManager.getPoiId());
    }

    public final void updateGoodsCount(GoodsProvider.Change change, double... dArr) {
        if (PatchProxy.isSupport(new Object[]{change, dArr}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{change, dArr}, this, quickRedirect, false, "");
        } else {
            // The change kind and any number of doubles, possibly none, are forwarded unchanged to
            // goodsSource.
            this.goodsSource.updateGoods(change, dArr);
        }
    }

    public final void refreshPriceIfAllowed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else if (!ComposeOrderConfig.isComposeOrder) {
            this.pricePart.refreshPrice();
        }
    }

    /**
     * List part that reacts to its own state changes by updating the other parts of the panel.
     */
    public final class CartListPanel
            //商品列表
            extends ButtonAdapter {
        public ChangeQuickRedirect quickRedirect;

        public CartListPanel(Activity activity, OrderManager orderManager, PageConfig pageConfig) {
            super(activity, orderManager, pageConfig);
            // The super constructor has already run; a redirect here receives the outer panel too,
            // and nothing follows it.
            if (PatchProxy.isSupport(new Object[]{ShopCartPanel.this, activity, orderManager, pageConfig}, this, quickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{ShopCartPanel.this, activity, orderManager, pageConfig}, this, quickRedirect, false, "");
            }
        }

        @Override
        public final void onCartStateChanged(boolean z) {
            if (PatchProxy.isSupport(new Object[]{(byte) (z ? 1 : 0)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{(byte) (z ? 1 : 0)}, this, quickRedirect, false, "");
                return;
            }
            ShopCartView shopCartView = ShopCartPanel.this.cartPart;
            if (PatchProxy.isSupport(new Object[0], shopCartView, ShopCartView.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], shopCartView, ShopCartView.changeQuickRedirect, false, "");
            } else {
                if (shopCartView.anchorView.getAnimation() != null) {
                    shopCartView.anchorView.clearAnimation();
                }
                ShopcartAddAnimator shopcartAddAnimator = shopCartView.touchHelper;
                if (PatchProxy.isSupport(new Object[0], shopcartAddAnimator, ShopcartAddAnimator.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], shopcartAddAnimator, ShopcartAddAnimator.changeQuickRedirect, false, "");
                } else if (!(shopcartAddAnimator.badgeView == null || shopcartAddAnimator.badgeView.getAnimation() == null)) {
                    shopcartAddAnimator.badgeView.clearAnimation();
                }
            }
            ShopCartPanel.this.tryLuckyPart.refresh();
            ShopCartPanel.this.goodsSource.resetGoods();
            ShopCartPanel.this.stateDispatcher.dispatch(z);
        }

        @Override
        public final void refreshPriceText() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                return;
            }
            ButtonEvents buttonEvents = ShopCartPanel.this.pricePart;
            if (PatchProxy.isSupport(new Object[0], buttonEvents, ButtonEvents.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], buttonEvents, ButtonEvents.changeQuickRedirect, false, "");
                return;
            }
            double calcTotalPrice = buttonEvents.calcTotalPrice(buttonEvents.orderManager);
            double totalPrice = OrderCartManager.getInstance().getTotalPrice(buttonEvents.orderManager.getPoiId());
            buttonEvents.priceView.setText(NumberUtils.formatPrice(calcTotalPrice));
            // Both amounts are boxed and compared through NumberUtils.isEqual rather than with the
            // equality operator on doubles.
            if (!NumberUtils.isEqual(Double.valueOf(totalPrice), Double.valueOf(calcTotalPrice))) {
                buttonEvents.originalPriceView.setText(buttonEvents.context.getString(R.string.wm_shopcart_shoppingCart_price, new Object[]{NumberUtils.formatPrice(totalPrice)}));
            } else {
                buttonEvents.originalPriceView.setText("");
            }
        }
    }

    /**
     * Goods provider that holds no list of its own: every call returns whatever listPart holds at
     * that moment.
     */
    public final class PoiGoodsProvider
            extends GoodsProvider {
        public ChangeQuickRedirect quickRedirect;

        public PoiGoodsProvider(OrderManager orderManager) {
            super(orderManager);
            if (PatchProxy.isSupport(new Object[]{ShopCartPanel.this, orderManager}, this, quickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{ShopCartPanel.this, orderManager}, this, quickRedirect, false, "");
            }
        }

        @Override
        public final List<ShopCartItem> getGoodsList() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                return (List) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            }
            // listPart is created in the constructor, so this call is only valid after
            // construction finished without a redirect.
            return ShopCartPanel.this.listPart.getGoods();
        }
    }

    /**
     * Price part whose goods come from listPart, so the price bar always works from the same list
     * the user sees.
     */
    public final class PriceGoodsProvider
            extends ButtonEvents {
        public ChangeQuickRedirect quickRedirect;

        public PriceGoodsProvider(Activity activity, ShopCartPanel shopCartPanel, OrderManager orderManager, PageConfig pageConfig, String str) {
            super(activity, shopCartPanel, orderManager, pageConfig, str);

            if (PatchProxy.isSupport(new Object[]{ShopCartPanel.this, activity, shopCartPanel, orderManager, pageConfig, str}, this, quickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{ShopCartPanel.this, activity, shopCartPanel, orderManager, pageConfig, str}, this, quickRedirect, false, "");
            }
        }

        @Override
        public final List<ShopCartItem> getPriceGoods() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                return (List) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            }
            // Reads listPart at call time, so the price reflects the list's goods as last set.
            return ShopCartPanel.this.listPart.getGoods();
        }
    }

    /**
     * Try-lucky part that ties the closing of its list to the goods list's loading indicator.
     */
    public final class TryLuckyPanel
            extends HighlightUtils {
        public ChangeQuickRedirect quickRedirect;

        public TryLuckyPanel(Activity activity, OrderManager orderManager, PageConfig pageConfig, String str) {
            super(activity, orderManager, pageConfig, str);

            if (PatchProxy.isSupport(new Object[]{ShopCartPanel.this, activity, orderManager, pageConfig, str}, this, quickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{ShopCartPanel.this, activity, orderManager, pageConfig, str}, this, quickRedirect, false, "");
            }
        }

        @Override
        public final void onTryLuckyClosed() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            } else {
                ShopCartPanel.this.listPart.stopLoading();
            }
        }
    }
}
