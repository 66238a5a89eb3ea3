package com.sankuai.waimai.business.im.group.api;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.business.im.group.model.GroupSessionInfo;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

/**
 * The group chat API (the path is chosen here: no file names it).
 */
public interface WmImGroupService {
    @FormUrlEncoded
    @POST("v1/im/group/sessioninfo")
    Observable<BaseResponse<GroupSessionInfo>> getGroupSessionInfo(@Field("chat_ids") String chatIds);
}
