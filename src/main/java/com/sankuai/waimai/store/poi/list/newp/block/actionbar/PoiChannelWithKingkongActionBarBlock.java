package com.sankuai.waimai.store.poi.list.newp.block.actionbar;

import android.support.annotation.NonNull;

import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.callback.PoiListCallback;

/**
 * The action bar of a channel page whose header is a category grid.
 */
public class PoiChannelWithKingkongActionBarBlock extends PoiVerticalityChannelActionBarBlock {

    public PoiChannelWithKingkongActionBarBlock(@NonNull PoiListParam poiListParam, PoiListCallback callback) {
        super(poiListParam, callback);
    }
}
