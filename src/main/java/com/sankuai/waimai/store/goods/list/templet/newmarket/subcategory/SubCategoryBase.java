package com.sankuai.waimai.store.goods.list.templet.newmarket.subcategory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;

import java.util.List;

/**
 * One entry of the sub-category row: the category's name, or "more" for the overflow entry; it
 * keeps the category's brand ids.
 */
public class SubCategoryBase extends BaseListHolder<SubCategoryModel, SubCategoryCallback> {
    public List<Long> brandIds;
    private TextView nameView;

    @Override
    public View createView(ViewGroup parent) {
        nameView = new TextView(parent.getContext());
        int padding = parent.getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_10);
        nameView.setPadding(padding, padding / 2, padding, padding / 2);
        setItemView(nameView);
        return nameView;
    }

    @Override
    public void bindData(SubCategoryModel data, int position) {
        bindItem(data, position);
    }

    public void bindItem(SubCategoryModel item, int position) {
        brandIds = item == null || item.category == null ? null : item.category.brandIds;
        if (nameView == null || item == null) {
            return;
        }
        nameView.setText(item.type == 1 || item.category == null ? context.getString(R.string.wm_sc_common_more) : item.category.getTagName());
    }
}
