package com.sankuai.waimai.store.poilist.adapter;

import com.sankuai.waimai.store.newwidgets.flowlayout.FlowLayoutAdapter;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.poilist.viewholders.RecommendLabelViewHolder;
import com.sankuai.waimai.store.repository.model.PoiVerticality;

/**
 * A store row's recommendation labels in a flow, each a RecommendLabelViewHolder.
 */
public final class SpecialLabelAdapter extends FlowLayoutAdapter<PoiVerticality.RecommendLabel, ListCallback> {

    public SpecialLabelAdapter() {
        super(null);
    }

    @Override
    public BaseListHolder createHolder(int viewType) {
        return new RecommendLabelViewHolder();
    }

    @Override
    public boolean isFullSpan(int position) {
        return false;
    }
}
