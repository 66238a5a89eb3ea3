/*
 * Wires a merchant coupon section into the order confirmation page: createViewModel supplies a
 * CouponViewModel3 and createView supplies a MerchantCouponView, and the view's callback reacts to
 * coupon clicks and collect-order requests. A coupon click reads the delivery address and builds
 * OrderCouponRequestParams from the view model's data and the page's suppliers. It packs them into
 * a Bundle and starts the coupon selection page for a result with request code 7. The constructor
 * subscribes to the page's couponViewIdEvent, which pushes chosen coupon IDs into the view, and to
 * submitParams, which copies the view's three coupon IDs into the submit map. refreshView,
 * saveState, restoreState and onResume all cast and use the view, so they rely on createView
 * having run first.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.coupon;

import android.view.View;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.meituan.android.cube.pga.common.Tuple;
import com.meituan.android.cube.pga.common.Triple;
import android.app.Activity;
import android.os.Bundle;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.bussiness.order.base.OrderNavigationUtils;
import com.sankuai.waimai.bussiness.order.base.utils.OrderDataManager;
import com.sankuai.waimai.bussiness.order.confirm.collect.model.CollectOrderFoodParams;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.OrderCouponRequestParams;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.merchantcoupon.MerchantCouponView;
import com.sankuai.waimai.bussiness.order.crossconfirm.utils.CrossConfirmUtils;
import com.sankuai.waimai.foundation.core.AppEnv;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.GsonHolder;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each method first asks PatchProxy.isSupport whether quickRedirect holds a replacement for that
 * call; when it does, PatchProxy.accessDispatch runs the replacement, its result is returned, and
 * the method's own body is skipped.
 */
