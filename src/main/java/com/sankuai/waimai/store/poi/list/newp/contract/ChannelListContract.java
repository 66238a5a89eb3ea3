package com.sankuai.waimai.store.poi.list.newp.contract;

import com.sankuai.waimai.store.param.PoiListParam;

/**
 * One list of the channel page and its loader (PoiSpuListLoader).
 */
public interface ChannelListContract {

    interface ChannelListCallback extends PoiListContract.View {
        void onLoadStart(PoiListParam param, boolean isRefresh);

        void onLoadFailed(String message, boolean isRefresh, boolean isNetError);

        /**
         * The filter chosen in the list's filter bar.
         */
        long getChannelId();

        String getKeyword();

        String getTagValue();

        /**
         * The list shows again data that changed while it was away.
         */
        void markNeedsRefresh();
    }
}
