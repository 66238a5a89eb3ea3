/*
 * Loads the delivery coupon list for an order and hands it, shaped into display rows, to a
 * DeliveryCouponCallback view. requestCoupons copies the order parameters into the requestParams
 * map through fillRequestParams, builds a JSON body from that same map in buildRequestBody, and
 * sends both through LegacyNetBridge with an ApiCallback. The callback drives the view: onStart
 * sets loading and calls onConfirm, onSuccess shows the tip and a flattened list of title and
 * coupon rows, onError routes the message by error kind, and onFinish calls onDismiss and clears
 * loading. requestParams, fromCrossOrder and otherPoiCouponViewIds persist between calls, and each
 * method first checks PatchProxy for a dispatched replacement.
 */
package com.sankuai.waimai.store.delivery.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.delivery.view.DeliveryCouponCallback;
import com.sankuai.waimai.store.repository.net.LegacyNetBridge;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.ColorUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeliveryCouponPresenter {
    public static ChangeQuickRedirect redirect;
    /**
     * Copied from the last non-null parameters and passed to the network call; stays false until
     * then.
     */
    private boolean fromCrossOrder = false;
    /**
     * Sent at the top level of the JSON body; when it is null, org.json's put leaves that key out.
     */
    private String otherPoiCouponViewIds;
    /**
     * Built only by fillRequestParams and read by requestCoupons and buildRequestBody; null until
     * the first non-null parameters arrive.
     */
    private HashMap<String, String> requestParams;
    /**
     * True from the callback's onStart until its onFinish; requestCoupons returns without doing
     * anything while it is set.
     */
    boolean loading = false;
    DeliveryCouponCallback view;

    public DeliveryCouponPresenter(DeliveryCouponCallback deliveryCouponCallback) {
        Object[] objArr = {deliveryCouponCallback};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.view = deliveryCouponCallback;
    }

    /**
     * Each non-null call replaces the map with a fresh one, so no key from an earlier call
     * lingers; a null argument leaves the previous map and both flags untouched, so the next
     * request reuses them.
     */
    private void fillRequestParams(OrderCouponRequestParams orderCouponRequestParams) {
        Object[] objArr = {orderCouponRequestParams};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (orderCouponRequestParams != null) {
            this.requestParams = new HashMap<>();
            this.requestParams.put("phone", orderCouponRequestParams.phone);
            this.requestParams.put("wm_order_pay_type", orderCouponRequestParams.payType);
            this.requestParams.put("", orderCouponRequestParams.poiId);
            // Values are turned into text by concatenation; for example, if total is the number
            // 25.5 it becomes "25.5".
            this.requestParams.put("total", "" + orderCouponRequestParams.total);
            this.requestParams.put("original_price", "" + orderCouponRequestParams.originalPrice);
            this.requestParams.put("can_use_coupon_price", orderCouponRequestParams.canUseCouponPrice);
            this.requestParams.put("business_type", "" + orderCouponRequestParams.businessType);
            this.requestParams.put("shipping_price", "" + orderCouponRequestParams.shippingPrice);
            this.requestParams.put("activity_info_for_coupon", orderCouponRequestParams.activityInfoCoupon);
            this.requestParams.put("product_string", orderCouponRequestParams.productList);
            // For a reference field, concatenation turns null into the text "null" instead of
            // leaving the entry null.
            this.requestParams.put("order_token", "" + orderCouponRequestParams.orderToken);
            this.requestParams.put("sku_id_string", orderCouponRequestParams.skuIdArray);
            // These two values stay out of the map: fromCrossOrder goes to the bridge as an
            // argument, and the view ids go into the JSON body.
            this.fromCrossOrder = orderCouponRequestParams.isFromCrossOrder;
            this.otherPoiCouponViewIds = orderCouponRequestParams.otherPoiSelectedCouponViewIds;
        }
    }

    /**
     * Does nothing while a request is running or when str is null or empty; str chooses the bridge
     * through wmFrom.
     */
    public final void requestCoupons(OrderCouponRequestParams orderCouponRequestParams, String str) {
        Object[] objArr = {orderCouponRequestParams, str};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (!this.loading && !TextUtils.isEmpty(str)) {
            // The map must be filled first because buildRequestBody reads from it and is evaluated
            // as an argument before the request is issued.
            fillRequestParams(orderCouponRequestParams);
            // Null only when no non-null parameters have ever been given, in which case nothing is
            // sent.
            if (this.requestParams != null) {
                // The same values go out twice: the map as request parameters and
                // buildRequestBody's JSON as the body.
                LegacyNetBridge.wmFrom(str).getDeliveryCouponList(this.requestParams, buildRequestBody(), this.fromCrossOrder, new ApiCallback() {
                    public static ChangeQuickRedirect redirect;

                    @Override
                    public final void onSuccess(Object response) {
                        // Any response that is not a DeliveryCouponValidResponse fails this cast.
                        DeliveryCouponValidResponse deliveryCouponValidResponse = (DeliveryCouponValidResponse) response;
                        Object[] objArr = {deliveryCouponValidResponse};
                        ChangeQuickRedirect changeQuickRedirect = redirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                            return;
                        }
                        DeliveryCouponPresenter.this.view.showTip(deliveryCouponValidResponse.topTip, deliveryCouponValidResponse.topTipLink);
                        DeliveryCouponPresenter deliveryCouponPresenter = DeliveryCouponPresenter.this;
                        List<DeliveryCouponInfo> validCoupons = deliveryCouponValidResponse.deliveryCouponValid;
                        List<DeliveryCouponInfo> invalidCoupons = deliveryCouponValidResponse.deliveryCouponInvalid;
                        Object[] objArr2 = {validCoupons, invalidCoupons};
                        ChangeQuickRedirect changeQuickRedirect2 = DeliveryCouponPresenter.redirect;
                        List arrayList;
                        // The flattening step is dispatched like a presenter method, with the
                        // presenter rather than the callback as its target.
                        if (PatchProxy.isSupport(objArr2, deliveryCouponPresenter, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                            arrayList = (List) PatchProxy.accessDispatch(objArr2, deliveryCouponPresenter, changeQuickRedirect2, false, "");
                        } else {
                            // A title row before each non-empty group; only valid coupons keep their index
                            arrayList = new ArrayList();
                            // With 2 valid and 1 invalid coupon the rows are: valid title, valid
                            // coupon (position 0), valid coupon (position 1), invalid title,
                            // invalid coupon (position left at 0); when both groups are empty the
                            // result is an empty list.
                            int validCount = CollectionUtils.size(validCoupons);
                            if (validCount > 0) {
                                CouponListItem validTitle = new CouponListItem();
                                validTitle.viewType = 0;
                                // Title text comes from string resources formatted with no
                                // arguments.
                                validTitle.data = ColorUtils2.getString(R.string.wm_sc_order_delivery_coupon_valid_num, new Object[0]);
                                arrayList.add(validTitle);
                                for (int i = 0; i < validCount; i++) {
                                    CouponListItem validItem = new CouponListItem();
                                    validItem.viewType = 1;
                                    validItem.data = validCoupons.get(i);
                                    // Position counts within the valid group from 0 and is not the
                                    // row index, which is shifted by the title row above it.
                                    validItem.position = i;
                                    arrayList.add(validItem);
                                }
                            }
                            int invalidCount = CollectionUtils.size(invalidCoupons);
                            if (invalidCount > 0) {
                                CouponListItem invalidTitle = new CouponListItem();
                                invalidTitle.viewType = 0;
                                invalidTitle.data = ColorUtils2.getString(R.string.wm_sc_order_delivery_coupon_invalid_num, new Object[0]);
                                arrayList.add(invalidTitle);
                                for (int i = 0; i < invalidCount; i++) {
                                    CouponListItem invalidItem = new CouponListItem();
                                    invalidItem.viewType = 1;
                                    invalidItem.data = invalidCoupons.get(i);
                                    arrayList.add(invalidItem);
                                }
                            }
                        }
                        // The view receives the whole list, even when it is empty, right after the
                        // tip.
                        DeliveryCouponPresenter.this.view.showCoupons(arrayList);
                    }

                    @Override
                    public final void onStart() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect = redirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                            return;
                        }
                        // The flag is set here rather than in requestCoupons, so the guard takes
                        // effect only once the bridge calls onStart.
                        DeliveryCouponPresenter.this.loading = true;
                        DeliveryCouponPresenter.this.view.onConfirm();
                    }

                    @Override
                    public final void onError(SCApiException sCApiException) {
                        Object[] objArr = {sCApiException};
                        ChangeQuickRedirect changeQuickRedirect = redirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        } else if (sCApiException.isServerError()) {
                            DeliveryCouponPresenter.this.view.onCouponSelected(sCApiException.errorMsg);
                        } else {
                            DeliveryCouponPresenter.this.view.onError(sCApiException.errorMsg);
                        }
                    }

                    @Override
                    public final void onFinish() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect = redirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                            return;
                        }
                        DeliveryCouponPresenter.this.view.onDismiss();
                        // Clearing the flag after onDismiss is what lets requestCoupons send
                        // again.
                        DeliveryCouponPresenter.this.loading = false;
                    }
                });
            }
        }
    }

    /**
     * Mirrors the map into a current_poi_coupon object, reading each key by name; a key missing
     * from the map reads as null, and org.json's put leaves out a key whose value is null. On a
     * JSONException the error is logged and whatever was added so far is returned, so the caller
     * always gets a JSON string. It relies on requestParams being non-null, which requestCoupons
     * checks before calling it.
     */
    private String buildRequestBody() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        JSONObject body = new JSONObject();
        try {
            JSONObject currentPoiCoupon = new JSONObject();
            currentPoiCoupon.put("", this.requestParams.get(""));
            currentPoiCoupon.put("phone", this.requestParams.get("phone"));
            currentPoiCoupon.put("wm_order_pay_type", this.requestParams.get("wm_order_pay_type"));
            currentPoiCoupon.put("total", this.requestParams.get("total"));
            currentPoiCoupon.put("original_price", this.requestParams.get("original_price"));
            currentPoiCoupon.put("can_use_coupon_price", this.requestParams.get("can_use_coupon_price"));
            currentPoiCoupon.put("business_type", this.requestParams.get("business_type"));
            currentPoiCoupon.put("addr_latitude", this.requestParams.get("addr_latitude"));
            currentPoiCoupon.put("addr_longitude", this.requestParams.get("addr_longitude"));
            currentPoiCoupon.put("product_string", this.requestParams.get("product_string"));
            currentPoiCoupon.put("sku_id_string", this.requestParams.get("sku_id_string"));
            currentPoiCoupon.put("order_token", this.requestParams.get("order_token"));
            currentPoiCoupon.put("shipping_price", this.requestParams.get("shipping_price"));
            currentPoiCoupon.put("activity_info_for_coupon", this.requestParams.get("activity_info_for_coupon"));
            // The per-store object is nested under one key, while the other stores' selected view
            // ids sit beside it at the top level.
            body.put("current_poi_coupon", currentPoiCoupon);
            body.put("other_poi_selected_coupon_view_ids", this.otherPoiCouponViewIds);
        } catch (JSONException e) {
            LogUtil2.logException(e);
        }
        return body.toString();
    }
}