@DynamicBinder
public class CouponBlock3 extends Block {
    /**
     * Redirect table read by this class's own methods; the anonymous callbacks below each declare
     * a separate quickRedirect of their own.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Takes the block as an explicit parameter and is called from the coupon-click callback. Price
     * fields come from the view model's data, the phone and coordinates from addressItem, and pay
     * type, card selection and foods from the page's suppliers. The token comes from
     * SubmitOrderManager. addressItem is dereferenced directly, so callers must pass a non-null
     * address, as onSelectCoupon checks.
     */
    public static OrderCouponRequestParams buildCouponRequestParams(
            CouponBlock3 couponBlock3, AddressItem addressItem) {
        Object[] args = {addressItem};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, couponBlock3, changeQuickRedirect, false, "d01ee3a59ade964dfafdf9174468539b", 4611686018427387904L)) {
            return (OrderCouponRequestParams) PatchProxy.accessDispatch(
                    args, couponBlock3, changeQuickRedirect, false, "d01ee3a59ade964dfafdf9174468539b");
        }
        OrderCouponRequestParams orderCouponRequestParams = new OrderCouponRequestParams();
        // Reads the view model's current data, so the values reflect whatever onDataChanged last
        // received.
        orderCouponRequestParams.canUseCouponPrice = String.valueOf(((CouponViewModel3) couponBlock3.viewModel).getData().canUseCouponPrice);
        orderCouponRequestParams.phone = addressItem.phone;
        // The "" + prefix turns the supplier value into text; a null value becomes the four-letter
        // string "null".
        orderCouponRequestParams.payType = "" + ((OrderConfirmPage) couponBlock3.host).payTypeSupplierAction.getValue();
        // poiId is filled from the page's getTimestamp(), the same value refreshView copies into
        // couponState.poiId.
        orderCouponRequestParams.poiId = "" + ((OrderConfirmPage) couponBlock3.host).getTimestamp();
        orderCouponRequestParams.total = "" + ((CouponViewModel3) couponBlock3.viewModel).getData().total;
        orderCouponRequestParams.originalPrice = "" + ((CouponViewModel3) couponBlock3.viewModel).getData().originalPrice;
        orderCouponRequestParams.orderToken = SubmitOrderManager.getInstance().getToken();
        // businessType stays an int here and is later written to the bundle with putInt.
        orderCouponRequestParams.businessType = ((OrderConfirmPage) couponBlock3.host).getItemCount();
        orderCouponRequestParams.addrLatitude = addressItem.lat;
        orderCouponRequestParams.addrLongitude = addressItem.lng;
        orderCouponRequestParams.couponPackageSelected = ((OrderConfirmPage) couponBlock3.host).wmCardSelectedSupplier.getValue();
        // The food list is read once, with an unchecked cast, and passed to CrossConfirmUtils
        // twice, so the product list and the SKU ID array describe the same snapshot.
        List<OrderedFood> orderedFoods = (List) ((OrderConfirmPage) couponBlock3.host).orderedFoodsAction.getValue();
        orderCouponRequestParams.productList = CrossConfirmUtils.buildProductList(orderedFoods);
        orderCouponRequestParams.skuIdArray = CrossConfirmUtils.buildSkuIdArray(orderedFoods);
        // Comes from couponState, which onDataChanged sets to "" instead of null when there is no
        // activity info.
        orderCouponRequestParams.activityInfoCoupon = ((CouponViewModel3) couponBlock3.viewModel).couponState.activityInfoForCoupon;
        return orderCouponRequestParams;
    }

    /**
     * Static accessor that lets the anonymous callbacks reach the outer block's view field.
     */
    public static BlockView getCouponView(
            CouponBlock3 couponBlock3) {
        return couponBlock3.view;
    }

    /**
     * Returns the single viewModel field; onSelectCoupon uses it only for a null check.
     */
    public static
    BlockViewModel getCouponViewModel(CouponBlock3 couponBlock3) {
        return couponBlock3.viewModel;
    }

    /**
     * Returns the same object as getCouponViewModel; onCollectOrder uses it for its null check.
     */
    public static
    BlockViewModel getCouponViewModelForBudget(CouponBlock3 couponBlock3) {
        return couponBlock3.viewModel;
    }

    /**
     * Returns the same viewModel object; onCollectOrder reads couponState.canUseCouponPrice from
     * it.
     */
    public static
    BlockViewModel getCouponViewModelForCheck(CouponBlock3 couponBlock3) {
        return couponBlock3.viewModel;
    }

    /**
     * Returns the same viewModel object; onCollectOrder reads couponState.poiId from it.
     */
    public static
    BlockViewModel getCouponViewModelForCost(CouponBlock3 couponBlock3) {
        return couponBlock3.viewModel;
    }

    /**
     * Returns the same viewModel object; onCollectOrder reads the data's collectParam from it.
     */
    public static
    BlockViewModel getCouponViewModelForFood(CouponBlock3 couponBlock3) {
        return couponBlock3.viewModel;
    }

    /**
     * Creates the view model, whose couponState starts as a fresh MerchantCouponData until the
     * first onDataChanged.
     */
    @Override
    public final BlockViewModel createViewModel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "42b30ae16ee97d88438d2f067890dd11", 4611686018427387904L)) {
            return (CouponViewModel3) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "42b30ae16ee97d88438d2f067890dd11");
        }
        return new CouponViewModel3();
    }

    /**
     * The host is passed to the view as a ConfirmDelegate and is cast elsewhere to
     * OrderConfirmPage, so it must be both.
     */
    @Override
    public final
    BlockView createView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3476032e16d5162a394cb693b43e3405", 4611686018427387904L)) {
            return (MerchantCouponView) PatchProxy.accessDispatch(
                    args, this, changeQuickRedirect, false, "3476032e16d5162a394cb693b43e3405");
        }
        // The callback reads the page and the view model lazily, so it sees their values at the
        // moment of the click.
        return new MerchantCouponView(
                getContext(), (ConfirmDelegate) host, new MerchantCouponView.Callback() {
            // Separate redirect table for the view callback's two methods.
            public static ChangeQuickRedirect quickRedirect;

            // The three strings end up under the poi, goods and store-item coupon view ID keys and
            // reach the selection page unchanged. Nothing happens unless the page has an address
            // and the view model exists; in that case the click is dropped without any message.
            @Override
            public final void onSelectCoupon(String str, String str2, String str3) {
                Object[] args = {str, str2, str3};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "037f9307a65f974fa24bca0770bdc83e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "037f9307a65f974fa24bca0770bdc83e");
                    return;
                }
                AddressItem addressItem = ((OrderConfirmPage) CouponBlock3.this.host).addressSupplier.getValue();
                if (addressItem != null && CouponBlock3.getCouponViewModel(CouponBlock3.this) != null) {
                    OrderCouponRequestParams params = CouponBlock3.buildCouponRequestParams(CouponBlock3.this, addressItem);
                    // The context is cast to Activity because startForResult needs one to deliver
                    // the selection result back with request code 7.
                    Activity activity = (Activity) CouponBlock3.this.getContext();
                    // Opens the coupon selection page with the current order parameters.
                    Object[] navigationArgs = {activity, 7, str, str2, str3, params, 2};
                    // A second redirect check, against OrderNavigationUtils' table. If it handles
                    // the navigation, this callback returns without building the bundle or
                    // routing.
                    ChangeQuickRedirect changeQuickRedirect2 = OrderNavigationUtils.quickRedirect;
                    if (PatchProxy.isSupport(navigationArgs, null, changeQuickRedirect2, true, "b86d405ea8a6b59706e9fdf48ee962da", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(navigationArgs, null, changeQuickRedirect2, true, "b86d405ea8a6b59706e9fdf48ee962da");
                        return;
                    }
                    // All puts share one try block. An exception part way through stops the later
                    // puts and is only logged, and the page still opens with whatever was already
                    // put.
                    Bundle bundle = new Bundle();
                    try {
                        // Each view ID is stored under two keys; for example, str goes under both
                        // poicoupon_view_id and pickedPoiCouponViewID. The full params also travel
                        // as Gson JSON next to the individual fields.
                        bundle.putInt("type", 2);
                        bundle.putString("poicoupon_view_id", str);
                        bundle.putString("goods_coupon_view_id", str2);
                        bundle.putString("sg_item_coupon_view_id", str3);
                        bundle.putString("orderCouponRequestParams", GsonHolder.getGson().toJson(params));
                        bundle.putString("poiID", params.poiId);
                        bundle.putString("pickedPoiCouponViewID", str);
                        bundle.putString("pickedGoodsCouponViewID", str2);
                        bundle.putString("pickedSgGoodsCouponViewID", str3);
                        bundle.putString("phone", params.phone);
                        bundle.putString("payType", params.payType);
                        bundle.putString("token", params.orderToken);
                        bundle.putString("total", params.total);
                        bundle.putString("originalPrice", params.originalPrice);
                        bundle.putString("canUseCouponPrice", params.canUseCouponPrice);
                        bundle.putInt("businessType", params.businessType);
                        bundle.putString("activityInfoForCoupon", params.activityInfoCoupon);
                        String json = GsonHolder.getGson().toJson(params.productList);
                        // productList is serialized as JSON through Gson, while skuIdArray uses
                        // Arrays.toString, which gives bracketed, comma-separated text such as
                        // [101, 102] for numeric IDs.
                        String arrays = Arrays.toString(params.skuIdArray);
                        bundle.putString("productArray", json);
                        bundle.putString("skuIDArray", arrays);
                        bundle.putInt("addr_latitude", (int) params.addrLatitude);
                        bundle.putInt("addr_longitude", (int) params.addrLongitude);
                        // The whole order JSON held by OrderDataManager is attached only when one
                        // is present; otherwise the key is simply absent.
                        JSONObject orderJson = OrderDataManager.getInstance().data;
                        if (orderJson != null) {
                            bundle.putString("orderJsonString", orderJson.toString());
                        }
                    } catch (Exception e) {
                        // Logs and continues, so a failed bundle never stops navigation.
                        LogUtils2.e("ConfirmOrderHelper", e.toString());
                    }
                    // The MRN flag picks one of two routes; both routes get the same bundle and
                    // request code 7.
                    if (AppEnv.isMrnEnabled()) {
                        Router.startForResult(activity, "wm_router://page/mrn?mrn_biz=waimai&mrn_entry=coupon-select&mrn_component=coupon-select", bundle, 7);
                    } else {
                        Router.startForResult(activity, "appscheme://www.shop.example/takeout/selectcoupon", bundle, 7);
                    }
                }
            }

            // Merges the three amounts from the view with the view model's canUseCouponPrice,
            // poiId and collectParam and the page's matched foods, then fires the result through
            // the page's collectOrderFoodAction.
            @Override
            public final void onCollectOrder(int i, double d, double d2, double d3) {
                Object[] args = {3, Double.valueOf(d), Double.valueOf(d2), Double.valueOf(d3)};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "163df739cd417ded4cffdc4f819e680b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "163df739cd417ded4cffdc4f819e680b");
                    return;
                }
                // The several accessors used in this block all return the same viewModel, so this
                // one null check covers every later cast.
                if (CouponBlock3.getCouponViewModelForBudget(CouponBlock3.this) != null) {
                    CollectOrderFoodParams collectOrderFoodParams = new CollectOrderFoodParams(3, d, ((CouponViewModel3) CouponBlock3.getCouponViewModelForCheck(CouponBlock3.this)).couponState.canUseCouponPrice, d2, d3,
                            ((CouponViewModel3) CouponBlock3.getCouponViewModelForCost(CouponBlock3.this)).couponState.poiId, (List) ((OrderConfirmPage) CouponBlock3.this.host).matchedFoodsAction.getValue(), null,
                            0.0d, ((CouponViewModel3) CouponBlock3.getCouponViewModelForFood(CouponBlock3.this)).getData().collectParam);
                    // collectOrderFoodAction.trigger hands the params to whatever subscribes to
                    // that action on the page.
                    OrderConfirmPage confirmContext = (OrderConfirmPage) CouponBlock3.this.host;
                    confirmContext.collectOrderFoodAction.trigger(collectOrderFoodParams);
                }
            }
        });
    }

    /**
     * Both subscriptions are made once, here, before createView. Their handlers read the view only
     * when an event fires. If the constructor is redirected, neither subscription is made.
     */
    public CouponBlock3(OrderConfirmPage confirmContext) {
        super(confirmContext);
        Object[] args = {confirmContext};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5db6f4c6354f4a96ea06466b4912700f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5db6f4c6354f4a96ea06466b4912700f");
            return;
        }
        ((OrderConfirmPage) this.host).couponViewIdEvent.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAction(Object obj) {
                // The payload is cast to a Triple of three strings before the redirect check. Its
                // first, second and third elements go to updateCoupon in that order.
                Triple<String, String, String> triple = (Triple<String, String, String>) obj;
                Object[] args = {triple};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "461bc6d5e397abfe593cf6547703702d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "461bc6d5e397abfe593cf6547703702d");
                    return;
                }
                ((MerchantCouponView) CouponBlock3.getCouponView(CouponBlock3.this)).updateCoupon(triple.first, triple.second, triple.third);
            }
        });
        ((OrderConfirmPage) this.host).submitParams.subscribe(new ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAction(Object obj) {
                // The submit payload is a Tuple whose second element is a Map. The three current
                // coupon IDs are put into it under the same keys onSelectCoupon uses, replacing
                // any earlier entries. A null payload or a null map is left untouched.
                Tuple payload = (Tuple) obj;
                Object[] args = {payload};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1d058255623130fd7e408f4ca36852f6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1d058255623130fd7e408f4ca36852f6");
                } else if (payload != null && payload.second != null) {
                    ((Map) payload.second).put("goods_coupon_view_id", CouponBlock3.this.getGoodsCouponViewId());
                    ((Map) payload.second).put("poicoupon_view_id", CouponBlock3.this.getPoiCouponViewId());
                    ((Map) payload.second).put("sg_item_coupon_view_id", CouponBlock3.this.getSgItemCouponViewId());
                }
            }
        });
    }

    /**
     * Restores the base block state first and then the view's own state from the same Bundle,
     * mirroring the order used in saveState.
     */
    @Override
    public final void restoreState(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8b9c1fd08c2c3306ee7f4b09c9017566", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8b9c1fd08c2c3306ee7f4b09c9017566");
            return;
        }
        super.restoreState(bundle);
        ((MerchantCouponView) this.view).restoreState(bundle);
    }

    /**
     * Writes the base block state and then the view's state into one shared Bundle, which
     * restoreState reads back.
     */
    @Override
    public final void saveState(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "372f3b3a0eb80205d6c50dd1c57985fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "372f3b3a0eb80205d6c50dd1c57985fa");
            return;
        }
        super.saveState(bundle);
        ((MerchantCouponView) this.view).saveState(bundle);
    }

    /**
     * Before binding, this replaces the -1 that onDataChanged leaves in couponState.poiId with the
     * page's getTimestamp(). The view then binds the shared couponState object.
     */
    @Override
    public final void refreshView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "36a1ae2ff5141c09351c4d7370f7602f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "36a1ae2ff5141c09351c4d7370f7602f");
            return;
        }
        super.refreshView();
        ((CouponViewModel3) this.viewModel).couponState.poiId = ((OrderConfirmPage) this.host).getTimestamp();
        ((MerchantCouponView) this.view).bindData(((CouponViewModel3) this.viewModel).couponState);
    }

    @Override
    public final void onResume() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "58d48cc242bf08c76599645c89dcecdc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "58d48cc242bf08c76599645c89dcecdc");
            return;
        }
        // GONE is the only visibility that blocks the refresh; an INVISIBLE view is still
        // refreshed.
        super.onResume();
        // Hidden views are not refreshed on resume. The flag is cleared after a
        // refresh so the next resume does not repeat it unless the view sets the flag again.
        if (((MerchantCouponView) this.view).getView().getVisibility() != View.GONE && ((MerchantCouponView) this.view).shouldRefresh()) {
            ((MerchantCouponView) this.view).refresh();
            ((MerchantCouponView) this.view).resetRefreshFlag();
        }
    }

    /**
     * Reads the view's field at call time, so the submitParams handler gets the ID last set on the
     * view.
     */
    public final String getSgItemCouponViewId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "754de5755feb0473b31432a052c5bfa6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "754de5755feb0473b31432a052c5bfa6");
        }
        return ((MerchantCouponView) this.view).sgItemCouponViewId;
    }

    /**
     * Reads the goods coupon ID from the view at call time; the submitParams handler writes it to
     * the submit map.
     */
    public final String getGoodsCouponViewId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b57e0b71ca553878983fb139e7e2365a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b57e0b71ca553878983fb139e7e2365a");
        }
        return ((MerchantCouponView) this.view).goodsCouponViewId;
    }

    /**
     * Reads the poi coupon ID from the view at call time; the submitParams handler writes it to
     * the submit map.
     */
    public final String getPoiCouponViewId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fb00b3c8d545f4f74dc37af241a18d83", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fb00b3c8d545f4f74dc37af241a18d83");
        }
        return ((MerchantCouponView) this.view).poiCouponViewId;
    }
}
