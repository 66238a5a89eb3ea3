package com.sankuai.waimai.store.goods.list.templet.newmarket.subcategory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketCallback;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of a category's sub-categories over the goods list: the first ones inline (more than
 * six: five and a "more" entry, which opens a panel of the rest), the "more" button, shown when
 * the host turns it on, opening a panel of all of them; a tap selects the category through the
 * page's callback.
 */
public final class SubCategoryBlock extends BaseBlock implements SubCategoryCallback {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect redirectPatch;
    @NonNull
    public final NewMarketCallback poiContext;
    public final CategoryAdapter categoryAdapter = new CategoryAdapter();
    public final CategoryPanel categoryPanel;
    public final LinearLayout categoryListView;
    public final TextView moreButton;
    private final SubCategoryAdapter rowAdapter = new SubCategoryAdapter(this);
    private GoodsPoiCategory selected;

    /**
     * Fills the inline row from a category list.
     */
    public final class CategoryAdapter {
        public void setData(List<GoodsPoiCategory> list) {
            rowAdapter.setCategories(list);
            refresh();
        }
    }

    /**
     * All sub-categories, one a line, shown under the row by the "more" button.
     */
    public final class CategoryPanel extends LinearLayout {
        public CategoryPanel(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setVisibility(GONE);
        }

        public void setData(List<GoodsPoiCategory> list) {
            removeAllViews();
            if (list == null) {
                return;
            }
            for (final GoodsPoiCategory category : list) {
                TextView item = new TextView(getContext());
                item.setText(category.getTagName());
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setVisibility(GONE);
                        poiContext.selectCategory(category);
                    }
                });
                addView(item);
            }
        }
    }

    public final class MoreClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            categoryPanel.setVisibility(categoryPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    public SubCategoryBlock(@NonNull Context context, @NonNull NewMarketCallback newMarketCallback) {
        super(context);
        this.poiContext = newMarketCallback;
        this.categoryListView = new LinearLayout(context);
        this.categoryListView.setOrientation(LinearLayout.HORIZONTAL);
        this.moreButton = new TextView(context);
        this.moreButton.setText(R.string.wm_sc_common_more);
        this.moreButton.setVisibility(View.GONE);
        this.moreButton.setOnClickListener(new MoreClickListener());
        this.categoryPanel = new CategoryPanel(context);
    }

    @Override
    public void initViews() {
        super.initViews();
        if (rootView instanceof ViewGroup) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            LinearLayout row = new LinearLayout(context);
            row.addView(categoryListView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(moreButton);
            box.addView(row);
            box.addView(categoryPanel);
            ((ViewGroup) rootView).addView(box);
        }
    }

    /**
     * Lays the inline row out anew from its entries.
     */
    public void refresh() {
        categoryListView.removeAllViews();
        for (int i = 0; i < rowAdapter.getCount(); i++) {
            final SubCategoryModel model = rowAdapter.getItem(i);
            View entry = rowAdapter.getView(i, null, categoryListView);
            entry.setSelected(model != null && model.category != null && model.category == selected);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (model == null || model.category == null) {
                        categoryPanel.setData(rowAdapter.moreCategories);
                        categoryPanel.setVisibility(View.VISIBLE);
                    } else {
                        poiContext.selectCategory(model.category);
                    }
                }
            });
            categoryListView.addView(entry);
        }
    }

    public void selectCategory(GoodsPoiCategory category) {
        selected = category;
        refresh();
    }

    /**
     * Selects the category at this index of the row's categories.
     */
    public void selectPosition(int position) {
        SubCategoryModel model = rowAdapter.getItem(position);
        selectCategory(model == null ? null : model.category);
    }

    /**
     * The height the row takes over the goods list (0 while hidden).
     */
    public int getBarHeight() {
        return rootView == null || rootView.getVisibility() != View.VISIBLE ? 0 : rootView.getHeight();
    }

    public void resetSelection() {
        selectCategory(null);
    }

    public void setInlineVisible(boolean visible) {
        categoryListView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onCategoryExposure(GoodsPoiCategory goodsPoiCategory, int position, List<Long> brandIds) {
        if (goodsPoiCategory != null) {
            poiContext.getDotTracker().trackCategoryExpose(goodsPoiCategory, position, 0);
        }
    }

    public void destroy() {
        onDestroy();
        categoryPanel.removeAllViews();
        categoryListView.removeAllViews();
    }
}
