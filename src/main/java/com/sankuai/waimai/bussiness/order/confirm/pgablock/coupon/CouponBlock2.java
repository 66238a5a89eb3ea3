/*
 * Runs the coupon row on the order confirm page. It creates a MeituanCouponBlockView and a
 * CouponViewModel2, copies page state into the view model's couponModel on each refresh, and binds
 * that model to the view. The constructor hooks the block into page events: it keeps the view's
 * couponViewId current, adds that id to submit parameters, marks tracking events when the coupon
 * came from a bubble, forwards activity results to the view and answers scroll-to-coupon requests.
 * A coupon tap builds request parameters from the current address and opens the coupon page for a
 * result, and that result comes back through the activityResult subscription. Exposure is reported
 * from both onExposure and onResume.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.coupon;

import com.meituan.android.cube.pga.common.Tuple;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.base.OrderNavigationUtils;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.collect.model.CollectOrderFoodParams;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.OrderCouponRequestParams;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.confirm.model.OrderConfirmInfo;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.meituancoupon.MeituanCouponBlockView;
import com.sankuai.waimai.bussiness.order.crossconfirm.utils.CrossConfirmUtils;
import com.sankuai.waimai.business.order.api.confirm.model.judas.OrderJudasEvent;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.business.order.submit.model.CouponInfo;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

import java.util.List;
import java.util.Map;

/**
 * Confirm-page block for the coupon row. The page passed to the constructor is stored as host and is
 * also cast to ConfirmDelegate in createView(), so it must be both types. Every method starts with a Robust
 * PatchProxy check; when a patch claims the method, the patch's result is used and the local body
 * is skipped.
 */
