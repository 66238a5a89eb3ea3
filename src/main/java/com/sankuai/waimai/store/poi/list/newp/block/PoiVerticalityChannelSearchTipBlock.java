package com.sankuai.waimai.store.poi.list.newp.block;

import android.view.View;

import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.widget.searchtip.SearchTipView;

/**
 * The suggested search words of the channel page.
 */
public class PoiVerticalityChannelSearchTipBlock extends BaseBlock {
    public final PoiListParam param;
    public SearchTipView searchTipView;

    public PoiVerticalityChannelSearchTipBlock(PoiListParam param) {
        this.param = param;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        searchTipView = (SearchTipView) view;
        searchTipView.param = param;
    }
}
