package com.sankuai.waimai.store.poilist.adapter;

import com.sankuai.waimai.store.newwidgets.flowlayout.FlowLayoutAdapter;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.poilist.viewholders.LabelTagViewHolder;

/**
 * A store row's activity labels in a flow, each a LabelTagViewHolder.
 */
public final class CategoryLabelAdapter extends FlowLayoutAdapter<Poi.LabelInfoListItem, ListCallback> {

    public CategoryLabelAdapter() {
        super(null);
    }

    @Override
    public BaseListHolder createHolder(int viewType) {
        return new LabelTagViewHolder();
    }

    @Override
    public boolean isFullSpan(int position) {
        return false;
    }
}
