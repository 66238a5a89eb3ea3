package com.sankuai.waimai.business.page.home.net;

import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

/**
 * Single abstract method, so callers may pass a lambda.
 */
public interface ResponseCallback {

    /**
     * @param requestId     请求接口唯一标识
     * @param resultCode    结果码
     * @param baseResponse  响应数据
     */
    void onResponse(int requestId, int resultCode, BaseResponse baseResponse);
}
