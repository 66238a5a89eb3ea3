package com.meituan.android.cashier.retrofit;

import com.meituan.android.cashier.model.bean.MTPaymentURL;
import com.meituan.android.cashier.model.bean.OneClickPayOrderState;
import com.meituan.android.cashier.model.bean.OrderResult;
import com.meituan.android.cashier.model.bean.PayResult;
import com.meituan.android.cashier.model.bean.RouteInfo;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;
import com.meituan.android.paybase.encrypt.Encrypt;

import java.util.Map;

/**
 * The cashier's requests to the pay server: which cashier an order gets, paying it, the Meituan
 * pay page, the order's state and the password-free choice after paying.
 */
public interface CashierRequestService {

    @POST("/cashier/dispatcher")
    @FormUrlEncoded
    Call<RouteInfo> startRouting(@Field("tradeno") String tradeNo, @Field("pay_token") String payToken,
            @Field("is_root") String isRoot, @Field("installed_apps") String installedApps,
            @Field("callback_url") String callbackUrl, @Field("pay_fail") String paymentFailed,
            @Field("nb_fingerprint") String fingerprint, @Field("upsepay_type") String sePayInfo,
            @Field("ext_dim_stat") String oneClickPayError);

    @POST("/cashier/directpay")
    @FormUrlEncoded
    Call<PayResult> startDirectPay(@FieldMap Map<String, String> params, @Encrypt @Field("pay_password") String password,
            @Field("nb_fingerprint") String fingerprint, @Field("ext_dim_stat") String oneClickPayError);

    @POST
    @FormUrlEncoded
    Call<MTPaymentURL> goHelloPay(@Url String url, @FieldMap Map<String, String> params,
            @Field("nb_fingerprint") String fingerprint);

    @POST("/cashier/queryorder")
    @FormUrlEncoded
    Call<OrderResult> queryOrder(@Field("tradeno") String tradeNo, @Field("pay_token") String payToken,
            @Field("query_type") String queryType);

    @POST("/cashier/wxnpaction")
    @FormUrlEncoded
    Call<Object> sendWxnpAction(@Field("tradeno") String tradeNo, @Field("pay_token") String payToken,
            @Field("action") String action, @Field("nb_fingerprint") String fingerprint);

    @POST("/cashier/oneclickpay")
    @FormUrlEncoded
    Call<OneClickPayOrderState> oneClickPay(@Field("tradeno") String tradeNo, @Field("pay_token") String payToken,
            @Field("serial_code") String serialCode, @Field("open_oneclickpay") String openOneClickPay,
            @Field("nb_fingerprint") String fingerprint);

    @POST("/cashier/sendsms")
    Call<Object> sendSMS();
}
