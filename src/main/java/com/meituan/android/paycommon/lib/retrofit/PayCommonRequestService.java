/*
 * Declares the form-encoded POST calls for setting and changing the pay password, for WeChat
 * password-free payment and for member lookup, for use with a Retrofit client such as
 * RetrofitFactory.getRetrofit(). Each method only builds a Call, which the caller must execute or
 * enqueue. Password fields carry @Encrypt from paybase's encrypt package, the same package as the
 * converter and interceptor that RetrofitFactory installs.
 */
package com.meituan.android.paycommon.lib.retrofit;

import com.meituan.android.paybase.encrypt.Encrypt;
import com.meituan.android.paycommon.lib.model.bean.MemberIdBean;
import com.meituan.android.paycommon.lib.paypassword.PasswordMessage;
import com.meituan.android.paycommon.lib.wxpay.bean.WechatPayWithoutPswResult;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNoPassSign;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNopassSetting;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

public interface PayCommonRequestService {
    /**
     * Reset sends the new password twice and no current password; setPassword adds a verifycode,
     * and modifyPassword adds the current password.
     */
    @FormUrlEncoded
    @POST("/api/mpm/findpayhash/reset")
    Call<PasswordMessage> resetPassword(@Encrypt @Field("paypass") String paypass, @Encrypt @Field("paypass2") String paypass2, @Field("scene") String scene);

    @FormUrlEncoded
    @POST("/api/mpm/setpayhash")
    Call<PasswordMessage> setPassword(@Encrypt @Field("paypass") String paypass, @Encrypt @Field("paypass2") String paypass2, @Field("scene") String scene, @Field("verifycode") String verifycode);

    @FormUrlEncoded
    @POST("/api/mpm/modifypayhash")
    Call<PasswordMessage> modifyPassword(@Encrypt @Field("paypass") String paypass, @Encrypt @Field("paypass2") String paypass2, @Encrypt @Field("currentpaypass") String currentpaypass, @Field("scene") String scene);

    /**
     * Every WeChat call sends nb_fingerprint except getOpenWechatNoPassUrl, which sends only imsi.
     */
    @POST("/api/wallet/query-wxnopasspay")
    @FormUrlEncoded
    Call<WechatPayWithoutPswResult> queryWechatNoPass(@Field("expectType") String expectType, @Field("nb_fingerprint") String nb_fingerprint, @Field("nb_source") String nb_source);

    @POST("/api/wallet/disable-wxnopasspay")
    @FormUrlEncoded
    Call<WechatPayWithoutPswResult> disableWechatNoPass(@Field("nb_fingerprint") String nb_fingerprint);

    @POST("/api/wallet/enter-wxnopasspay-config")
    @FormUrlEncoded
    Call<WxNopassSetting> enterConfigWechatNoPass(@Field("imsi") String imsi, @Field("nb_fingerprint") String nb_fingerprint);

    /**
     * Takes the pay user id as its only field.
     */
    @POST("/api/mpm/member/getorcreatemember")
    @FormUrlEncoded
    Call<MemberIdBean> getMemberId(@Field("payUserID") String payUserID);

    @POST("/api/wallet/nopass/wxconfig")
    @FormUrlEncoded
    Call<WxNoPassSign> getOpenWechatNoPassUrl(@Field("imsi") String imsi);
}
