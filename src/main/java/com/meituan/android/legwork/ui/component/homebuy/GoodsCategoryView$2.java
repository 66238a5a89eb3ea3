/*
 * Click handler for one cell filled by GoodsCategoryView.setGoods. On a tap it reports that cell's
 * server category to the view's listener, together with the category's 1-based number from
 * mapCategoryPosition, the view's categoryParams and an extra-info string for statistics.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import android.view.View;

import com.meituan.android.legwork.bean.homebuy.GoodsCategory;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class GoodsCategoryView$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GoodsCategory val$category;
    /**
     * Holds the trackParams list that setGoods passes in, not view IDs; it goes unchanged into
     * StatisticsReporter.buildExtraInfo.
     */
    public final ArrayList val$categoryIds;
    public final GoodsCategoryView this$0;
    public final int val$position;

    public GoodsCategoryView$2(GoodsCategoryView goodsCategoryView, GoodsCategory goodsCategory, ArrayList arrayList, int i) {
        this.this$0 = goodsCategoryView;
        this.val$category = goodsCategory;
        this.val$categoryIds = arrayList;
        this.val$position = i;
    }

    @Override
    public final void onClick(View view) {
        // When PatchProxy reports a redirect for this method, only accessDispatch runs and the
        // local body is skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "af7c8d9c78dbec9dbe4470e60a92493d", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "af7c8d9c78dbec9dbe4470e60a92493d");
        } else if (this.this$0.categoryListener != null) {
            // The listener is read at tap time, so one set after setGoods still receives taps, and
            // none set means the tap is ignored. A null category is reported with id 0 in the
            // extra info.
            this.this$0.categoryListener.onCategorySelected(this.val$category, this.this$0.mapCategoryPosition(this.val$position), this.this$0.categoryParams, StatisticsReporter.buildExtraInfo(String.valueOf(this.val$category == null ? 0L : this.val$category.id), "category_id", this.val$categoryIds));
        }
    }
}
