/*
 * Turns order coupon inputs and the three chosen coupon view ids into JSON strings for a coupon
 * request, left in public fields for the caller to read. It first builds one flat object of the
 * order's coupon fields. For a cross-order request it also builds poi params from the address and
 * the poi order list, writes the chosen ids into the current poi's order, and wraps the flat
 * object with the other pois' selected ids. Otherwise it writes the ids into the shared
 * OrderDataManager data and uses that whole object as the poi params. In both branches,
 * isValidCouponId turns empty, "-1" and "0" ids into "-1".
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.base.utils.OrderDataManager;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.OrderCouponRequestParams;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.param.PoiOrderCouponParam;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.param.PoiOrderParam;
import com.sankuai.waimai.foundation.utils.GsonHolder;

import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONObject;

public final class CouponParamsBuilder {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * For a cross-order request this holds {"current_poi_coupon":...,
     * "other_poi_selected_coupon_view_ids":...}; otherwise it holds the flat coupon object alone.
     */
    public String couponParamsJson;
    public boolean fromCrossOrder;
    /**
     * For a cross-order request this holds the address plus poi_orders JSON from Gson; otherwise
     * it holds OrderDataManager's order data with the coupon ids added, or null if that data is
     * absent.
     */
    public String poiParamsJson;

    public CouponParamsBuilder(String poiCouponViewId, String goodsCouponViewId, String sgItemCouponViewId, OrderCouponRequestParams orderCouponRequestParams) {
        Object[] args = {poiCouponViewId, goodsCouponViewId, sgItemCouponViewId, orderCouponRequestParams};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If a patch handles the constructor, all three fields keep their default values.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3822711cf28143278c52f06556bbf10b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3822711cf28143278c52f06556bbf10b");
            return;
        }
        // This is read outside the try, so a null params object throws from the constructor
        // instead of being swallowed.
        this.fromCrossOrder = orderCouponRequestParams.isFromCrossOrder;
        JSONObject currentPoiCoupon = new JSONObject();
        // Any exception below is caught and ignored, so the constructor returns normally with
        // whichever JSON fields were set before the failure, possibly none.
        try {
            if (orderCouponRequestParams.skuIdArray != null) {
                currentPoiCoupon.put("sku_id_string", new StringBuilder().append(Arrays.toString(orderCouponRequestParams.skuIdArray)).toString());
            }
            currentPoiCoupon.put("order_token", new StringBuilder().append(orderCouponRequestParams.orderToken).toString());
            currentPoiCoupon.put("product_string", GsonHolder.getGson().toJson(orderCouponRequestParams.productList));
            currentPoiCoupon.put("phone", orderCouponRequestParams.phone);
            currentPoiCoupon.put("wm_order_pay_type", orderCouponRequestParams.payType);
            currentPoiCoupon.put("wm_poi_id", orderCouponRequestParams.poiId);
            currentPoiCoupon.put("total", new StringBuilder().append(orderCouponRequestParams.total).toString());
            currentPoiCoupon.put("original_price", new StringBuilder().append(orderCouponRequestParams.originalPrice).toString());
            currentPoiCoupon.put("can_use_coupon_price", orderCouponRequestParams.canUseCouponPrice);
            currentPoiCoupon.put("business_type", new StringBuilder().append(orderCouponRequestParams.businessType).toString());
            currentPoiCoupon.put("addr_latitude", new StringBuilder().append(orderCouponRequestParams.addrLatitude).toString());
            currentPoiCoupon.put("addr_longitude", new StringBuilder().append(orderCouponRequestParams.addrLongitude).toString());
            currentPoiCoupon.put("activity_info_for_coupon", new StringBuilder().append(orderCouponRequestParams.activityInfoCoupon).toString());
            if (this.fromCrossOrder) {
                JsonObject poiParams = new JsonObject();
                poiParams.add("address", new Gson().toJsonTree(orderCouponRequestParams.poiAddressParam));
                // With no poi orders, poi_orders is left out and the poi params hold only the
                // address.
                if (orderCouponRequestParams.poiOrderParams != null && orderCouponRequestParams.poiOrderParams.size() > 0) {
                    if (orderCouponRequestParams.poiId != null) {
                        // Attach the selected coupons to the order of the current poi only
                        Iterator<PoiOrderParam> iterator = orderCouponRequestParams.poiOrderParams.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            PoiOrderParam poiOrderParam = iterator.next();
                            // poiOrderParam.poiId is compared as text, so a poiId of "88" matches
                            // an order whose poiId is 88. Only the first match gets the coupon,
                            // because of the break.
                            if (orderCouponRequestParams.poiId.equals(String.valueOf(poiOrderParam.poiId))) {
                                PoiOrderCouponParam poiOrderCouponParam = new PoiOrderCouponParam();
                                // Invalid ids become "-1": "0" is sent as "-1" and "5501" is kept.
                                // This writes into the caller's PoiOrderParam, so the list passed
                                // in is changed too.
                                poiOrderCouponParam.poiCouponViewId = !isValidCouponId(poiCouponViewId) ? "-1" : poiCouponViewId;
                                poiOrderCouponParam.sgItemCouponViewId = !isValidCouponId(sgItemCouponViewId) ? "-1" : sgItemCouponViewId;
                                poiOrderCouponParam.goodsCouponViewId = !isValidCouponId(goodsCouponViewId) ? "-1" : goodsCouponViewId;
                                poiOrderParam.coupon = poiOrderCouponParam;
                                break;
                            }
                        }
                    }
                    // Serialised after the loop, so the coupon just attached to the matching order
                    // is included.
                    poiParams.add("poi_orders", new Gson().toJsonTree(orderCouponRequestParams.poiOrderParams));
                }
                this.poiParamsJson = poiParams.toString();
                JSONObject couponParams = new JSONObject();
                couponParams.put("current_poi_coupon", currentPoiCoupon);
                couponParams.put("other_poi_selected_coupon_view_ids", orderCouponRequestParams.otherPoiSelectedCouponViewIds);
                this.couponParamsJson = couponParams.toString();
                return;
            }
            // This is shared state: the view id keys are written into the singleton's JSONObject
            // itself, so later readers of OrderDataManager data see them.
            JSONObject orderData = OrderDataManager.getInstance().data;
            if (orderData != null) {
                orderData.put("poicoupon_view_id", !isValidCouponId(poiCouponViewId) ? "-1" : poiCouponViewId);
                orderData.put("goods_coupon_view_id", !isValidCouponId(goodsCouponViewId) ? "-1" : goodsCouponViewId);
                orderData.put("sg_item_coupon_view_id", !isValidCouponId(sgItemCouponViewId) ? "-1" : sgItemCouponViewId);
                this.poiParamsJson = orderData.toString();
            }
            this.couponParamsJson = currentPoiCoupon.toString();
        } catch (Exception e) {
        }
    }

    /**
     * Returns false for null, "", "-1" and "0", and true for any other text, including whitespace
     * or non-numeric ids.
     */
    private boolean isValidCouponId(String couponId) {
        Object[] args = {couponId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f67f9960838a3cd914ddfbade9ff251a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f67f9960838a3cd914ddfbade9ff251a")).booleanValue();
        } else if (TextUtils.isEmpty(couponId) || "-1".equals(couponId) || "0".equals(couponId)) {
            return false;
        } else {
            return true;
        }
    }
}
