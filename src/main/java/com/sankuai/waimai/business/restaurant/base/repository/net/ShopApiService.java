package com.sankuai.waimai.business.restaurant.base.repository.net;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.business.restaurant.base.repository.model.GetMenuResponse;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiInfoResponse;
import com.sankuai.waimai.business.restaurant.base.repository.model.RestMenuResponse;
import com.sankuai.waimai.business.restaurant.base.domain.moneyoff.MoneyOffEntity;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.kangaroobean.KangarooBeanPreExchange;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.domain.core.goods.SpuProductsResponse;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.RestRecommendPoi;

import java.util.Map;

import com.sankuai.waimai.business.restaurant.base.repository.model.WmCardSimpleDialogResponse;

import rx.Observable;

/**
 * Shop endpoints of the restaurant pages: the foods of an order to order again, the shop's
 * coupons (receive, exchange with kangaroo beans), the goods that complete a money-off, and the
 * shop page's data that RestaurantCache loads (menu, action bar menu, detail, goods pages, shops
 * recommended for a closed one, a goods' detail).
 */
public interface ShopApiService {

    @FormUrlEncoded
    @POST("v6/order/again/foodlist")
    Observable<BaseResponse<Order>> getOrderFoodList(@Field("order_view_id") String orderId, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("v6/poi/coupon/receive")
    Observable<BaseResponse<Poi.PoiCouponItem>> receiveCoupon(@Field("wm_poi_id") long poiId, @Field("coupon_pool_id") long couponPoolId,
                                                             @Field("coupon_id") long couponId, @Field("activity_id") String activityId);

    @FormUrlEncoded
    @POST("v6/poi/coupon/preexchange")
    Observable<BaseResponse<KangarooBeanPreExchange>> doPreExchangePoiCoupon(@Field("wm_poi_id") long poiId);

    @FormUrlEncoded
    @POST("v6/poi/coupon/exchange")
    Observable<BaseResponse<Object>> doExchangePoiCoupon(@Field("wm_poi_id") long poiId);

    @FormUrlEncoded
    @POST("v6/poi/moneyoff/recommend")
    Observable<BaseResponse<MoneyOffEntity>> getRecommendGroupGoods(@Field("wm_poi_id") long poiId, @Field("money_off") String moneyOff);

    @FormUrlEncoded
    @POST("v6/poi/food")
    Observable<BaseResponse<RestMenuResponse>> getRestMenu(@Field("wm_poi_id") long poiId, @Field("spu_id") long spuId,
                                                          @Field("business_type") int businessType);

    @FormUrlEncoded
    @POST("v6/poi/menu")
    Observable<BaseResponse<GetMenuResponse>> getMenu(@Field("wm_poi_id") long poiId, @Field("page_type") int pageType,
                                                      @Field("business_type") int businessType);

    @FormUrlEncoded
    @POST("v6/poi/info")
    Observable<BaseResponse<PoiInfoResponse>> getPoiInfo(@Field("wm_poi_id") long poiId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v6/poi/recommend")
    Observable<BaseResponse<RestRecommendPoi>> getRecommendPoi(@Field("wm_poi_id") String poiId);

    @FormUrlEncoded
    @POST("v6/poi/spu/products")
    Observable<BaseResponse<SpuProductsResponse>> getSpuProducts(@Field("wm_poi_id") String poiId, @Field("tag") String tag,
                                                                @Field("page_index") int pageIndex, @Field("page_size") String pageSize);

    /** The detail of one goods of a shop (GoodDetailResponse); no first-commit file names this path. */
    @FormUrlEncoded
    @POST("v6/product/detail")
    Observable<BaseResponse<GoodDetailResponse>> getGoodDetail(@Field("wm_poi_id") long poiId, @Field("spu_id") long spuId);

    @FormUrlEncoded
    @POST("v6/poi/wmcard/simpledialog")
    Observable<BaseResponse<WmCardSimpleDialogResponse>> getBuyWmCardSimpleDialogInfo(@Field("wm_poi_id") long poiId);
}
