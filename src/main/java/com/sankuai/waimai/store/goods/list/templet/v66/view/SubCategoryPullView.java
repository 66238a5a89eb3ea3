package com.sankuai.waimai.store.goods.list.templet.v66.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.goods.list.templet.market.view.SubCategoryClickListener;
import com.sankuai.waimai.store.goods.list.templet.market.view.custom.BorderTextView;
import com.sankuai.waimai.store.goods.list.templet.market.view.custom.SubCategoryTagHelper;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The v66 goods list's sub-category panel (its package holds no first-commit file),
 * written from its caller GoodsListTemplet: all sub-categories of the selected category as tags,
 * the selected one marked; a tag's tap is counted (point callback) and told to the click listener.
 */
public class SubCategoryPullView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface PointCallback {
        void onPoint();
    }

    public SubCategoryClickListener categoryClickListener;
    public PoiManager poiManager;
    public SubCategoryTagHelper tagHelper;
    public final List<GoodsPoiCategory> categories = new ArrayList<>();
    private PointCallback pointCallback;

    public SubCategoryPullView(Context context) {
        this(context, null);
    }

    public SubCategoryPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPointCallback(PointCallback callback) {
        this.pointCallback = callback;
    }

    public void setData(List<GoodsPoiCategory> subCategories, GoodsPoiCategory selected, GoodsPoiCategory groupCategory, int groupIndex) {
        categories.clear();
        if (subCategories != null) {
            categories.addAll(subCategories);
        }
        tagHelper = new SubCategoryTagHelper();
        tagHelper.makeTags(getContext(), this, categories, selected);
        for (final Map.Entry<GoodsPoiCategory, BorderTextView> entry : tagHelper.tagViews.entrySet()) {
            entry.getValue().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pointCallback != null) {
                        pointCallback.onPoint();
                    }
                    if (categoryClickListener != null) {
                        categoryClickListener.onSubCategoryClick(view, entry.getKey());
                    }
                }
            });
        }
    }
}
