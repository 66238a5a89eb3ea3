package com.sankuai.waimai.store.goods.list.templet.market.view.custom;

import android.content.Context;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes the sub-category tags of a panel, one BorderTextView a category (the selected one
 * selected), and keeps each category's tag.
 */
public class SubCategoryTagHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Map<GoodsPoiCategory, BorderTextView> tagViews = new HashMap<>();

    public void makeTags(Context context, ViewGroup container, List<GoodsPoiCategory> categories, GoodsPoiCategory selected) {
        container.removeAllViews();
        tagViews.clear();
        if (categories == null) {
            return;
        }
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (GoodsPoiCategory category : categories) {
            if (category == null) {
                continue;
            }
            BorderTextView tag = new BorderTextView(context);
            tag.setPadding(padding, padding / 2, padding, padding / 2);
            tag.setText(category.getTagName());
            tag.setSelected(category == selected);
            container.addView(tag);
            tagViews.put(category, tag);
        }
    }
}
