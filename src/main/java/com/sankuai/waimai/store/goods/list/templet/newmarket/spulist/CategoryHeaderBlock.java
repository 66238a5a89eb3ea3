package com.sankuai.waimai.store.goods.list.templet.newmarket.spulist;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.goods.list.templet.newmarket.spulist.adapter.SpuListCallback;
import com.sankuai.waimai.store.goods.list.templet.newmarket.spulist.adapter.SpuListItem;
import com.sankuai.waimai.store.newwidgets.list.ListBlock;

/**
 * The all-goods list's pinned header: the name of the category whose goods are on screen.
 */
public class CategoryHeaderBlock extends ListBlock<SpuListCallback> {
    private TextView titleView;

    @Override
    public View createView(ViewGroup parent) {
        titleView = new TextView(parent.getContext());
        int padding = parent.getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_12);
        titleView.setPadding(padding, padding / 2, padding, padding / 2);
        titleView.setBackgroundColor(Color.WHITE);
        titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setItemView(titleView);
        return titleView;
    }

    @Override
    public void bindPosition(int position) {
        SpuListItem item = callback.getItemAt(position);
        titleView.setText(item == null || item.category == null ? "" : item.category.getTagName());
    }
}
