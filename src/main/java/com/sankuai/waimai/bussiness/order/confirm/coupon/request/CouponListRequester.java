/*
 * Fetches the valid coupons for the order being confirmed from one of four endpoints, chosen by
 * path. The constructor flattens OrderCouponRequestParams into a string map, adding only the extra
 * keys that the given path reads, and records the path. requestCoupons later maps that path to an
 * index. It then either passes the map's values as separate arguments to OrderCouponService or
 * packs them into a JSON body for CrossOrderService. When its service returns an Observable, each
 * of the four branches subscribes through RetrofitHelper under the caller's tag and forwards the
 * response or error to the SubmitCallback untouched. The constructor must complete before
 * requestCoupons, since that method reads both fields it sets.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.OrderCouponRequestParams;
import com.sankuai.waimai.bussiness.order.confirm.service.OrderCouponService;
import com.sankuai.waimai.bussiness.order.confirm.submit.SubmitCallback;
import com.sankuai.waimai.bussiness.order.crossconfirm.request.CrossOrderService;
import com.sankuai.waimai.foundation.utils.GsonHolder;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * An instance is built for one path and can serve repeated requestCoupons calls. The map is only
 * filled in the constructor, so every call sends the same values.
 */
public final class CouponListRequester {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static, so every instance shares it. It holds the path of the most recently constructed
     * requester; requestCoupons uses each requester's own path instead.
     */
    public static String requestPath;
    /**
     * Path given to this instance's constructor; requestCoupons reads it to choose the endpoint.
     * Stays null if a patch takes over the constructor.
     */
    private String requesterPath;
    /**
     * Every value is a String: numbers and objects are turned into text in the constructor, so
     * both the argument-style and the JSON-body requests can read them back by key.
     */
    private HashMap<String, String> requestParams;

