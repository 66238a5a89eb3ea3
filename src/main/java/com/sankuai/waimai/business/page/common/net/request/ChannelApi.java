/*
 * Declares form-encoded POST endpoints for a channel page: channel info, a smart assistant
 * entrance, a second-level banner and a paged shop list. Each returns an Observable of
 * BaseResponse that wraps its own response type.
 */
package com.sankuai.waimai.business.page.common.net.request;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.business.page.common.model.SmartAssistantEntrance;
import com.sankuai.waimai.business.page.common.net.response.ChannelBannerInfoResponse;
import com.sankuai.waimai.business.page.common.net.response.ChannelInfoResponse;
import com.sankuai.waimai.business.page.common.net.response.ChannelPoiListResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

public interface ChannelApi {
    /**
     * navigate_type selects the channel and is also sent by getBanner and getChannelPoiList.
     */
    @FormUrlEncoded
    @POST("v6/channel/getchannelinfo")
    Observable<BaseResponse<ChannelInfoResponse>> getChannelInfo(@Field("navigate_type") long j);

    /**
     * The channel is sent as an int, unlike the long navigate_type of the other calls.
     */
    @FormUrlEncoded
    @POST("v6/smartassistant/showentrance")
    Observable<BaseResponse<SmartAssistantEntrance>> postSAShowEntrance(@Field("channel") int i);

    /**
     * rank_list_id is the one string field here; getChannelPoiList sends the same field name.
     */
    @FormUrlEncoded
    @POST("v7/get2ndbanner")
    Observable<BaseResponse<ChannelBannerInfoResponse>> getBanner(@Field("navigate_type") long j, @Field("category_code") long j2, @Field("net_stat") int i, @Field("preload") int i2, @Field("rank_list_id") String str);

    @FormUrlEncoded
    @POST("v7/poi/channelpage")
    Observable<BaseResponse<ChannelPoiListResponse>> getChannelPoiList(@Field("latitude") long j, @Field("longitude") long j2, @Field("page_index") long j3, @Field("page_size") long j4, @Field("sort_type") long j5, @Field("category_type") long j6, @Field("filter_type") long j7, @Field("second_category_type") long j8, @Field("navigate_type") long j9, @Field("activity_filter_codes") String str, @Field("slider_select_data") String str2, @Field("load_type") int i, @Field("preload") int i2, @Field("trace_tag") String str3, @Field("rank_trace_id") String str4, @Field("rank_list_id") String str5, @Field("session_id") String str6, @Field("union_id") String str7, @Field("stid") String str8);
}
