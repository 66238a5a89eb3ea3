/*
 * Builds and runs the view layer of the order detail page for OrderDetailPresenter. wrapView puts
 * the layout inside a loading/empty wrapper and an action bar wrapper that hosts ActionBarBlock.
 * onCreate looks up the ButtonActionListener event. onViewCreated binds the content blocks to
 * their container ids, wires the order-food button, and creates OrderDetailPageController and
 * FloatingHongbaoController. It then links the two controllers and the recommend block, and
 * installs the refresh, expose and scroll listeners last. The presenter calls back in through
 * methods such as showContent, showLoading, showToast, isMapVisible, clearMapView, finishPage,
 * refreshPage and getCouponController.
 */
package com.sankuai.waimai.bussiness.order.detail.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.base.model.GetOrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.childblock.abnormal.SecondDeliveryAbnormalBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.actionbar.ActionBarBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.delivery.DeliveryBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.delivery.DeliveryBlockAlt;
import com.sankuai.waimai.bussiness.order.detail.childblock.delivery.DeliveryDetailBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.envprotect.EnvProtectBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.feedback.FeedbackBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.food.FoodBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.insurance.InsuranceBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.map.OrderStatusMapBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.newrecommendproduct.RecommendProductBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.operatebtn.OperateButtonBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.operatebtn.OrderStatusOperationBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.operation.OperationBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.orderinfo.OrderInfoBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.share.OrderShareBlock;
import com.sankuai.waimai.bussiness.order.detail.controller.CouponEntryController;
import com.sankuai.waimai.bussiness.order.detail.controller.FloatingHongbaoController;
import com.sankuai.waimai.bussiness.order.detail.util.OrderPopupUtil;
import com.sankuai.waimai.bussiness.order.detail.widget.CustomDragExpandLayout;
import com.sankuai.waimai.bussiness.order.detail.widget.DraggableCouponLayout;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.ExposeScrollView;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.modular.block.base.AbsBlock;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;
import com.sankuai.waimai.modular.wrapper.WrapperFactory;
import com.sankuai.waimai.modular.wrapper.actionbar.ActionBarConfig;
import com.sankuai.waimai.modular.wrapper.actionbar.ActionBarContainer;
import com.sankuai.waimai.modular.wrapper.actionbar.ActionBarWrapper;
import com.sankuai.waimai.modular.wrapper.empty.EmptyView2;
import com.sankuai.waimai.modular.wrapper.empty.EmptyWrapperFactory;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;
import com.sankuai.waimai.platform.domain.manager.location.AddressManager;
import com.sankuai.waimai.platform.modular.blockimpl.empty.EmptyView;
import com.sankuai.waimai.platform.shop.helper.ShopHelper;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

