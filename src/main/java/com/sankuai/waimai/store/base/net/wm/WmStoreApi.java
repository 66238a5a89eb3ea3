/*
 * Wraps the WMApiService interface with one method per server call. Each method takes its
 * arguments plus an ApiCallback, asks apiService to build the call, and hands both to the
 * inherited request. getInstance shares instances per owner through ApiCache. createConfigFactory
 * gives the base class a WmConfigFactory, which yields WmHostConfig and its base URL. Most methods
 * first ask PatchProxy whether a patch replaces them, and if so the patch runs and the normal body
 * is skipped. A few methods reshape their arguments before the call, for example building a query
 * map or choosing between two coupon requests.
 */
package com.sankuai.waimai.store.base.net.wm;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.api.model.PopUpInfo;
import com.sankuai.waimai.business.order.api.model.OrderListResponse;
import com.sankuai.waimai.store.base.net.ApiCache;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.base.net.BaseApi;
import com.sankuai.waimai.store.base.net.ConfigFactory;
import com.sankuai.waimai.store.delivery.model.DeliveryCouponValidResponse;
import com.sankuai.waimai.store.entity.RestRecommendPoi;
import com.sankuai.waimai.store.goods.list.model.SCTagData;
import com.sankuai.waimai.store.im.wm.model.IMCouponListResponse;
import com.sankuai.waimai.store.im.wm.ordersimplelist.OrderSimpleListResponse;
import com.sankuai.waimai.store.orderlist.model.ConfirmReceiveFoodResponse;
import com.sankuai.waimai.store.orderlist.model.GenPayResponse;
import com.sankuai.waimai.store.orderlist.model.OrderDeleteResponse;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiShoppingCartAndPoi;
import com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo.NetPriceCalculatorResult;
import com.sankuai.waimai.store.repository.model.MessageUnreadInfoResponse;
import com.sankuai.waimai.store.repository.model.BannerProductList;
import com.sankuai.waimai.store.repository.model.OperationProductSetResponse;
import com.sankuai.waimai.store.repository.model.PoiSimpleResultResponse;
import com.sankuai.waimai.store.repository.model.RecommendSearchResponse;
import com.sankuai.waimai.store.search.model.HotProductResponse;

import java.util.HashMap;
import java.util.Map;

