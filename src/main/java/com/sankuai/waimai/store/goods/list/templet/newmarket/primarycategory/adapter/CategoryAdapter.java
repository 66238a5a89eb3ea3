package com.sankuai.waimai.store.goods.list.templet.newmarket.primarycategory.adapter;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter2;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

import java.util.List;

/**
 * Store code of a package with no first-commit file (written from its callers): the all-goods
 * tab's list of first-level categories, one name a row, the owner's selected category marked
 * selected; each row shown is reported to the owner.
 */
public class CategoryAdapter extends BaseListAdapter2<GoodsPoiCategory, CategoryItemListener> {

    public CategoryAdapter(@NonNull CategoryItemListener listener) {
        super(listener);
    }

    public void setCategories(List<GoodsPoiCategory> list) {
        setItems(list);
    }

    @Override
    public BaseListHolder createHolder(int viewType) {
        return new CategoryHolder();
    }

    static final class CategoryHolder extends BaseListHolder<GoodsPoiCategory, CategoryItemListener> {

        @Override
        public View createView(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            int padding = parent.getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_12);
            view.setPadding(padding, padding, padding, padding);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setItemView(view);
            return view;
        }

        @Override
        public void bindData(GoodsPoiCategory category, int position) {
            if (category == null) {
                return;
            }
            ((TextView) itemView).setText(category.getTagName());
            itemView.setSelected(callback.getCategoryPosition(category) == position);
            callback.reportCategoryExposure(category, position, itemView);
        }
    }
}
