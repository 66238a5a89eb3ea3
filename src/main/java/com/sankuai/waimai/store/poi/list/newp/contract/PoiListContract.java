package com.sankuai.waimai.store.poi.list.newp.contract;

import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;

/**
 * A channel list and what loads it.
 */
public interface PoiListContract {

    interface View {
        /**
         * The tag that the requests carry, so that they end with the page.
         */
        String getRequestTag();

        void onDataLoaded(PoiVerticalityDataResponse response, PoiListParam param, boolean isRefresh);
    }
}
