package com.sankuai.waimai.platform.capacity.abtest;

import android.content.Context;

import com.sankuai.meituan.takeoutnew.net.api.SCApi;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

/**
 * 实验策略的刷新，以及按实验打开购物车
 */
public final class AbTestHelper {

    private AbTestHelper() {
    }

    /**
     * 重新向服务端取实验策略，取到后替换本地的策略
     */
    public static void refresh(Context context) {
        final ABTestManager manager = ABTestManager.getInstance(context);
        RetrofitHelper.request(RetrofitHelper.getService(SCApi.class).getABTestStrategy(PlatformInfo.getInstance().getVersionName()),
                new RetrofitHelper.ResponseSubscriber<BaseResponse<ABTestStrategy>>() {
                    @Override
                    public void onNext(BaseResponse<ABTestStrategy> response) {
                        if (response != null && response.isSuccess()) {
                            manager.setStrategies(response.data);
                        }
                    }
                }, RetrofitHelper.DEFAULT_TAG);
    }

    /**
     * 本 App 自己的全局购物车页
     */
    public static void openStandaloneCart(Context context) {
        Router.open(context, PageUris.globalCart);
    }

    /**
     * 宿主 App 的全局购物车页（经 App 的链接打开）
     */
    public static void openHostCart(Context context) {
        Router.open(context, WaimaiUriConstants.baseUri + "/globalcart");
    }
}
