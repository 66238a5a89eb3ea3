package com.sankuai.meituan.takeoutnew.app.config;

import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.abtest.ABTestManager;
import com.sankuai.waimai.platform.capacity.abtest.ABTestStrategy;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.rxsupport.ApiSubscriber;
import com.sankuai.waimai.platform.modular.network.error.ApiException;

/**
 * Hands the user's A/B strategies that start-up asks for (LoadInfoInit) to ABTestManager.
 */
public final class ABTestStrategyCallback extends ApiSubscriber<BaseResponse<ABTestStrategy>> {

    @Override
    public void onSuccess(BaseResponse<ABTestStrategy> response) {
        if (response.data != null) {
            ABTestManager.getInstance().setStrategies(response.data);
        }
    }

    @Override
    public void onFailure(ApiException e) {
        LogUtils2.e("ABTestStrategyCallback", "strategies not loaded: " + e.getMessage());
    }
}
