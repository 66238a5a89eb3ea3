package com.sankuai.waimai.addrsdk.api;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressConfig;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressDetailBean;
import com.sankuai.waimai.addrsdk.mvp.bean.AddressSaveResponse;
import com.sankuai.waimai.addrsdk.mvp.bean.BaseResponse;
import com.sankuai.waimai.addrsdk.mvp.bean.DeleteAddressResultBean;

import rx.Observable;

/**
 * Address book endpoints. Addresses travel as JSON strings in one form field; "extra" is the
 * caller's page token.
 */
public interface AddressApi {
    @GET("v1/address/config")
    Observable<BaseResponse<AddressConfig>> getConfig();

    @FormUrlEncoded
    @POST("v1/address/detail")
    Observable<BaseResponse<AddressDetailBean>> getAddressDetail(@Field("address_input") String addressInput, @Field("extra") String extra);

    @FormUrlEncoded
    @POST("v1/address/add")
    Observable<BaseResponse<AddressSaveResponse>> addAddress(@Field("address_input") String addressInput, @Field("force_save") boolean forceSave, @Field("extra") String extra);

    @FormUrlEncoded
    @POST("v1/address/update")
    Observable<BaseResponse<AddressSaveResponse>> updateAddress(@Field("address_input") String addressInput, @Field("force_save") boolean forceSave, @Field("extra") String extra);

    @FormUrlEncoded
    @POST("v1/address/delete")
    Observable<BaseResponse<DeleteAddressResultBean>> deleteAddress(@Field("address_view_id") String addressViewId, @Field("extra") String extra);
}
