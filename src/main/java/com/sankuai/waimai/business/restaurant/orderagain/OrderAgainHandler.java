/*
 * Handles a reorder link by reading the order id, user id, shop id, shop name and a multi-person
 * flag from its query, then fetching the original order's foods behind a progress dialog. A
 * missing response or missing data ends in a toast and result 500. Otherwise executeProcess copies
 * the order's invoice, delivery coordinates and caution into shared manager state and opens a shop
 * page, but only when checkAccount passes. Multi-person orders store converted products in
 * ComposeOrderManager and open the restricted-shop page. Other orders open the restaurant page,
 * either by page URI or through the order's own scheme with the same values as query parameters.
 */
package com.sankuai.waimai.business.restaurant.orderagain;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.business.order.api.submit.model.Invoice;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.net.ShopApiService;
import com.sankuai.waimai.business.restaurant.composeorder.ComposeOrderManager;
import com.sankuai.waimai.business.restaurant.poicontainer.WMRestaurantActivity;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder.OrderSourceType;
import com.sankuai.waimai.foundation.location.LocationHelper;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.foundation.utils.UriUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;
import com.sankuai.waimai.platform.domain.core.multiperson.inner.Product;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.domain.manager.location.AddressManager;
import com.sankuai.waimai.platform.shop.helper.ShopHelper;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;
import com.sankuai.waimai.router.core.g;
import com.sankuai.waimai.router.core.h;
import com.sankuai.waimai.router.core.j;

import java.util.ArrayList;
import java.util.List;

/**
 * 再来一单路由处理：拉取原订单菜品后跳转到商家页或多人点餐页
 */
public final class OrderAgainHandler extends h {

    @Override
    public boolean a(@NonNull j j) {
        return true;
    }

    @Override
    public void a(@NonNull final j request, @NonNull final g callback) {
        final Uri uri = request.d_3;
        final Context context = request.c;
        // orderId 再来一单对应订单号
        final String orderId = uri.getQueryParameter(context.getString(R.string.wm_order_again_order_id));
        // userId 再来一单对应用户
        String userId = uri.getQueryParameter(context.getString(R.string.wm_order_again_user_id));
        // These defaults survive a bad query: a missing or non-numeric poiId makes parseLong throw
        // before the flag is read, so poiId stays 0 and isMultiPerson stays false even if
        // is_multi_person=true was given.
        long poiId = 0;
        boolean isMultiPerson = false;
        try {
            poiId = Long.parseLong(uri.getQueryParameter("poiId"));
            isMultiPerson = Boolean.parseBoolean(uri.getQueryParameter("is_multi_person"));
        } catch (Exception e) {
            // 参数缺失或格式错误时按非多人点餐处理
            isMultiPerson = false;
        }
        String poiName = uri.getQueryParameter("poiName");
        // An absent or empty user id is sent to the server as "0" rather than null.
        if(TextUtils.isEmpty(userId)) {
            userId = "0";
        }
        // request.c is the same object as context above, so the fetch and every later navigation
        // use the context the request carried.
        getOrderFoodList(request.c, orderId, userId, poiId, poiName, isMultiPerson, callback);
    }

