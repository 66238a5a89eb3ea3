package com.meituan.android.barcodecashier.retrofit;

import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.android.barcodecashier.barcode.entity.OrderState;
import com.meituan.android.barcodecashier.barcode.entity.PreOpenResult;
import com.meituan.android.pay.model.bean.GenUrlResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.Map;

/**
 * The pay code's requests to the pay server: the page and its codes, the state of the order a
 * shown code pays, paying after a verification, binding a card, and opening a pay type.
 */
public interface BarcodeRequestService {

    @POST("/api/wallet/barcode/info")
    @FormUrlEncoded
    Call<BarcodePageInfo> getBarcodeInfo(@FieldMap Map<String, String> params);

    @POST("/api/wallet/barcode/queryorder")
    @FormUrlEncoded
    Call<OrderState> queryOrder(@Field("query_token") String queryToken);

    @POST("/api/wallet/barcode/verifypay")
    @FormUrlEncoded
    Call<OrderState> verifyPay(@FieldMap Map<String, String> params);

    @POST("/api/wallet/barcode/bindcard")
    @FormUrlEncoded
    Call<GenUrlResponse> bindCardStart(@Field("scene") String scene);

    @POST("/api/wallet/barcode/preopen")
    @FormUrlEncoded
    Call<PreOpenResult> preOpen(@Field("pay_type") String payType);

    @POST("/api/wallet/barcode/open")
    @FormUrlEncoded
    Call<Object> open(@Field("pay_type") String payType, @Field("verify_token") String verifyToken);
}
