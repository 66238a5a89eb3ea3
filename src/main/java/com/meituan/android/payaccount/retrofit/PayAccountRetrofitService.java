package com.meituan.android.payaccount.retrofit;

import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.BankCompaignResponse;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.GenUrlResponse;
import com.meituan.android.payaccount.bankcardmanager.bean.BankCardDetail;
import com.meituan.android.payaccount.bankcardmanager.bean.BankCardPayLimit;
import com.meituan.android.payaccount.bankcardmanager.bean.UnbindBankCardInfo;
import com.meituan.android.payaccount.deductpay.bean.DeductDetailChangeInfo;
import com.meituan.android.payaccount.deductpay.bean.DeductDetailCloseInfo;
import com.meituan.android.payaccount.deductpay.bean.DeductDetailPage;
import com.meituan.android.payaccount.deductpay.bean.DeductListPage;
import com.meituan.android.payaccount.voiceprint.bean.RecordPageData;
import com.meituan.android.payaccount.voiceprint.bean.VoicePrintPageData;
import com.meituan.android.paycommon.lib.paypassword.setpassword.PresetPasswordResponse;
import com.meituan.android.payaccount.paymanager.bean.PayPassResponse;
import com.meituan.android.payaccount.paymanager.fragment.SetNoPassPayFragment;
import com.meituan.android.paycommon.lib.paypassword.PasswordMessage;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.Map;

/**
 * The pay account's requests to the pay server: bank cards, auto-deduct agreements, the SMS that
 * lets a user set a pay password, voiceprint, fingerprint and password-free settings.
 */
public interface PayAccountRetrofitService {

    @POST("/api/mpm/bankcard/bindcardurl")
    @FormUrlEncoded
    Call<GenUrlResponse> getBindCardUrl(@Field("scene") String scene, @Field("ext_dim_stat") String extDimStat,
            @Field("no_credit") String noCredit, @Field("support_type") String supportType,
            @Field("merchant_no") String merchantNo);

    @POST("/api/mpm/bankcard/campaign")
    @FormUrlEncoded
    Call<BankCompaignResponse> getBindCardCampaign(@Field("scene") String scene);

    @POST("/api/mpm/bankcard/paylimit")
    @FormUrlEncoded
    Call<BankCardPayLimit> getBankCardPayLimit(@Field("bankcard_id") String bankCardId);

    @POST("/api/mpm/bankcard/detail")
    @FormUrlEncoded
    Call<BankCardDetail> getBankCardDetail(@Field("bankcard_id") String bankCardId);

    @POST("/api/mpm/bankcard/preunbind")
    @FormUrlEncoded
    Call<UnbindBankCardInfo> preUnbindBankCard(@Field("bankcard_id") String bankCardId);

    @POST("/api/mpm/bankcard/unbind")
    @FormUrlEncoded
    Call<Object> unbindBankCard(@Field("bankcard_id") String bankCardId);

    @POST("/api/mpm/deduct/list")
    Call<DeductListPage> getDeductPayList();

    @POST("/api/mpm/deduct/detail")
    @FormUrlEncoded
    Call<DeductDetailPage> getDeductPayDetailPage(@Field("type") String type, @Field("deduct_code") String deductCode);

    @POST("/api/mpm/deduct/close")
    @FormUrlEncoded
    Call<DeductDetailCloseInfo> closeDeductPay(@Field("type") String type, @Field("deduct_code") String deductCode);

    @POST("/api/mpm/deduct/paymentlist")
    @FormUrlEncoded
    Call<MtPaymentListPage> getDeductPayBankCardList(@Field("type") String type, @Field("deduct_code") String deductCode);

    @POST("/api/mpm/deduct/change")
    @FormUrlEncoded
    Call<DeductDetailChangeInfo> changeDeductPay(@Field("type") String type, @Field("deduct_code") String deductCode,
            @Field("pay_type") String payType, @Field("bankcard_id") String bankCardId);

    @POST("/api/mpm/setpassword/sendsms")
    @FormUrlEncoded
    Call<Object> sendSmsToSetPsw(@Field("scene") String scene);

    @POST("/api/mpm/setpassword/verifysms")
    @FormUrlEncoded
    Call<PresetPasswordResponse> verifySmsToSetPsw(@Field("sms_code") String smsCode, @Field("scene") String scene);

    @POST("/api/mpm/setpassword/pretip")
    Call<PasswordMessage> getPreModifyPasswordPageTip();

    @POST("/api/mpm/paymanager/info")
    Call<PayPassResponse> getPayManagerInfo();

    @POST("/api/mpm/voiceprint/detail")
    Call<VoicePrintPageData> getVoicePrintVerifyDetail();

    @POST("/api/mpm/voiceprint/close")
    @FormUrlEncoded
    Call<Object> closeVoicePrintVerify(@Field("verify_type") int verifyType, @Field("pay_token") String payToken,
            @Field("scene") String scene);

    @POST("/api/mpm/voiceprint/tryverify")
    @FormUrlEncoded
    Call<RecordPageData> tryVerifyVoice(@Field("scene") String scene, @Field("verify_type") int verifyType, @Field("sub_type") int subType);

    /** One reading of a new voiceprint (1 or 2); the answer's status tells how far the recording got. */
    @POST("/api/mpm/voiceprint/record")
    @FormUrlEncoded
    Call<RecordPageData> recordVoicePrint(@Field("voice") String voice, @Field("record_step") int recordStep, @Field("scene") String scene);

    /** A try of voiceprint verification; the answer's page tip tells how it went. */
    @POST("/api/mpm/voiceprint/tryverify/check")
    @FormUrlEncoded
    Call<RecordPageData> checkTryVoice(@Field("voice") String voice, @Field("scene") String scene, @Field("verify_type") int verifyType,
            @Field("sub_type") int subType);

    @POST("/api/mpm/fingerprint/status")
    @FormUrlEncoded
    Call<Object> getFingerprintPayStatus(@Field("action") String action, @Field("token") String token);

    @POST("/api/mpm/agreement/supplement")
    @FormUrlEncoded
    Call<Object> startSupplementAgreementConfirm(@FieldMap Map<String, String> params);

    @POST("/api/wallet/nopass/update")
    @FormUrlEncoded
    Call<SetNoPassPayFragment.NoPassPayStatus> updateNoPassPay(@Field("nopass_open") int noPassOpen, @Field("limit") int limit,
            @Field("flashpay_open") int flashPayOpen);

    @POST("/api/wallet/nopass/feedback")
    @FormUrlEncoded
    Call<Object> sendUserFeedback(@Field("feedback_id") String feedbackId, @Field("feedback_type") String feedbackType);
}