    /**
     * The dialog is shown before the request starts and is dismissed first in both onError and
     * onNext, so no toast or page opens while it is still visible; callback.a gets 500 on any
     * failure and 200 only after executeProcess ran.
     */
    private void getOrderFoodList(final Context context, String orderId, String userId, final long poiId, final String poiName, final boolean isMultiPerson, final g callback) {
        // 拉取菜品接口
        final Dialog dialog = DialogUtils2.showProgress(context);
        RetrofitHelper.subscribe(RetrofitHelper.getService(ShopApiService.class).getOrderFoodList(orderId, userId), new RetrofitHelper.ResponseSubscriber<BaseResponse<Order>>() {
                    @Override
                    public void onError(Throwable e) {
                        DialogUtils2.dismiss(dialog);
                        // Passing null reuses the missing-response branch of handleFailure, so a
                        // network error shows the generic retry toast.
                        handleFailure(null);
                        callback.a(500);
                    }

                    @Override
                    public void onNext(BaseResponse<Order> order) {
                        DialogUtils2.dismiss(dialog);
                        // Success here only means data is non-null; a non-zero code with data
                        // still reaches executeProcess, which turns it into an error message for
                        // the next page.
                        if (!handleFailure(order)) {
                            executeProcess(context, poiId, poiName, isMultiPerson, order);
                            callback.a(200);
                            return;
                        }
                        callback.a(500);
                    }

                    // Returns true, after showing a toast, when the response or its data is
                    // missing; returns false only when data is present.
                    private boolean handleFailure(BaseResponse<Order> baseResponse) {
                        if (baseResponse == null) {
                            ToastUtils.show(context, R.string.takeout_loading_fail_try_afterwhile);
                            return true;
                        }
                        if (baseResponse.data == null) {
                            String showmsg = !TextUtils.isEmpty(baseResponse.msg) ? baseResponse.msg :
                                    context.getResources().getString(R.string.takeout_loading_fail_try_afterwhile);
                            // code == 2 poi 下线  code == 3 poi 休息
                            if ((baseResponse.code == 2 || baseResponse.code == 3)
                                    && TextUtils.isEmpty(baseResponse.msg)) {
                                // Example: code 3 with an empty msg first sets the offline text,
                                // then replaces it with the in-rest text; code 2 keeps the offline
                                // text; any non-empty msg wins over both.
                                showmsg = context.getString(R.string.wm_restaurant_poi_offline);
                                if (baseResponse.code == 3) {
                                    showmsg = context.getString(R.string.wm_restaurant_poi_in_rest);
                                }
                            }
                            ToastUtils.show(context, showmsg);
                            return true;
                        }
                        return false;
                    }
                }, RetrofitHelper.DEFAULT_TAG);
    }

    private boolean hasValidLocation() {
        double[] latLng = LocationHelper.getLatLng();
        return latLng != null && latLng.length >= 2 && latLng[0] != 0.0 && latLng[1] != 0.0;
    }

