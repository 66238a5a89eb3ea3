package com.sankuai.waimai.business.page.home.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import java.io.Serializable;

import rx.Observable;

/**
 * The shop lists' floating coupon icon: whether a coupon is there for the user to take, its icon
 * and its link. No first-commit file names the endpoint's path: "v1/coupon/float/valid" is this
 * build's.
 */
public interface MvpCouponAPI {

    @FormUrlEncoded
    @POST("v1/coupon/float/valid")
    Observable<BaseResponse<CouponData>> getValidResponse(@Field("instance_id") Long instanceId, @Field("brand_shop_id") Long brandShopId, @Field("poi_id") Long poiId);

    @Keep
    class CouponData implements Serializable {
        /** The coupon's kind, which picks the icon and the statistics' label. */
        @SerializedName("type")
        public int type;
        /** 1 while the coupon can be taken. */
        @SerializedName("status")
        public int status;
        @SerializedName("icon_url")
        public String iconUrl;
        @SerializedName("jump_url")
        public String jumpUrl;
    }
}
