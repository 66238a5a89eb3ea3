package com.sankuai.waimai.bussiness.order.confirm.submit;

import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;

/** The answer of a checkout request: the server's response, or the error that stopped it. */
public interface SubmitCallback {
    void onSuccess(BaseResponse response);

    void onError(Throwable error);
}