public final class OrderDetailView extends LogicView<OrderDetailPresenter> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in wrapView. showContent and showLoading use it, so they depend on wrapView having
     * run.
     */
    EmptyWrapperFactory loadingWrapper;
    /**
     * Created in onViewCreated and then attached to the page controller.
     */
    public FloatingHongbaoController mapController;
    /**
     * Looked up in onCreate. It is called on pause, on scroll and on a refresh tap, and it is
     * handed to the page controller.
     */
    OperateButtonBlock.ButtonActionListener refreshCallback;
    /**
     * Page controller built in onViewCreated over the drag layout and the scroll view.
     */
    OrderDetailPageController statusPresenter;
    private DraggableCouponLayout couponLayout;
    /**
     * Created lazily by getCouponController and reused after that.
     */
    private CouponEntryController couponController;
    private CustomDragExpandLayout dragLayout;
    private ActionBarBlock actionBarBlock;
    private RecommendProductBlock recommendBlock;
    private ViewGroup recommendContainer;
    /**
     * isMapVisible and clearMapView delegate to this view, and it receives the expose and scroll
     * listeners.
     */
    private ExposeScrollView scrollView;
    private View bgView;
    private TextView titleView;
    private ImageView refreshIcon;
    /**
     * Holds the EmptyView made in createEmptyView.
     */
    EmptyView statusView;

    public OrderDetailView(Context context, LogicPresenter logicPresenter) {
        super(context, logicPresenter);
        Object[] objArr = {context, logicPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The constructor only checks the patch hook; there is no body for a patch to skip.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    @Override
    public final void onCreate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onCreate();
        // Looked up after super.onCreate. onPause, the scroll and refresh listeners and the page
        // controller all call this callback.
        this.refreshCallback = findEvent(OperateButtonBlock.ButtonActionListener.class);
    }

    @Override
    public final void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // Leaving the page reports a page change through the same callback that scrolling
            // uses.
            this.refreshCallback.onPageChanged();
        }
    }

    @Override
    public final void onViewCreated(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // Each block is bound to its container id. Only the recommend and food blocks are kept,
        // because the wiring below needs them.
        this.recommendBlock = findBlock(R.id.wm_layout_order_detail_new_recommend_product_container, RecommendProductBlock.class);
        findBlock(R.id.wm_layout_order_detail_abnormal_container, SecondDeliveryAbnormalBlock.class);
        findBlock(R.id.layout_order_status_layout_container, OrderStatusOperationBlock.class);
        findBlock(R.id.layout_order_insurance_container, InsuranceBlock.class);
        findBlock(R.id.wm_order_detail_operation, OperationBlock.class);
        FoodBlock foodBlock = findBlock(R.id.wm_order_detail_food_list, FoodBlock.class);
        // Click handler for the order-food button. It logs the click and then opens the order's
        // shop again.
        View.OnClickListener orderFoodListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view2) {
                Object[] objArr = {view2};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                OrderDetailPresenter presenter = OrderDetailView.this.getPresenter();
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = OrderDetailPresenter.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, presenter, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, presenter, changeQuickRedirect3, false, "");
                    return;
                }
                // Does nothing until the presenter holds a loaded order detail.
                if (presenter.orderDetail != null) {
                    JudasLogger.click("").put("", presenter.poiId).send();
                    FoodBlock block = presenter.findBlock(FoodBlock.class);
                    GetOrderDetailResponse response = presenter.orderDetail;
                    Object[] objArr3 = {response};
                    ChangeQuickRedirect changeQuickRedirect4 = FoodBlock.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, block, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, block, changeQuickRedirect4, false, "");
                        return;
                    }
                    // An offline shop cannot be ordered from again
                    if (!response.isPoiValid) {
                        new CustomDialog.Builder(block.getContext()).setTitle(R.string.takeout_dialog_title_tips)
                                .setMessage(R.string.wm_order_status_poi_offline_can_not_order)
                                .setPositiveButton(R.string.wm_order_base_i_know_1, null).show();
                        return;
                    }
                    // Replaces the current address with one that holds only the order's latitude
                    // and longitude. It then opens the shop scheme with the shop id, the shop name
                    // and a "from" tag.
                    AddressItem addressItem = new AddressItem();
                    addressItem.lat = response.latitude;
                    addressItem.lng = response.longitude;
                    AddressManager.setCurrentAddress(block.getContext(), addressItem);
                    Bundle bundle = new Bundle();
                    bundle.putLong("", response.poiId);
                    bundle.putString("", response.poiName);
                    bundle.putString("from", "from order deatail");
                    ShopHelper.openShop(block.getContext(), response.restaurantScheme, bundle);
                }
            }
        };
        Object[] listenerArgs = {orderFoodListener};
        ChangeQuickRedirect foodRedirect = FoodBlock.changeQuickRedirect;
        if (PatchProxy.isSupport(listenerArgs, foodBlock, foodRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(listenerArgs, foodBlock, foodRedirect, false, "");
        } else {
            // Makes the order-food layout visible and attaches the handler above. If a patch is
            // taken here, both steps are skipped.
            foodBlock.orderFoodLayout.setVisibility(View.VISIBLE);
            foodBlock.orderFoodButton.setOnClickListener(orderFoodListener);
        }
        findBlock(R.id.wm_order_detail_order_info, OrderInfoBlock.class);
        findBlock(R.id.wm_order_detail_delivery_info, DeliveryBlock.class);
        findBlock(R.id.wm_order_detail_un_express_delivery_info, DeliveryBlockAlt.class);
        findBlock(R.id.wm_order_detail_express_delivery_info, DeliveryDetailBlock.class);
        findBlock(R.id.wm_order_detail_env_protect, EnvProtectBlock.class);
        // The map block and the share block are bound with findBlockWithFlag set to true; the
        // other blocks use plain findBlock.
        findBlockWithFlag(R.id.wm_order_status_map, OrderStatusMapBlock.class, true);
        findBlock(R.id.wm_order_detail_feed_back, FeedbackBlock.class);
        findBlockWithFlag(R.id.wm_order_detail_share_order, OrderShareBlock.class, true);
        // A second patch check. If it is taken, every view lookup, the controller wiring and the
        // listener setup below are skipped.
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.dragLayout = (CustomDragExpandLayout) view.findViewById(R.id.order_detail_layout);
        this.scrollView = (ExposeScrollView) view.findViewById(R.id.sv_order_status);
        this.bgView = view.findViewById(R.id.order_detail_bg);
        this.titleView = (TextView) view.findViewById(R.id.order_detail_title);
        this.refreshIcon = (ImageView) view.findViewById(R.id.order_detail_refresh_icon);
        this.recommendContainer = (ViewGroup) view.findViewById(R.id.wm_layout_order_detail_new_recommend_product_container);
        this.couponLayout = (DraggableCouponLayout) view.findViewById(R.id.layout_detail_coupon_entry);
        // getContext is cast to Activity, so this view must sit in an Activity or the cast throws.
        this.statusPresenter = new OrderDetailPageController((Activity) getContext(), this.dragLayout, this.scrollView);
        this.statusPresenter.titleView = this.titleView;
        this.statusPresenter.subView = this.bgView;
        // actionBarBlock is assigned in wrapView. This copies whatever that left there, which is
        // null if wrapView has not run.
        this.statusPresenter.actionBar = this.actionBarBlock;
        this.mapController = new FloatingHongbaoController((Activity) getContext(), view);
        // The presenter is cast to both popup interfaces, so it must implement them. The same
        // holds in getCouponController.
        this.mapController.setCallback((OrderPopupUtil.PopupStateCallback) getPresenter());
        this.mapController.setTracker((OrderPopupUtil.PopupTracker) getPresenter());
        // Hook the floating hongbao controller into the page controller
        OrderDetailPageController pageController = this.statusPresenter;
        FloatingHongbaoController hongbaoController = this.mapController;
        Object[] hongbaoArgs = {hongbaoController};
        ChangeQuickRedirect pageRedirect = OrderDetailPageController.quickRedirect;
        if (PatchProxy.isSupport(hongbaoArgs, pageController, pageRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(hongbaoArgs, pageController, pageRedirect, false, "");
        } else {
            // The floating view is kept as imageView only when it is an ImageView. The hongbao
            // controller gets an ActionBarResetCallback bound to this page controller.
            pageController.controller = hongbaoController;
            if (pageController.controller != null) {
                if (pageController.controller.getFloatingView() instanceof ImageView) {
                    pageController.imageView = (ImageView) pageController.controller.getFloatingView();
                }
                pageController.controller.pageListener = new ActionBarResetCallback(pageController);
            }
        }
        this.statusPresenter.recommendView = this.refreshIcon;
        // Attach the recommend product block to the page controller
        OrderDetailPageController controller = this.statusPresenter;
        RecommendProductBlock block = this.recommendBlock;
        ViewGroup container = this.recommendContainer;
        Object[] recommendArgs = {block, container};
        ChangeQuickRedirect recommendRedirect = OrderDetailPageController.quickRedirect;
        if (PatchProxy.isSupport(recommendArgs, controller, recommendRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(recommendArgs, controller, recommendRedirect, false, "");
        } else {
            // The recommend block's layout reports its state to a RecommendAnimationListener for
            // this controller. The controller also keeps the container and the block's content
            // view.
            controller.recommendProduct = block;
            RecommendProductBlock currentBlock = controller.recommendProduct;
            RecommendAnimationListener layoutListener = new RecommendAnimationListener(controller);
            Object[] layoutArgs = {layoutListener};
            ChangeQuickRedirect blockRedirect = RecommendProductBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(layoutArgs, currentBlock, blockRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(layoutArgs, currentBlock, blockRedirect, false, "");
            } else {
                currentBlock.recommendLayout.setRecommendStateListener(layoutListener);
            }
            controller.recommendLayout = container;
            controller.recommendContentView = controller.recommendProduct.getContentView();
        }
        // Hands over the callback that onCreate looked up.
        this.statusPresenter.operateListener = this.refreshCallback;
        // A third patch check. It guards only the listener setup, which runs after both
        // controllers exist.
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
            return;
        }
        this.refreshIcon.setOnClickListener(new RefreshClickListener(this));
        // Exposure passes go to OrderDetailExposeListener and scroll changes go to
        // OrderDetailScrollListener. Both read the presenter through this view.
        this.scrollView.setOnExposeListener(new OrderDetailExposeListener(this));
        this.scrollView.setOnScrollListener(new OrderDetailScrollListener(this));
    }

    @Override
    public final View wrapView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // The wrapper starts out showing the loading message, and showContent later replaces it
        // with the content.
        this.loadingWrapper = WrapperFactory.createEmptyWrapper(view, createEmptyView());
        this.loadingWrapper.showEmptyMessage(R.string.wm_common_loading);
        ActionBarWrapper createActionBar = WrapperFactory.createActionBar(this.loadingWrapper);
        ActionBarConfig.Builder builder = new ActionBarConfig.Builder();
        builder.overlay = true;
        createActionBar.applyConfig(builder.build());
        Object[] blockArgs = {ActionBarBlock.class};
        ChangeQuickRedirect viewRedirect = LogicView.quickRedirect8;
        // The block comes from the logic view's block factory unless a patch supplies it.
        this.actionBarBlock = (ActionBarBlock) (PatchProxy.isSupport(blockArgs, this, viewRedirect, false, "", 4611686018427387904L)
                ? (AbsBlock) PatchProxy.accessDispatch(blockArgs, this, viewRedirect, false, "")
                : getBlock().createBlock(ActionBarBlock.class));
        // Put the action bar block's view into the action bar container
        AbsBlock block = this.actionBarBlock;
        Object[] actionBarArgs = {block};
        ChangeQuickRedirect wrapperRedirect = ActionBarWrapper.redirect;
        if (PatchProxy.isSupport(actionBarArgs, createActionBar, wrapperRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(actionBarArgs, createActionBar, wrapperRedirect, false, "");
        } else {
            // The root view of the ActionBarBlock becomes the content of the action bar container.
            ActionBarContainer container = (ActionBarContainer) createActionBar.getWrapperView();
            View actionBarView = block.getView2().getRootView();
            Object[] containerArgs = {actionBarView};
            ChangeQuickRedirect containerRedirect = ActionBarContainer.redirect;
            if (PatchProxy.isSupport(containerArgs, container, containerRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(containerArgs, container, containerRedirect, false, "");
            } else {
                container.actionBar.setContent(actionBarView);
            }
        }
        // Returns the root of the outer action bar wrapper, which encloses the loading wrapper
        // around the original view.
        return createActionBar.getRootView();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_detail_common_activity;
    }

    @Override
    public final EmptyView2 createEmptyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (EmptyView2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // The EmptyView is also kept in statusView so it can be reached after creation.
        this.statusView = new EmptyView(getContext());
        return this.statusView;
    }

    /** The order is shown: the loading or error state gives way to the content. */
    public final void showContent() {
        this.loadingWrapper.showEmptyState();
    }

    /**
     * Accepts any view, not only the map. It returns whether the scroll view counts that view as
     * exposed, and the expose listener's flags depend on this answer.
     */
    public final boolean isMapVisible(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }
        return this.scrollView.isViewExposed(view);
    }

    public final void clearMapView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // Exposure tracking lives in the scroll view, so the reset goes through it.
            this.scrollView.resetExposure();
        }
    }

    public final void showLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // Puts the wrapper back to the loading message that wrapView first showed.
            this.loadingWrapper.showEmptyMessage(R.string.wm_common_loading);
        }
    }

    public final void showToast(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            ToastUtils.show(this.context, str);
        }
    }

    /**
     * Returns null when the context is not a BaseActivity, and finishPage and refreshPage then do
     * nothing.
     */
    private BaseActivity getBaseActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (BaseActivity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (getContext() instanceof BaseActivity) {
            return (BaseActivity) getContext();
        } else {
            return null;
        }
    }

    public final void finishPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.finishPage();
        }
    }

    public final void refreshPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.refreshPage();
        }
    }

    /**
     * Returns null when z is false. Otherwise it builds the controller on the first call over
     * couponLayout, wires the presenter in as callback and tracker, and returns the same instance
     * afterwards. couponLayout is found in onViewCreated, so a first call before that would pass
     * null.
     */
    public final CouponEntryController getCouponController(boolean z) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (CouponEntryController) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (!z) {
            return null;
        } else {
            if (this.couponController == null) {
                this.couponController = new CouponEntryController((Activity) getContext(), this.couponLayout);
                this.couponController.setCallback((OrderPopupUtil.PopupStateCallback) getPresenter());
                this.couponController.setTracker((OrderPopupUtil.PopupTracker) getPresenter());
            }
            return this.couponController;
        }
    }
}
