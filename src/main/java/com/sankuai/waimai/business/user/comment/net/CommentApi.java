package com.sankuai.waimai.business.user.comment.net;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

/**
 * The user's own comments: list, delete, and add to one.
 */
public interface CommentApi {
    @FormUrlEncoded
    @POST("v6/comment/mycomments")
    Observable<BaseResponse<CommentListResponse>> getMyComments(@Field("page_index") int pageIndex, @Field("page_size") int pageSize);

    @FormUrlEncoded
    @POST("v6/comment/delete")
    Observable<BaseResponse> deleteComment(@Field("comment_id") long commentId, @Field("wm_poi_id") long poiId);

    @FormUrlEncoded
    @POST("v6/comment/addition")
    Observable<BaseResponse> submitComment(@Field("comment_id") long commentId, @Field("content") String content);
}
