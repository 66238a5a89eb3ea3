package com.sankuai.waimai.business.page.citydelivery.block.model;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.sankuai.waimai.business.page.common.net.request.ChannelApi;
import com.sankuai.waimai.business.page.common.net.response.ChannelInfoResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.modular.network.model.AbsHttpModel;

import rx.Observable;

/** Loads the city-delivery page's header: the channel's info, its tabs and shopping areas. */
public class CityHeaderHttpModel extends AbsHttpModel<HeaderRequest, ChannelInfoResponse> {

    public CityHeaderHttpModel(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public Observable<BaseResponse<ChannelInfoResponse>> loadFromNetwork(HeaderRequest request) {
        return RetrofitHelper.getService(ChannelApi.class).getChannelInfo(request.categoryId);
    }
}
