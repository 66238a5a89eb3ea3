/*
 * Retrofit contract with a single call that fetches remark options as an RxJava Observable of
 * BaseResponse<RemarkInfoResponse>.
 */
package com.sankuai.waimai.bussiness.order.confirm.service;

import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.waimai.bussiness.order.confirm.remark.RemarkInfoResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

import rx.Observable;

public interface OrderRemarkService {
    /**
     * Takes no parameters and is not form-encoded, so no caller data goes into the request.
     */
    @POST("v6/remark/list")
    Observable<BaseResponse<RemarkInfoResponse>> getRemarksInfo();
}
