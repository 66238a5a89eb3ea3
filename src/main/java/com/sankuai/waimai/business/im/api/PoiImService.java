package com.sankuai.waimai.business.im.api;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.business.im.model.PoiImInfo;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

/**
 * What the chat with a shop is prepared with (the path is chosen here: no file names it).
 */
public interface PoiImService {
    @FormUrlEncoded
    @POST("v1/im/poi/info")
    Observable<BaseResponse<PoiImInfo>> getPoiImInfo(@Field("wm_poi_id") long poiId, @Field("order_view_id") long orderViewId);
}
