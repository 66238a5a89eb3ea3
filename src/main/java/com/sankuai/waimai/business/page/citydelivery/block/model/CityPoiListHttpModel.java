package com.sankuai.waimai.business.page.citydelivery.block.model;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.sankuai.waimai.business.page.common.model.FilterTab;
import com.sankuai.waimai.business.page.common.net.request.ChannelApi;
import com.sankuai.waimai.business.page.common.net.response.ChannelPoiListResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.modular.network.model.AbsHttpModel;

import rx.Observable;

/**
 * Loads a page of the city-delivery page's shops from the channel's shop list
 * (v7/poi/channelpage): the channel is the request's id, the tab's category its second category.
 */
public class CityPoiListHttpModel extends AbsHttpModel<PoiListRequest, ChannelPoiListResponse> {

    public CityPoiListHttpModel(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public Observable<BaseResponse<ChannelPoiListResponse>> loadFromNetwork(PoiListRequest request) {
        return RetrofitHelper.getService(ChannelApi.class).getChannelPoiList(request.latitude, request.longitude,
                request.pageIndex, request.pageSize, request.sortType, 0L, 0L, request.subCategoryCode, request.id,
                FilterTab.join(request.filters), "", request.loadType, 0, "", "", "", "", "", "");
    }
}
