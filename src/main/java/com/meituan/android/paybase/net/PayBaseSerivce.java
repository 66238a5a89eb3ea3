package com.meituan.android.paybase.net;

import com.meituan.android.paybase.voiceprint.bean.VoicePrintVerifyResult;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * The pay base's requests to the pay server.
 */
public interface PayBaseSerivce {

    /** Checks a payment by the user's voice: the text read and the recording (encrypted). */
    @POST("/api/mpm/voiceprint/verify")
    @FormUrlEncoded
    Call<VoicePrintVerifyResult> verifyVoicePrint(@Field("action") int action, @Field("read_text") String readText,
            @Field("voice") String voice, @Field("merchant_no") String merchantNo, @Field("verify_no") String verifyNo,
            @Field("verify_type") int verifyType, @Field("sub_type") int subType, @Field("verify_extra") String verifyExtra);
}