    private void executeProcess(final Context context, final long poiId, final String poiName, final boolean isMultiPerson, BaseResponse<Order> order) {
        Order data = order.data;
        // Repeats the data check because this method reads many fields of data and is only safe on
        // a present order.
        if (data == null) return;
        // 未获取到有效定位时，跳转到定位相关页面
        if (!(context instanceof WMRestaurantActivity) && "mt".equals("wm")
                && !hasValidLocation()) {
            Bundle locationBundle = new Bundle();
            locationBundle.putString("poi_name", data.getPoiName());
            locationBundle.putLong("wm_poi_id", data.getPoiId());
            locationBundle.putBoolean("need_return_to_home_when_back", false);
            Router.open(context, PageUris.takeoutTip, locationBundle);
            return;
        }
        // Everything that changes shared state or opens a page sits behind this check, so a failed
        // check changes nothing except, inside WMRestaurantActivity, the order source type.
        if (SubmitOrderManager.getInstance().checkAccount(context, poiId, OrderSourceHolder.sourceType)) {
            // Invoice fields are copied only when a title exists, so an order without a title
            // leaves any previously set invoice untouched; the saved Invoice uses id -1 with an
            // empty second field.
            if (!TextUtils.isEmpty(data.getInvoiceTitle())) {
                SubmitOrderManager.getInstance().setInvoiceTitle(data.getInvoiceTitle());
                SubmitOrderManager.getInstance().setTaxPayerId(data.getInvoiceTaxpayerId());
                SubmitOrderManager.getInstance().setInvoiceType(data.getInvoiceType());
                Invoice.saveCheckedInvoice(context, new Invoice(-1, "", data.getInvoiceTitle(), data.getInvoiceTaxpayerId(), data.getInvoiceType()));
            }

            // 使用订单的收货地址坐标作为当前地址
            AddressItem addressItem = new AddressItem();
            addressItem.lat = data.getLatitude();
            addressItem.lng = data.getLongitude();
            // The current address is replaced by a new item holding only the order's coordinates,
            // so later pages see the old delivery point as the current location.
            AddressManager.setCurrentAddress(context, addressItem);

            // 获取 caution
            if (!TextUtils.isEmpty(data.getCaution())) {
                SubmitOrderManager.getInstance().setCaution(data.getCaution());
            }

            // Example: code 0 leaves errorMsg null; code 1 with msg "X" passes "X" on; code 4 with
            // a msg passes nothing and shows nothing; any non-zero code with an empty msg shows
            // the generic toast and passes nothing.
            String errorMsg = null;
            if (order.code != 0) {
                if (TextUtils.isEmpty(order.msg)) {
                    ToastUtils.show(context, R.string.takeout_loading_fail_try_afterwhile);
                } else if (order.code != 4) {
                    errorMsg = order.msg;
                }
            }
            // The multi-person branch skips the food-list string and unavailable-food list used
            // below, and relies on the products stored in ComposeOrderManager instead.
            if (isMultiPerson) {//多人点餐订单
                if (!ListUtils.isEmpty(data.getFoodList())) {
                    List<Product> productList = new ArrayList<>();
                    for (OrderedFood orderedFood : data.getFoodList()) {
                        if (orderedFood != null) {
                            productList.add(orderedFood.convert2Product());
                        }
                    }
                    // The shared product list is replaced only when the order has foods; null
                    // entries are skipped, and an empty order leaves whatever list was there
                    // before.
                    ComposeOrderManager.getInstance().productList = productList;
                }
                openConstraintPage(context, poiId, poiName, errorMsg);
                return;
            }
            String restaurantScheme = data.restaurantScheme;
            // The bundle is built in both branches, so the same values reach the page whether it
            // is opened by page URI or by the order's scheme.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isopenshopcart", true);
            bundle.putString("PoiListFragment", "CurrentLocation");
            bundle.putString("order_again", data.getFoodListArray());
            bundle.putLong("poiId", poiId);
            bundle.putString("poiName", poiName);
            bundle.putString("from", "");
            bundle.putString("errormsg", errorMsg);
            bundle.putString("unavailable_food_list", data.getUnavailableFoodList());
            // An empty scheme falls back to the built-in restaurant page; otherwise the order's
            // own scheme decides the target.
            if (TextUtils.isEmpty(restaurantScheme)) {
                ShopHelper.open(context, PageUris.restaurant, bundle);
            } else {
                // The innermost call runs first, so parameters are added in the order
                // isopenshopcart, PoiListFragment, order_again, poiId, poiName, errormsg,
                // unavailable_food_list; poiId is turned into a string by concatenation.
                Router.open(context,
                        UriUtils.appendQueryParameter(
                        UriUtils.appendQueryParameter(
                        UriUtils.appendQueryParameter(
                        UriUtils.appendQueryParameter(
                        UriUtils.appendQueryParameter(
                        UriUtils.appendQueryParameter(
                        UriUtils.appendQueryParameter(Uri.parse(restaurantScheme), "isopenshopcart", "true"),
                                "PoiListFragment", "CurrentLocation"),
                                "order_again", data.getFoodListArray()),
                                "poiId", "" + poiId),
                                "poiName", poiName),
                                "errormsg", errorMsg),
                                "unavailable_food_list", data.getUnavailableFoodList()).toString(),
                        bundle);
            }
        } else if (context instanceof WMRestaurantActivity) {
            // Only reached when checkAccount fails inside WMRestaurantActivity; no page is opened
            // and no result other than the already sent 200 follows.
            OrderSourceHolder.sourceType = OrderSourceType.FROM_PRODUCT_LIST_PREORDER;
        }
    }

    /**
     * Uses the same keys as the restaurant bundle plus is_restrict_restaurant=true, but carries no
     * food list, since the products travel through ComposeOrderManager.
     */
    private void openConstraintPage(Context context, long poiId, String poiName, String errorMsg) {
        Bundle bundle = new Bundle();
        bundle.putLong("poiId", poiId);
        bundle.putString("poiName", poiName);
        bundle.putString("from", "");
        bundle.putString("errormsg", errorMsg);
        bundle.putBoolean("isopenshopcart", true);
        bundle.putString("PoiListFragment", "CurrentLocation");
        bundle.putBoolean("is_restrict_restaurant", true);
        ShopHelper.open(context, PageUris.restrictRestaurant, bundle);
    }

}
