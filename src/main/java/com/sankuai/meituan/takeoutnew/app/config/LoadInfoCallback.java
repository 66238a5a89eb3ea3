package com.sankuai.meituan.takeoutnew.app.config;

import com.sankuai.meituan.takeoutnew.net.response.AppConfig;
import com.sankuai.meituan.takeoutnew.net.response.LoadInfo;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.rxsupport.ApiSubscriber;
import com.sankuai.waimai.platform.modular.network.error.ApiException;

/**
 * Keeps the app config from the start-up information that LoadInfoInit asks for.
 */
public final class LoadInfoCallback extends ApiSubscriber<BaseResponse<LoadInfo>> {

    public static volatile AppConfig appConfig;

    @Override
    public void onSuccess(BaseResponse<LoadInfo> response) {
        if (response.data != null && response.data.appConfig != null) {
            appConfig = response.data.appConfig;
        }
    }

    @Override
    public void onFailure(ApiException e) {
        LogUtils2.e("LoadInfoCallback", "load info not loaded: " + e.getMessage());
    }
}
