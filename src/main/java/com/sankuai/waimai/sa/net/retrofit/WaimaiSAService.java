package com.sankuai.waimai.sa.net.retrofit;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.sa.model.ChatMessage;
import com.sankuai.waimai.sa.model.CorrectionResult;

import rx.Observable;

/**
 * The voice assistant's API.
 */
public interface WaimaiSAService {

    /** Tells the server the assistant was opened, and from where. */
    @FormUrlEncoded
    @POST("v6/smartassistant/feedbackurl")
    Observable<BaseResponse> postFeedbacklUrl(@Field("source_type") int sourceType);

    /** Asks the server to make out a recording that recognition could not. */
    @FormUrlEncoded
    @POST("v6/smartassistant/correct")
    Observable<BaseResponse<CorrectionResult>> getSACorrectResult(@Field("file_path") String filePath);

    /** The answer to a question. */
    @FormUrlEncoded
    @POST("v6/smartassistant/answer")
    Observable<BaseResponse<ChatMessage>> getSAAnswer(@Field("question") String question, @Field("source_type") int sourceType);
}
