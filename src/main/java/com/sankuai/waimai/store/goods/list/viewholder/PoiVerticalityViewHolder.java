package com.sankuai.waimai.store.goods.list.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.waimai.store.goods.list.adapter.PoiCategoryAdapter;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.model.PoiVerticality;

/**
 * One category of the store's category list (PoiCategoryAdapter): its name; a tap selects it.
 */
public class PoiVerticalityViewHolder extends BaseListHolder<PoiVerticality, PoiCategoryAdapter.OnCategoryClickListener> {
    public PoiManager poiManager;
    private TextView nameView;

    @Override
    public View createView(ViewGroup parent) {
        nameView = new TextView(parent.getContext());
        setItemView(nameView);
        return nameView;
    }

    @Override
    public void initView(View itemView) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCategorySelected(position);
                }
            }
        });
    }

    @Override
    public void onBind(PoiVerticality data, int position) {
        nameView.setText(data == null ? null : data.categoryName);
    }
}
