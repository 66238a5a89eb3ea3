package com.meituan.passport.api;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.passport.pojo.BaseResult;
import com.meituan.passport.pojo.BindInfo;
import com.meituan.passport.pojo.BindStatus;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.pojo.RiskResult;
import com.meituan.passport.pojo.Ticket;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.YodaCodeInfo;
import com.meituan.passport.pojo.response.AuthResponse;
import com.meituan.passport.pojo.response.LoginResponse;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.Map;

import rx.Observable;

/**
 * The passport server. Every call ends with the device's uuid and fingerprint; an answer carries
 * its payload in "data", or an "error" (code, message, data) that becomes a PassportException.
 */
public interface AccountApi {

    /** Sends an SMS code for a log-in (type) on a page (scene). */
    @POST("passport/v1/account/mobile/requestcode")
    @FormUrlEncoded
    Observable<LoginResponse> requestCode(@FieldMap Map<String, Object> params, @Field("type") int type,
            @Field("scene") int scene, @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    /** Logs in with a mobile and the SMS code sent to it. */
    @POST("passport/v1/account/mobile/login")
    @FormUrlEncoded
    Observable<User> mobileLogin(@FieldMap Map<String, Object> params, @Field("uuid") String uuid,
            @Field("fingerprint") String fingerprint);

    /** Logs in with an account and password, or with a carrier's one-tap token. */
    @POST("passport/v1/account/login")
    @FormUrlEncoded
    Observable<User> chinamobileLogin(@Field("login") String account, @Field("responseCode") String responseCode,
            @Field("requestCode") String requestCode, @Field("password") String password,
            @Field("mobileToken") String mobileToken, @Field("mobileAuthCode") String mobileAuthCode,
            @Field("mobileExtra") String mobileExtra);

    /** Logs in with a third-party account. */
    @POST("passport/v1/account/oauth/login")
    @FormUrlEncoded
    Observable<User> connect(@FieldMap Map<String, Object> params, @Field("forceNew") boolean forceNew,
            @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    /** Logs in with the log-in another app of the maker shares. */
    @POST("passport/v1/account/sharelogin")
    @FormUrlEncoded
    Observable<User> shareLogin(@Field("token") String token, @Field("uuid") String uuid,
            @Field("fingerprint") String fingerprint);

    /** Logs in again with the user ticket a passed risk verification gave. */
    @POST("passport/v1/account/verifylogin")
    @FormUrlEncoded
    Observable<User> verifyLogin(@Field("login") String username, @Field("userTicket") String userTicket,
            @Field("ticket") String ticket, @Field("responseCode") String responseCode);

    /** Binds a mobile to the account that just logged in (confirm 1: take it from another account). */
    @POST("passport/v1/account/bindmobilelogin")
    @FormUrlEncoded
    Observable<User> bindmobilelogin(@Field("mobile") String mobile, @Field("confirm") int confirm,
            @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    /** Binds a mobile, checked by an SMS code, to the account a third-party log-in gave the ticket of. */
    @POST("passport/v1/user/bindmobile")
    @FormUrlEncoded
    Observable<User> bindMobile(@FieldMap Map<String, Object> params);

    /** Checks a mobile (the account of a forgotten password) and answers the ticket to go on with. */
    @POST("passport/v1/account/checkusername")
    @FormUrlEncoded
    Observable<Ticket> checkUserName(@Field("mobile") String mobile, @Field("countrycode") String countryCode,
            @Field("requestCode") String requestCode, @Field("responseCode") String responseCode,
            @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    /** Sets a new password for the account a ticket was given for. */
    @POST("passport/v1/account/resetpassword")
    @FormUrlEncoded
    Observable<Result> resetPasswordV2(@Field("mobile") String mobile, @Field("countrycode") String countryCode,
            @Field("password") String password, @Field("ticket") String ticket, @Field("bizToken") String bizToken,
            @Field("extraParam") String extraParam, @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    /** Sets a new password for a locked account, with the code its unlock page gave. */
    @POST("passport/v1/account/unlockpassword")
    @FormUrlEncoded
    Observable<Result> unlockPassword(@Field("username") String username, @Field("code") String code,
            @Field("password") String password, @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    @POST("passport/v1/user/modifypassword")
    @FormUrlEncoded
    Observable<User> modifyPassword(@Field("token") String token, @FieldMap Map<String, Object> params);

    @POST("passport/v1/user/modifyusername")
    @FormUrlEncoded
    Observable<User> modifyUserName(@Field("token") String token, @Field("username") String username);

    /** The risk check before a new mobile is bound: a ticket, or an error asking for a verification. */
    @POST("passport/v1/user/riskcheck")
    @FormUrlEncoded
    Observable<Ticket> riskCheck(@Field("token") String token, @Field("uuid") String uuid,
            @Field("fingerprint") String fingerprint);

    /** Checks a new mobile to bind and answers the request code of its SMS verification. */
    @POST("passport/v1/user/checknewmobile")
    @FormUrlEncoded
    Observable<String> checkNewMobile(@Field("token") String token, @Field("mobile") String mobile,
            @Field("confirm") String confirm, @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    /** Checks the SMS code sent to a new mobile. */
    @POST("passport/v1/user/verifysmscode")
    @FormUrlEncoded
    Observable<BaseResult<YodaCodeInfo>> setbindmobileCodeVerify(@FieldMap Map<String, Object> params,
            @Field("type") int type, @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    /** Sends the code of an SMS verification (its request code) to the request's mobile. */
    @POST("passport/v1/yoda/sendcode")
    @FormUrlEncoded
    Observable<AuthResponse> sendYodaCode(@FieldMap Map<String, Object> params, @Field("requestCode") String requestCode,
            @Field("type") int type, @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    /** The page data of a risk verification (its request code) for a page of the log-in. */
    @POST("passport/v1/yoda/pagedata")
    @FormUrlEncoded
    Observable<YodaResult> getPageData(@Field("page") String page, @Field("requestCode") String requestCode,
            @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    /** The risk verification's info for an account of an app. */
    @POST("passport/v1/yoda/info")
    @FormUrlEncoded
    Observable<YodaResult> info(@Field("userid") String userId, @Field("appkey") String appKey,
            @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    /** Binds a new mobile to the logged-in account after its SMS code was checked. */
    @POST("passport/v1/user/rebindmobile")
    @FormUrlEncoded
    Observable<Result> rebindMobile(@Field("token") String token, @Field("mobile") String mobile,
            @Field("countrycode") String countryCode, @Field("requestCode") String requestCode,
            @Field("responseCode") String responseCode, @Field("ticket") String ticket,
            @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    @POST("passport/v1/user/bindinfo")
    @FormUrlEncoded
    Observable<BindInfo> getBindInfo(@FieldMap Map<String, String> params);

    @POST("passport/v1/user/bindoauth")
    @FormUrlEncoded
    Observable<BindStatus> bind(@FieldMap Map<String, String> params);

    @POST("passport/v1/user/unbindoauth")
    @FormUrlEncoded
    Observable<Result> unbind(@Field("token") String token, @Field("type") String type);

    /** Merges the other accounts of the user into the logged-in one. */
    @POST("passport/v1/user/unionuser")
    @FormUrlEncoded
    Observable<Result> unionUser(@Field("token") String token, @Field("uuid") String uuid,
            @Field("fingerprint") String fingerprint);

    @POST("passport/v1/risk/params")
    @FormUrlEncoded
    Observable<RiskResult> requestRiskParams(@Field("joinkey") String joinKey, @Field("packageName") String packageName);

    /** Renews the token of the logged-in user. */
    @POST("passport/v1/user/refreshtoken")
    @FormUrlEncoded
    Observable<User> refeshToken(@Field("token") String token, @Field("session") String session);
}
