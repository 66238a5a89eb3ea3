package com.sankuai.waimai.store.poi.list.newp.contract;

import com.sankuai.waimai.store.param.PoiListParam;

/**
 * The channel page and its presenter (PoiVerticalityPresenter).
 */
public interface ChannelContract {

    interface ChannelListCallback extends PoiListContract.View {
        void onRefreshParam(PoiListParam param, boolean useCache);

        void onRequestFailed(String remind, boolean useCache, boolean firstPage);

        long getPoiLongId();

        String getFilterKey();

        String getFilterValue();
    }
}