@DynamicBinder
public class CouponBlock2 extends com.meituan.android.cube.pga.block.Block {
    /**
     * Static patch hook read by each PatchProxy check in this class. Each anonymous callback below
     * declares its own hook of the same name.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * The view gets the host as its ConfirmDelegate plus a callback for taps and collect-order
     * requests. Those callbacks reach back into this block's host and view model.
     */
    @Override
    public final com.meituan.android.cube.pga.view.BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5e8799fd2fc13fa13372a4f67adad93a", 4611686018427387904L) ? (MeituanCouponBlockView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5e8799fd2fc13fa13372a4f67adad93a") : new MeituanCouponBlockView(getContext(), (ConfirmDelegate) this.host, new MeituanCouponBlockView.Callback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onCouponClick(String str) {
                Object[] objArr2 = {str};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "edacf312a0025392a628154ae6c4815a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "edacf312a0025392a628154ae6c4815a");
                    return;
                }
                // The tap uses the host's current address. Phone and coordinates in the request
                // come from it.
                AddressItem addressItem = ((OrderConfirmPage) CouponBlock2.this.host).addressSupplier.getValue();
                // If no address is available yet, the tap does nothing: no params are built and no
                // page opens.
                if (addressItem != null) {
                    OrderCouponRequestParams params = CouponBlock2.buildRequestParams(CouponBlock2.this, addressItem);
                    // The context is cast to Activity because opening a page for a result needs
                    // one. A non-Activity context would fail this cast.
                    Activity activity = (Activity) CouponBlock2.this.getContext();
                    Object[] objArr3 = {activity, 6, str, params, 1};
                    ChangeQuickRedirect changeQuickRedirect3 = OrderNavigationUtils.quickRedirect;
                    // If a patch claims this navigation step, the patch handles it and the bundle
                    // and route below are skipped.
                    if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "636bc4f0d6ea43be277a025450679fc0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "636bc4f0d6ea43be277a025450679fc0");
                        return;
                    }
                    Bundle bundle = OrderNavigationUtils.buildCouponBundle(params, str, 1);
                    // Request code 6 comes back through the host's activityResult event, which the
                    // constructor's subscription passes on to the view's onResult.
                    Router.openForResult(activity, PageUris.orderCoupon, bundle, 6);
                }
            }

            @Override
            public final void onCollectOrderFood(int i, double d, double d2, double d3) {
                Object[] objArr2 = {2, Double.valueOf(d), Double.valueOf(d2), Double.valueOf(d3)};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "a31ad9e251d0bd371584781bf999f324", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "a31ad9e251d0bd371584781bf999f324");
                    return;
                }
                // The four view model accessors all return the same object, so this one null check
                // covers the couponModel and getData() reads below.
                if (CouponBlock2.getViewModel(CouponBlock2.this) != null) {
                    // The collect-order request mixes the amounts passed in by the view with
                    // canUseCouponPrice and poiId from couponModel, where poiId is the value
                    // refreshView set last. It also takes the host's matched foods and the
                    // collectOrderInfo from the view model's data, and the host's
                    // collectOrderFoodAction then carries it out.
                    CollectOrderFoodParams collectOrderFoodParams = new CollectOrderFoodParams(2, d, ((CouponViewModel2) CouponBlock2.getCouponViewModel(CouponBlock2.this)).couponModel.canUseCouponPrice, d2, d3, ((CouponViewModel2) CouponBlock2.getOrderViewModel(CouponBlock2.this)).couponModel.poiId, (List) ((OrderConfirmPage) CouponBlock2.this.host).matchedFoodsAction.getValue(), null, 0.0, ((CouponViewModel2) CouponBlock2.getSubmitViewModel(CouponBlock2.this)).getData().collectOrderInfo);
                    ((OrderConfirmPage) CouponBlock2.this.host).collectOrderFoodAction.trigger(collectOrderFoodParams);
                }
            }
        });
    }

    public CouponBlock2(OrderConfirmPage orderConfirmPage) {
        // The super call must come before the patch check, so the host is stored even when a patch
        // takes over. In that case none of the subscriptions below are registered.
        super(orderConfirmPage);
        Object[] objArr = {orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fe4a700991fe9c97c6871407adcd79cc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fe4a700991fe9c97c6871407adcd79cc");
            return;
        }
        ((OrderConfirmPage) this.host).couponViewIdEvent.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAction(Object obj) {
                // The payload is the coupon view id. It is stored on the view so that
                // getCouponViewId and the submitParams hook below return it later. This and the
                // other callbacks use the block's view, so they rely on createView having run
                // before these events fire.
                String str = (String) obj;
                Object[] objArr2 = {str};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "eaa97a5bbfaf0c347fc57ce0b80d1ca6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "eaa97a5bbfaf0c347fc57ce0b80d1ca6");
                } else {
                    ((MeituanCouponBlockView) CouponBlock2.getCouponView(CouponBlock2.this)).couponViewId = str;
                }
            }
        });
        ((OrderConfirmPage) this.host).scrollToCouponAction.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final Object get() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6af18c8c38ac68e25fffe9ace06222bf", 4611686018427387904L)) {
                    return (Void) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "6af18c8c38ac68e25fffe9ace06222bf");
                }
                // This always yields null. The only effect is the scroll decision made in
                // refreshIfOffscreen.
                CouponBlock2.refreshIfOffscreen(CouponBlock2.this);
                return null;
            }
        };
        ((OrderConfirmPage) this.host).activityResult.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAction(Object obj) {
                // No request-code filtering happens here: every activity result the page reports
                // reaches the view's onResult with its requestCode, resultCode and data.
                com.meituan.android.cube.pga.type.ActivityResult event = (com.meituan.android.cube.pga.type.ActivityResult) obj;
                Object[] objArr2 = {event};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "2a3ad326b96ea67b9174e1aacca21e73", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "2a3ad326b96ea67b9174e1aacca21e73");
                } else {
                    ((MeituanCouponBlockView) CouponBlock2.getBlockView(CouponBlock2.this)).onResult(event.requestCode, event.resultCode, event.data);
                }
            }
        });
        ((OrderConfirmPage) this.host).submitParams.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAction(Object obj) {
                // The tuple's second element is the mutable map of submit parameters. The id is
                // added only when both the tuple and that map are non-null, and the value may be
                // null if no couponViewIdEvent has arrived yet.
                Tuple mapViewAdapter = (Tuple) obj;
                Object[] objArr2 = {mapViewAdapter};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "7396e027eef43296a1cdeac57161ed90", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "7396e027eef43296a1cdeac57161ed90");
                } else if (mapViewAdapter != null && mapViewAdapter.second != null) {
                    ((Map) mapViewAdapter.second).put("coupon_view_id", CouponBlock2.this.getCouponViewId());
                }
            }
        });
        ((OrderConfirmPage) this.host).judasEvent.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAction(Object obj) {
                // bubbleCoupon ends up true only when a CouponInfo exists and its bubbleSource is
                // 1. For example, a bubbleSource of 0 or no coupon info gives false, and a null
                // event is left untouched.
                boolean isBubble = true;
                OrderJudasEvent orderJudasEvent = (OrderJudasEvent) obj;
                Object[] objArr2 = {orderJudasEvent};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c5a019065ad037da9f50ffc419ad0270", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c5a019065ad037da9f50ffc419ad0270");
                    return;
                }
                if (orderJudasEvent != null) {
                    CouponInfo couponInfo = CouponBlock2.this.getCouponInfo();
                    if (couponInfo == null || couponInfo.bubbleSource != 1) {
                        isBubble = false;
                    }
                    orderJudasEvent.bubbleCoupon = isBubble;
                }
            }
        });
    }

    @Override
    public final com.meituan.android.cube.pga.viewmodel.BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // The block's view model, whose couponModel is filled by onDataChanged and refreshView.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e360b51cc4adde2d579c5eba64293167", 4611686018427387904L) ? (CouponViewModel2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e360b51cc4adde2d579c5eba64293167") : new CouponViewModel2();
    }

    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "58d3c9819d015aaca3c4996881ac1699", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "58d3c9819d015aaca3c4996881ac1699");
            return;
        }
        // The base refresh runs first. The lines after it overwrite poiId and confirmInfo, which
        // CouponViewModel2.onDataChanged resets to -1 and null, and only then is the model bound
        // to the view.
        super.refreshView();
        ((CouponViewModel2) this.viewModel).couponModel.poiId = ((OrderConfirmPage) this.host).getPoiId();
        ((CouponViewModel2) this.viewModel).couponModel.couponSwitch = ((OrderConfirmPage) this.host).couponSwitch.getValue().booleanValue();
        ((CouponViewModel2) this.viewModel).couponModel.confirmInfo = ((OrderConfirmPage) this.host).wmCardInfoSupplier.getValue();
        ((MeituanCouponBlockView) this.view).bindData(((CouponViewModel2) this.viewModel).couponModel);
    }

    @Override
    public final void saveState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c832112e708855af1f784deda1253e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c832112e708855af1f784deda1253e6");
            return;
        }
        // The base state is saved before the view adds its own entries to the same bundle.
        super.saveState(bundle);
        ((MeituanCouponBlockView) this.view).onSaveState(bundle);
    }

    @Override
    public final void restoreState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8593e494d7e3b68221cc4d3d7e1c0019", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8593e494d7e3b68221cc4d3d7e1c0019");
            return;
        }
        // The view restores its state after the base class has read the bundle.
        super.restoreState(bundle);
        ((MeituanCouponBlockView) this.view).onCreate(bundle);
    }

    @Override
    public final void onExposure(Rect rect) {
        Object[] objArr = {rect};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc30f5a240339d7d8bdc6073b583344c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc30f5a240339d7d8bdc6073b583344c");
            return;
        }
        super.onExposure(rect);
        // The report comes before the mark, so the view is marked exposed only once a report has
        // been made. onResume runs the same sequence.
        if (((MeituanCouponBlockView) this.view).needExposure()) {
            ((MeituanCouponBlockView) this.view).reportExposure();
            ((MeituanCouponBlockView) this.view).markExposed();
        }
    }

    @Override
    public final void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "185c5e954ef17dcf8824d10c7cb9a5c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "185c5e954ef17dcf8824d10c7cb9a5c8");
            return;
        }
        super.onResume();
        // Same exposure sequence as onExposure(Rect).
        if (((MeituanCouponBlockView) this.view).needExposure()) {
            ((MeituanCouponBlockView) this.view).reportExposure();
            ((MeituanCouponBlockView) this.view).markExposed();
        }
    }

    /**
     * Returns the id that the last couponViewIdEvent stored on the view. This is the value written
     * under "coupon_view_id" at submit time.
     */
    public final String getCouponViewId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "abb45b09cc3d53f2cdb551de4f55476e", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "abb45b09cc3d53f2cdb551de4f55476e") : ((MeituanCouponBlockView) this.view).couponViewId;
    }

    /**
     * Reads the coupon currently held by the view. The judasEvent hook uses it to decide
     * bubbleCoupon.
     */
    public final CouponInfo getCouponInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "068b12756c27ce736a228ee59e2860df", 4611686018427387904L) ? (CouponInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "068b12756c27ce736a228ee59e2860df") : ((MeituanCouponBlockView) this.view).couponInfo;
    }

    /**
     * Static access to the view, used by the couponViewId callback. It returns the same object as
     * getBlockView.
     */
    public static com.meituan.android.cube.pga.view.BlockView getCouponView(CouponBlock2 couponBlock2) {
        return couponBlock2.view;
    }

    /**
     * Builds the request for the coupon page from the view model's data, the host's current
     * selections and the given address. Most values go in as text, and the patch check receives
     * the block as its target because this method is static.
     */
    public static OrderCouponRequestParams buildRequestParams(CouponBlock2 couponBlock2, AddressItem addressItem) {
        Object[] objArr = {addressItem};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, couponBlock2, changeQuickRedirect, false, "904e358c87ebf604ec75d2b8d402a96f", 4611686018427387904L)) {
            return (OrderCouponRequestParams) PatchProxy.accessDispatch(objArr, couponBlock2, changeQuickRedirect, false, "904e358c87ebf604ec75d2b8d402a96f");
        }
        OrderCouponRequestParams orderCouponRequestParams = new OrderCouponRequestParams();
        // String.valueOf turns the price into its decimal text, for example 12.5 becomes "12.5".
        orderCouponRequestParams.canUseCouponPrice = String.valueOf(((CouponViewModel2) couponBlock2.viewModel).getData().canUseCouponPrice);
        orderCouponRequestParams.phone = addressItem.phone;
        // Joining with an empty string turns numbers into their decimal text, for example poiId
        // 123 becomes "123". A null supplier value becomes the text "null".
        orderCouponRequestParams.payType = "" + ((OrderConfirmPage) couponBlock2.host).payTypeSupplierAction.getValue();
        orderCouponRequestParams.poiId = "" + ((OrderConfirmPage) couponBlock2.host).getPoiId();
        orderCouponRequestParams.total = "" + ((CouponViewModel2) couponBlock2.viewModel).getData().total;
        orderCouponRequestParams.originalPrice = "" + ((CouponViewModel2) couponBlock2.viewModel).getData().originalPrice;
        // The order token comes from the SubmitOrderManager singleton, not from this page's state.
        orderCouponRequestParams.orderToken = SubmitOrderManager.getInstance().getToken();
        orderCouponRequestParams.businessType = ((OrderConfirmPage) couponBlock2.host).getBusinessType();
        orderCouponRequestParams.addrLatitude = addressItem.lat;
        orderCouponRequestParams.addrLongitude = addressItem.lng;
        orderCouponRequestParams.couponPackageSelected = ((OrderConfirmPage) couponBlock2.host).wmCardSelectedSupplier.getValue();
        // One list of ordered foods feeds both the product list and the SKU id array, so the two
        // stay consistent.
        List<OrderedFood> foods = (List) ((OrderConfirmPage) couponBlock2.host).orderedFoodsAction.getValue();
        orderCouponRequestParams.productList = CrossConfirmUtils.buildProductList(foods);
        orderCouponRequestParams.skuIdArray = CrossConfirmUtils.buildSkuIdArray(foods);
        // The activityInfoForCoupon set by onDataChanged, which is never null: it falls back to an
        // empty string.
        orderCouponRequestParams.activityInfoCoupon = ((CouponViewModel2) couponBlock2.viewModel).couponModel.activityInfoForCoupon;
        return orderCouponRequestParams;
    }

    // Scrolls to this block when the coupon view is not fully inside the visible area.
    public static void refreshIfOffscreen(CouponBlock2 couponBlock2) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, couponBlock2, changeQuickRedirect, false, "8191607c93b1ac55313b951818594b7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, couponBlock2, changeQuickRedirect, false, "8191607c93b1ac55313b951818594b7d");
            return;
        }
        // Without a known visible rect the method does nothing and no scroll happens.
        Rect visibleRect = ((OrderConfirmPage) couponBlock2.host).visibleRect.getValue();
        if (visibleRect != null) {
            Rect rect = new Rect();
            int[] location = new int[2];
            ((MeituanCouponBlockView) couponBlock2.view).getContentView().getLocationOnScreen(location);
            // The rect is built in screen coordinates from the content view's position and size.
            // For example, a view at y=1700 with height 200 spans y 1700 to 1900. Against a
            // visible rect whose bottom is 1800 it is not fully contained, so the page scrolls to
            // this block.
            rect.set(location[0], location[1], location[0] + ((MeituanCouponBlockView) couponBlock2.view).getContentView().getWidth(), location[1] + ((MeituanCouponBlockView) couponBlock2.view).getContentView().getHeight());
            if (!visibleRect.contains(rect)) {
                ((OrderConfirmPage) couponBlock2.host).scrollToBlock(couponBlock2.getRootView());
            }
        }
    }

    /**
     * Returns the same view as getCouponView; the activityResult callback uses it.
     */
    public static com.meituan.android.cube.pga.view.BlockView getBlockView(CouponBlock2 couponBlock2) {
        return couponBlock2.view;
    }

    /**
     * This accessor and the three that follow all return the same viewModel.
     */
    public static com.meituan.android.cube.pga.viewmodel.BlockViewModel getViewModel(CouponBlock2 couponBlock2) {
        return couponBlock2.viewModel;
    }

    public static com.meituan.android.cube.pga.viewmodel.BlockViewModel getCouponViewModel(CouponBlock2 couponBlock2) {
        return couponBlock2.viewModel;
    }

    public static com.meituan.android.cube.pga.viewmodel.BlockViewModel getOrderViewModel(CouponBlock2 couponBlock2) {
        return couponBlock2.viewModel;
    }

    public static com.meituan.android.cube.pga.viewmodel.BlockViewModel getSubmitViewModel(CouponBlock2 couponBlock2) {
        return couponBlock2.viewModel;
    }
}