    /**
     * The params object must not be null, since its fields are read directly. Keys depend on path:
     * coupon_package_selected only for the two /user/coupons paths, product_string only for the
     * two /user/poicoupons paths, and other_poi_selected_coupon_view_ids only for the two multi
     * paths. For example, "/user/poicoupons/multi/getvalid" gets product_string and
     * other_poi_selected_coupon_view_ids but not coupon_package_selected.
     */
    public CouponListRequester(String path, OrderCouponRequestParams orderCouponRequestParams) {
        Object[] args = {path, orderCouponRequestParams};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports that a patch handles this constructor, the patch runs instead
        // and neither requestParams nor either path field is set.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "514805428aa923b9685e38edfbc37f43", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "514805428aa923b9685e38edfbc37f43");
            return;
        }
        this.requestParams = new HashMap<>();
        // phone, payType, poiId and canUseCouponPrice go in as they are, so a null there is stored
        // as a null value; the other fields are converted to text.
        this.requestParams.put("phone", orderCouponRequestParams.phone);
        this.requestParams.put("wm_order_pay_type", orderCouponRequestParams.payType);
        this.requestParams.put("wm_poi_id", orderCouponRequestParams.poiId);
        // Appending to a StringBuilder gives the value's text form, for example 25.5 becomes
        // "25.5". A null object reference becomes the text "null" rather than a missing entry.
        this.requestParams.put("total", new StringBuilder().append(orderCouponRequestParams.total).toString());
        this.requestParams.put("original_price", new StringBuilder().append(orderCouponRequestParams.originalPrice).toString());
        this.requestParams.put("can_use_coupon_price", orderCouponRequestParams.canUseCouponPrice);
        this.requestParams.put("business_type", new StringBuilder().append(orderCouponRequestParams.businessType).toString());
        this.requestParams.put("addr_latitude", new StringBuilder().append(orderCouponRequestParams.addrLatitude).toString());
        this.requestParams.put("addr_longitude", new StringBuilder().append(orderCouponRequestParams.addrLongitude).toString());
        this.requestParams.put("activity_info_for_coupon", new StringBuilder().append(orderCouponRequestParams.activityInfoCoupon).toString());
        // Without a sku array the key is absent, so a later get for sku_id_string returns null.
        // Arrays.toString gives bracketed text: an array of 101 and 102 becomes "[101, 102]", and
        // the extra StringBuilder leaves it unchanged.
        if (orderCouponRequestParams.skuIdArray != null) {
            this.requestParams.put("sku_id_string", new StringBuilder().append(Arrays.toString(orderCouponRequestParams.skuIdArray)).toString());
        }
        // These are exact string comparisons: a path with a trailing slash or any other spelling
        // matches none of these checks, and later none of the endpoints either.
        if ("/user/coupons/getvalid".equals(path) || "/user/coupons/multi/getvalid".equals(path)) {
            this.requestParams.put("coupon_package_selected", new StringBuilder().append(orderCouponRequestParams.couponPackageSelected).toString());
        }
        if ("/user/poicoupons/getvalid".equals(path) || "/user/poicoupons/multi/getvalid".equals(path)) {
            // productList is serialised to a JSON string with the shared Gson instance.
            this.requestParams.put("product_string", GsonHolder.getGson().toJson(orderCouponRequestParams.productList));
        }
        if ("/user/coupons/multi/getvalid".equals(path) || "/user/poicoupons/multi/getvalid".equals(path)) {
            this.requestParams.put("other_poi_selected_coupon_view_ids", orderCouponRequestParams.otherPoiSelectedCouponViewIds);
        }
        this.requestParams.put("order_token", new StringBuilder().append(orderCouponRequestParams.orderToken).toString());
        // Set last, after all parameters are in place. requestCoupons reads this instance's own path.
        this.requesterPath = path;
        requestPath = path;
    }

    /**
     * Starts the request asynchronously and returns at once; results reach submitCallback through
     * the subscriber made for the chosen endpoint. If the path is not one of the four known ones,
     * nothing is sent and submitCallback is never called.
     */
    public final void requestCoupons(final String tag, final SubmitCallback submitCallback) {
        Object[] args = {tag, submitCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A patch may handle the whole call, in which case no request is made here.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e8c5bd39f414d2d0315f111d93dd34f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e8c5bd39f414d2d0315f111d93dd34f8");
            return;
        }
        // requesterPath must be set before this runs, because a null path throws from hashCode
        // below.
        String path = this.requesterPath;
        // Maps the request path to the endpoint that serves it
        int pathIndex = -1;
        // The hash only picks which string to test. pathIndex is set only when equals confirms the
        // exact path, so any other path leaves it at -1. The indices are not in case order: the
        // multi coupons path is 2 and the multi poicoupons path is 3.
        switch (path.hashCode()) {
            case -2136309219:
                if (path.equals("/user/coupons/getvalid")) {
                    pathIndex = 0;
                    break;
                }
                break;
            case -921883043:
                if (path.equals("/user/poicoupons/getvalid")) {
                    pathIndex = 1;
                    break;
                }
                break;
            case -312314573:
                if (path.equals("/user/poicoupons/multi/getvalid")) {
                    pathIndex = 3;
                    break;
                }
                break;
            case 220330227:
                if (path.equals("/user/coupons/multi/getvalid")) {
                    pathIndex = 2;
                    break;
                }
                break;
        }
        // Cases 0 and 1 pass each stored value as its own argument to OrderCouponService; cases 2
        // and 3 send one JSON body to CrossOrderService.
        switch (pathIndex) {
            case 0:
                // The argument order must match validCouponList's parameters. This endpoint takes
                // coupon_package_selected, which the constructor adds for this path, and no
                // product or sku values.
                Observable validCoupons = RetrofitHelper.getService(OrderCouponService.class)
                        .validCouponList(this.requestParams.get("phone"), this.requestParams.get("wm_order_pay_type"), this.requestParams.get("wm_poi_id"),
                        this.requestParams.get("total"), this.requestParams.get("original_price"), this.requestParams.get("can_use_coupon_price"),
                        this.requestParams.get("business_type"), this.requestParams.get("addr_latitude"), this.requestParams.get("addr_longitude"),
                        this.requestParams.get("coupon_package_selected"), this.requestParams.get("order_token"), this.requestParams.get("activity_info_for_coupon"));
                // A null Observable means no subscription and no callback.
                if (validCoupons != null) {
                    // The tag goes with the subscriber to RetrofitHelper.subscribe. As in
                    // CouponCodeSubscriber, the subscriber forwards the response or error
                    // unchanged unless a patch takes the call.
                    RetrofitHelper.subscribe(validCoupons, new RetrofitHelper.ResponseSubscriber() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onNext(Object value) {
                            BaseResponse baseResponse = (BaseResponse) value;
                            Object[] args = {baseResponse};
                            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a2a0be5680bde528c1ef78c35720c6e5", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a2a0be5680bde528c1ef78c35720c6e5");
                                return;
                            }
                            submitCallback.onSuccess(baseResponse);
                        }

                        @Override
                        public final void onError(Throwable error) {
                            Object[] args = {error};
                            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "29e817dc4c672e4cae5ab51f63106d91", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "29e817dc4c672e4cae5ab51f63106d91");
                                return;
                            }
                            submitCallback.onError(error);
                        }
                    }, tag);
                    return;
                }
                return;
            case 1:
                // Takes product_string and sku_id_string instead of coupon_package_selected.
                // sku_id_string is null here when the params had no sku array, and that null is
                // passed on as the argument.
                Observable validPoiCoupons = RetrofitHelper.getService(OrderCouponService.class)
                        .validPoiCouponList(this.requestParams.get("phone"), this.requestParams.get("wm_order_pay_type"), this.requestParams.get("wm_poi_id"),
                        this.requestParams.get("total"), this.requestParams.get("original_price"), this.requestParams.get("can_use_coupon_price"),
                        this.requestParams.get("business_type"), this.requestParams.get("addr_latitude"), this.requestParams.get("addr_longitude"),
                        this.requestParams.get("product_string"), this.requestParams.get("order_token"), this.requestParams.get("sku_id_string"),
                        this.requestParams.get("activity_info_for_coupon"));
                if (validPoiCoupons != null) {
                    RetrofitHelper.subscribe(validPoiCoupons, new RetrofitHelper.ResponseSubscriber() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onNext(Object value) {
                            BaseResponse baseResponse = (BaseResponse) value;
                            Object[] args = {baseResponse};
                            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ece84736e2b1c3c9cb9dbbf9f2e7623b", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ece84736e2b1c3c9cb9dbbf9f2e7623b");
                                return;
                            }
                            submitCallback.onSuccess(baseResponse);
                        }

                        @Override
                        public final void onError(Throwable error) {
                            Object[] args = {error};
                            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "adb82716c29f096f9705a89b940a0f0e", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "adb82716c29f096f9705a89b940a0f0e");
                                return;
                            }
                            submitCallback.onError(error);
                        }
                    }, tag);
                    return;
                }
                return;
            case 2:
                // Builds {"current_poi_coupon": {...}, "other_poi_selected_coupon_view_ids": ...}
                // from the stored strings; the nested object carries the same fields as case 0's
                // arguments.
                JSONObject multiCouponBody = new JSONObject();
                try {
                    JSONObject currentPoiCoupon = new JSONObject();
                    // org.json drops a key whose value is null, so a value missing from the map is
                    // left out of the body rather than sent as null.
                    currentPoiCoupon.put("wm_poi_id", this.requestParams.get("wm_poi_id"));
                    currentPoiCoupon.put("phone", this.requestParams.get("phone"));
                    currentPoiCoupon.put("wm_order_pay_type", this.requestParams.get("wm_order_pay_type"));
                    currentPoiCoupon.put("total", this.requestParams.get("total"));
                    currentPoiCoupon.put("original_price", this.requestParams.get("original_price"));
                    currentPoiCoupon.put("can_use_coupon_price", this.requestParams.get("can_use_coupon_price"));
                    currentPoiCoupon.put("business_type", this.requestParams.get("business_type"));
                    currentPoiCoupon.put("addr_latitude", this.requestParams.get("addr_latitude"));
                    currentPoiCoupon.put("addr_longitude", this.requestParams.get("addr_longitude"));
                    currentPoiCoupon.put("coupon_package_selected", this.requestParams.get("coupon_package_selected"));
                    currentPoiCoupon.put("order_token", this.requestParams.get("order_token"));
                    currentPoiCoupon.put("activity_info_for_coupon", this.requestParams.get("activity_info_for_coupon"));
                    multiCouponBody.put("current_poi_coupon", currentPoiCoupon);
                    // The other-poi ids go into the body as a plain string, not as a nested JSON
                    // array.
                    multiCouponBody.put("other_poi_selected_coupon_view_ids", this.requestParams.get("other_poi_selected_coupon_view_ids"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The body travels as a single JSON string argument to getMultiCouponList.
                Observable multiCouponList = RetrofitHelper.getService(CrossOrderService.class)
                        .getMultiCouponList(multiCouponBody.toString());
                if (multiCouponList != null) {
                    RetrofitHelper.subscribe(multiCouponList, new RetrofitHelper.ResponseSubscriber() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onNext(Object value) {
                            BaseResponse baseResponse = (BaseResponse) value;
                            Object[] args = {baseResponse};
                            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "de4eb5073bfa2f01e5fc64be09d5c841", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "de4eb5073bfa2f01e5fc64be09d5c841");
                                return;
                            }
                            submitCallback.onSuccess(baseResponse);
                        }

                        @Override
                        public final void onError(Throwable error) {
                            Object[] args = {error};
                            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f8e8a3d11cdb8caef4bf3c46454e9b6e", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f8e8a3d11cdb8caef4bf3c46454e9b6e");
                                return;
                            }
                            submitCallback.onError(error);
                        }
                    }, tag);
                    return;
                }
                return;
            case 3:
                // Same shape as case 2, but the nested object carries product_string and
                // sku_id_string instead of coupon_package_selected, matching case 1's fields.
                JSONObject poiCouponBody = new JSONObject();
                try {
                    JSONObject currentPoiCoupon = new JSONObject();
                    currentPoiCoupon.put("wm_poi_id", this.requestParams.get("wm_poi_id"));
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
                    currentPoiCoupon.put("activity_info_for_coupon", this.requestParams.get("activity_info_for_coupon"));
                    poiCouponBody.put("current_poi_coupon", currentPoiCoupon);
                    poiCouponBody.put("other_poi_selected_coupon_view_ids", this.requestParams.get("other_poi_selected_coupon_view_ids"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent to getPoiCouponList as one JSON string, as in case 2.
                Observable poiCouponList = RetrofitHelper.getService(CrossOrderService.class)
                        .getPoiCouponList(poiCouponBody.toString());
                if (poiCouponList != null) {
                    RetrofitHelper.subscribe(poiCouponList, new RetrofitHelper.ResponseSubscriber() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onNext(Object value) {
                            BaseResponse baseResponse = (BaseResponse) value;
                            Object[] args = {baseResponse};
                            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d6fd598750463fb66892ab88b1531ddb", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d6fd598750463fb66892ab88b1531ddb");
                                return;
                            }
                            submitCallback.onSuccess(baseResponse);
                        }

                        @Override
                        public final void onError(Throwable error) {
                            Object[] args = {error};
                            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "eb1dec9017d269d1a89be42b8d02b52c", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "eb1dec9017d269d1a89be42b8d02b52c");
                                return;
                            }
                            submitCallback.onError(error);
                        }
                    }, tag);
                    return;
                }
                return;
            // Reached for pathIndex -1, that is, any path other than the four getvalid paths; it
            // returns without calling back.
            default:
                return;
        }
    }
}
