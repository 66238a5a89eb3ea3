package com.sankuai.meituan.takeoutnew.app.config;

import com.sankuai.meituan.takeoutnew.net.response.LoadInfo;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.rxsupport.ApiSubscriber;
import com.sankuai.waimai.platform.modular.network.error.ApiException;

/**
 * Hears the start-up information that LoadInfoInit asks for.
 */
public final class LoadInfoCallback extends ApiSubscriber<BaseResponse<LoadInfo>> {

    @Override
    public void onSuccess(BaseResponse<LoadInfo> response) {
        LogUtils2.d("LoadInfoCallback", "load info " + (response.data != null && response.data.appConfig != null ? "with" : "without") + " app config");
    }

    @Override
    public void onFailure(ApiException e) {
        LogUtils2.e("LoadInfoCallback", "load info not loaded: " + e.getMessage());
    }
}