public class WmStoreApi extends BaseApi<WMApiService> {
    /**
     * Static and shared by all instances, so a patch installed here applies to every owner's
     * WmStoreApi alike.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the instance bound to the given owner, creating and binding one if none exists.
     */
    public static WmStoreApi getInstance(Object owner) {
        Object[] objArr = {owner};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The target is null because this method is static, with no instance. If a patch claims
        // it, the patch's result is returned and ApiCache is neither read nor filled.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c995a4200964a430ae2c9b2b8f7d6450", 4611686018427387904L)) {
            return (WmStoreApi) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c995a4200964a430ae2c9b2b8f7d6450");
        }
        // The lookup is keyed by owner and this class. A miss creates a fresh instance and stores
        // it, so later calls with the same owner get back that same object.
        WmStoreApi wmStoreApi = ApiCache.get(owner, WmStoreApi.class);
        if (wmStoreApi == null) {
            wmStoreApi = new WmStoreApi();
            ApiCache.put(owner, wmStoreApi);
        }
        return wmStoreApi;
    }

    @NonNull
    @Override
    public final ConfigFactory createConfigFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a patch takes over, its factory is used instead. Otherwise each call builds a new
        // WmConfigFactory, whose createConfig in turn yields a WmHostConfig.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e2fed94c433e912851ce83c09df93a02", 4611686018427387904L)) {
            return (ConfigFactory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e2fed94c433e912851ce83c09df93a02");
        }
        return new WmConfigFactory();
    }

    public final void getPriceCalculator(String str, ApiCallback<NetPriceCalculatorResult> iVar) {
        Object[] objArr = {str, iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch claims this method, the patch runs and the method returns at once, so no
        // request is sent from here. Most methods below repeat this guard, each with its own key.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "56db65e4615cd6417cdd18acaa1dcfac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "56db65e4615cd6417cdd18acaa1dcfac");
            return;
        }
        // apiService builds the call for the price calculation from str alone. request then
        // receives that call together with iVar, whose type fixes the expected result as
        // NetPriceCalculatorResult.
        request(iVar, this.apiService.getNetPriceCalculatorResult(str));
    }

    public final void getRecommendPoi(String str, int i, ApiCallback<RestRecommendPoi> iVar) {
        // Both the patch arguments and the request carry the constant 1, so the i passed in does
        // not change what is sent. For example, passing i = 5 still yields
        // getRestRecommendPoi(str, 1).
        Object[] objArr = {str, 1, iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4571ba1c9057b537406c2cde1b38b92f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4571ba1c9057b537406c2cde1b38b92f");
            return;
        }
        request(iVar, this.apiService.getRestRecommendPoi(str, 1));
    }

    public final void getPoiAndShopcart(String str, ApiCallback<PoiShoppingCartAndPoi> iVar) {
        Object[] objArr = {str, iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6664de735117d0125f56bfa81020838b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6664de735117d0125f56bfa81020838b");
            return;
        }
        // str is forwarded unchanged. The single reply is typed to carry both the store and its
        // shopping cart.
        request(iVar, this.apiService.getPoiAndShopcartInfo(str));
    }

    /**
     * A page of a product set's goods and banners (offset the page, limit its size).
     */
    public final void getProductSet(long productSetId, int offset, int limit, ApiCallback<BannerProductList> callback) {
        request(callback, this.apiService.getProductSet(productSetId, offset, limit));
    }

    public final void getOperationProductSet(long j, String str, int i, ApiCallback<OperationProductSetResponse> iVar) {
        // The long and int are boxed because PatchProxy takes an Object array. The Byte and
        // Integer boxing in the methods below serves the same purpose.
        Object[] objArr = {new Long(j), str, Integer.valueOf(i), iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ff0c6e85b3f86e6485d0ece3e6589865", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ff0c6e85b3f86e6485d0ece3e6589865");
            return;
        }
        // Builds the query entirely from strings. For j = 42, str = "tag" and i = 3, the map holds
        // wm_poi_id "42", product_set_tag "tag" and provider "3". A null str is stored as a null
        // value, which HashMap allows.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("wm_poi_id", String.valueOf(j));
        hashMap.put("product_set_tag", str);
        hashMap.put("provider", String.valueOf(i));
        request(iVar, this.apiService.getOperationProductSet(hashMap));
    }

    public final void searchHotProduct(long j, ApiCallback<HotProductResponse> iVar) {
        Object[] objArr = {new Long(j), iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9e87d58f1709ec908be4375fb6269131", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9e87d58f1709ec908be4375fb6269131");
            return;
        }
        // The store id goes straight to searchHotProduct, with no other query fields added here.
        request(iVar, this.apiService.searchHotProduct(j));
    }

    public final void getDeliveryCouponList(HashMap<String, String> hashMap, String str, boolean z, ApiCallback<DeliveryCouponValidResponse> iVar) {
        // The boolean is handed to PatchProxy as a Byte, 1 for true and 0 for false.
        Object[] objArr = {hashMap, str, Byte.valueOf(z ? (byte) 1 : 0), iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ba8d344cfc0ccd7d5bc5f36ef71d8e8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ba8d344cfc0ccd7d5bc5f36ef71d8e8d");
            return;
        }
        // The cross path sends only str and ignores hashMap, so hashMap may be empty or null
        // there. The other path ignores str.
        if (z) {
            request(iVar, this.apiService.getCrossDeliveryCouponList(str));
            return;
        }
        // Unpacks fourteen named keys in the order getDeliveryCouponList takes them. A key absent
        // from hashMap is passed as null rather than failing, and any extra keys are dropped. On
        // this path hashMap itself must not be null, or the first get throws.
        request(iVar, this.apiService.getDeliveryCouponList(hashMap.get("phone"), hashMap.get("wm_order_pay_type"), hashMap.get("wm_poi_id"), hashMap.get("total"), hashMap.get("original_price"), hashMap.get("can_use_coupon_price"), hashMap.get("business_type"), hashMap.get("addr_latitude"), hashMap.get("addr_longitude"), hashMap.get("product_string"), hashMap.get("order_token"), hashMap.get("sku_id_string"), hashMap.get("shipping_price"), hashMap.get("activity_info_for_coupon")));
    }

    public final void getRecommendSearchKeyword(long j, ApiCallback<RecommendSearchResponse> iVar) {
        Object[] objArr = {new Long(j), iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cfcb53757e7807e95d6eaa7b7b9de526", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cfcb53757e7807e95d6eaa7b7b9de526");
            return;
        }
        // The id is forwarded as a long. The reply type is RecommendSearchResponse.
        request(iVar, this.apiService.getRecommendSearchKeyword(j));
    }

    public final void getOrderSimpleList(long j, int i, ApiCallback<OrderSimpleListResponse> iVar) {
        Object[] objArr = {new Long(j), Integer.valueOf(i), iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "82329d15eb10ed1e7048aa8b6132b618", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "82329d15eb10ed1e7048aa8b6132b618");
            return;
        }
        // The long and int arguments select the getSimpleList overload taking those types.
        // getPoiSimpleList below reaches the String overload of the same name.
        request(iVar, this.apiService.getSimpleList(j, i));
    }

    public final void getPoiSimpleList(String str, ApiCallback<PoiSimpleResultResponse> iVar) {
        Object[] objArr = {str, iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b07f346b60b44d79acd9735f39ac9b36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b07f346b60b44d79acd9735f39ac9b36");
            return;
        }
        // A String argument selects the other getSimpleList overload, whose reply is typed
        // PoiSimpleResultResponse.
        request(iVar, this.apiService.getSimpleList(str));
    }

    public final void remindOneKey(String str, String str2, int i, ApiCallback<PopUpInfo> iVar) {
        // As in getRecommendPoi, the constant 1 goes to both PatchProxy and onekeyremind, so the i
        // passed in has no effect on the request.
        Object[] objArr = {str, str2, 1, iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e5784add7bf72806ef3cc2c76ae06c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e5784add7bf72806ef3cc2c76ae06c3");
            return;
        }
        request(iVar, this.apiService.onekeyremind(str, str2, 1));
    }

    public final void getUserOrders(String str, String str2, int i, String str3, ApiCallback<OrderListResponse> iVar) {
        Object[] objArr = {str, str2, Integer.valueOf(i), str3, iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7825713e154f8a758ce7811e38fd2d92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7825713e154f8a758ce7811e38fd2d92");
            return;
        }
        // All four values pass through unchanged and in the same order: str, str2, the int i, then
        // str3.
        request(iVar, this.apiService.getUserOrders(str, str2, i, str3));
    }

    public final void deleteOrder(String str, String str2, ApiCallback<OrderDeleteResponse> iVar) {
        Object[] objArr = {str, str2, iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "79432ebc34829661955da226c002ceeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "79432ebc34829661955da226c002ceeb");
            return;
        }
        // Both strings are forwarded in order. The outcome arrives as an OrderDeleteResponse.
        request(iVar, this.apiService.deleteOrder(str, str2));
    }

    public final void confirmReceiveFood(String str, ApiCallback<ConfirmReceiveFoodResponse> iVar) {
        Object[] objArr = {str, iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "929d23518ac0fef734927458b1a97baa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "929d23518ac0fef734927458b1a97baa");
            return;
        }
        // Only str is sent. The reply is typed ConfirmReceiveFoodResponse.
        request(iVar, this.apiService.confirmReceiveFood(str));
    }

    public final void goComment(String str, String str2, ApiCallback<String> iVar) {
        Object[] objArr = {str, str2, iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f9c8afcf3c889706a34dfc41e49e65c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f9c8afcf3c889706a34dfc41e49e65c3");
            return;
        }
        // The callback is typed String, so the reply reaches iVar as a plain String rather than a
        // model object.
        request(iVar, this.apiService.goCommentRequest(str, str2));
    }

    public final void genPay(String str, String str2, ApiCallback<GenPayResponse> iVar) {
        Object[] objArr = {str, str2, iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e8e6b5888f97b6f9b4fee6fdbb6cf20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e8e6b5888f97b6f9b4fee6fdbb6cf20");
            return;
        }
        // The two strings go to genPay in the same order. The reply type is GenPayResponse.
        request(iVar, this.apiService.genPay(str, str2));
    }

    public final void getTakeoutTag(String str, ApiCallback<SCTagData> iVar) {
        Object[] objArr = {str, iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "077064d44f920e8231156e132aafb68e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "077064d44f920e8231156e132aafb68e");
            return;
        }
        // str is the only input. The reply is SCTagData.
        request(iVar, this.apiService.getTakeoutTag(str));
    }

    public final void getAllImCouponList(long j, ApiCallback<IMCouponListResponse> iVar) {
        Object[] objArr = {new Long(j), iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "22f3c647206bc5013a2888186df12c10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "22f3c647206bc5013a2888186df12c10");
            return;
        }
        // The long id is the sole argument. The reply is an IMCouponListResponse.
        request(iVar, this.apiService.getAllImCouponList(j));
    }

    public final void receiveImCoupon(long j, long j2, long j3, long j4, int i, ApiCallback<Object> iVar) {
        Object[] objArr = {new Long(j), new Long(j2), new Long(j3), new Long(j4), Integer.valueOf(i), iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "07b396aee5f32f209a8d3abf3211fc86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "07b396aee5f32f209a8d3abf3211fc86");
            return;
        }
        // Argument order differs between this method and the service call, because j4 moves after
        // i. For a call (1, 2, 3, 4, 5), the service receives (1, 2, 3, 5, 4). Keep the two orders
        // in step when editing either signature.
        request(iVar, this.apiService.receiveImCoupon(j, j2, j3, i, j4));
    }

    public final void getMessageUnreadNum(int i, ApiCallback<MessageUnreadInfoResponse> iVar) {
        // The constant 2 goes to both PatchProxy and getMessageUnReadNum, so the i passed in does
        // not change the request.
        Object[] objArr = {2, iVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f6bfdd6a64ec6b22fe7619a1ee053944", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f6bfdd6a64ec6b22fe7619a1ee053944");
            return;
        }
        request(iVar, this.apiService.getMessageUnReadNum(2));
    }
}
