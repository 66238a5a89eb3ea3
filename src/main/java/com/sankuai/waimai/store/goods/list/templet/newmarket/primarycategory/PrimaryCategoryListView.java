/*
 * Shows the primary categories of a market page as a vertical recycler list, and turns taps,
 * scrolls and item exposure into analytics events and category changes. A NewMarketCallback held
 * as presenter supplies the current selection, category indexes and the dot tracker, and receives
 * the effects of a tap. initView must run before setCategories or selectCategory, because it
 * creates the recycler view and CategoryAdapter those methods use. A tap on a different category
 * is tracked, and then the presenter is told to show loading, switch category, close the panel and
 * enter the empty state.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.primarycategory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketCallback;
import com.sankuai.waimai.store.goods.list.templet.newmarket.dot.BaseDotReporter;
import com.sankuai.waimai.store.goods.list.templet.newmarket.dot.NewMarketDotTracker;
import com.sankuai.waimai.store.goods.list.templet.newmarket.primarycategory.adapter.CategoryAdapter;
import com.sankuai.waimai.store.goods.list.templet.newmarket.primarycategory.adapter.CategoryItemListener;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.list.ItemClickListener;
import com.sankuai.waimai.store.newwidgets.list.SCRecyclerView;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.util.ListScrollWrapper;
import com.sankuai.waimai.store.widgets.recycler.ExtendedLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrimaryCategoryListView extends PrimaryCategoryBaseView implements CategoryItemListener, ItemClickListener {
    /**
     * Hook checked at the top of each method: if PatchProxy.isSupport accepts it, accessDispatch
     * runs instead and the body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect45;
    /**
     * Created in initView with this view passed as its listener; it holds the category list that
     * is shown.
     */
    private CategoryAdapter categoryAdapter;
    /**
     * Looked up by the poi_dish_categories id in initView, so the block's layout must contain a
     * view with that id.
     */
    private SCRecyclerView recyclerView;
    /**
     * Assigned once in the constructor; it is the source of the selection and tracking state.
     */
    @NonNull
    NewMarketCallback presenter;

    @Override
    public final int getCategoryPosition(@NonNull GoodsPoiCategory goodsPoiCategory) {
        Object[] objArr = {goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect45;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        // The position comes from the presenter's getCategoryIndex, not from the adapter's list.
        return this.presenter.getCategoryIndex(goodsPoiCategory);
    }

    public int getRecyclerBottomMargin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect45;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        // The bottom margin is the wm_sc_common_dimen_80 dimension converted to whole pixels by
        // getDimensionPixelOffset.
        return this.context.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_80);
    }

    @Override
    public final void reportCategoryExposure(GoodsPoiCategory goodsPoiCategory, int i, View view) {
        Object[] objArr = {goodsPoiCategory, Integer.valueOf(i), view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect45;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        NewMarketDotTracker dotTracker = this.presenter.getDotTracker();
        Object[] objArr2 = {goodsPoiCategory, Integer.valueOf(i), view};
        ChangeQuickRedirect changeQuickRedirect2 = NewMarketDotTracker.managerRedirect;
        if (PatchProxy.isSupport(objArr2, dotTracker, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, dotTracker, changeQuickRedirect2, false, "");
        } else if (goodsPoiCategory != null) {
            Map<String, Object> params = new HashMap<>();
            dotTracker.fillCommonParams(params);
            params.put("category_name", goodsPoiCategory.getTagName());
            params.put("category_index", i);
            params.put("category_id", goodsPoiCategory.getTagCode());
            params.put("category_type", goodsPoiCategory.type);
            params.put("index", i);
            params.put("query", goodsPoiCategory.activityInfo == null ? "" : goodsPoiCategory.activityInfo.activityText);
            // trackWithView gets the item view and the category's tag code along with the params.
            dotTracker.dotReporter.trackWithView("", params, view, goodsPoiCategory.getTagCode());
        }
    }

    public PrimaryCategoryListView(@NonNull Context context, @NonNull NewMarketCallback newMarketCallback) {
        super(context);
        Object[] objArr = {context, newMarketCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect45;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.presenter = newMarketCallback;
    }

    @Override
    public final void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect45;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // super.initView runs first, and a second redirect check then guards the list set-up
        // below.
        super.initView();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect45;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
            return;
        }
        this.recyclerView = (SCRecyclerView) findView(R.id.poi_dish_categories);
        this.recyclerView.setBottomMargin(getRecyclerBottomMargin());
        this.recyclerView.addScrollListener(new ListScrollWrapper(new ListScrollWrapper.ScrollCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onScrolled() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    return;
                }
                // Each scroll reported through ListScrollWrapper sends a view event with only the
                // tracker's common params, without any category data.
                NewMarketDotTracker dotTracker = PrimaryCategoryListView.this.presenter.getDotTracker();
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = NewMarketDotTracker.managerRedirect;
                if (PatchProxy.isSupport(objArr2, dotTracker, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, dotTracker, changeQuickRedirect2, false, "");
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                dotTracker.fillCommonParams(params);
                BaseDotReporter dotReporter = dotTracker.dotReporter;
                Object[] objArr3 = {"", params};
                ChangeQuickRedirect changeQuickRedirect3 = BaseDotReporter.patchRedirect;
                if (PatchProxy.isSupport(objArr3, dotReporter, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, dotReporter, changeQuickRedirect3, false, "");
                    return;
                }
                // The event is tagged with the reporter's page tag and a page info key generated
                // from its page host.
                JudasTracker.createView(dotReporter.pageTag, "").putAll(params).setPageInfoKey(AppUtil.generatePageInfoKey(dotReporter.pageHost)).send();
            }
        }));
        // The layout is vertical and not reversed; selectCategory casts this manager back to
        // ExtendedLinearLayoutManager to call scrollToItem.
        this.recyclerView.setLayoutManager(new ExtendedLinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        this.categoryAdapter = new CategoryAdapter(this);
        // Item clicks come back to onItemClick with the adapter position.
        this.recyclerView.setOnItemClickListener(this);
        this.recyclerView.setAdapter(this.categoryAdapter);
    }

    @Override
    public final void setCategories(List<GoodsPoiCategory> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect45;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // This uses categoryAdapter, so initView must already have run.
            this.categoryAdapter.setCategories(list);
        }
    }

    @Override
    public final void selectCategory(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect45;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Every row is rebound first, and a second redirect check then guards the scroll step.
        this.categoryAdapter.notifyDataSetChanged();
        Object[] objArr2 = {i};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect45;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
            return;
        }
        // A negative i skips the scroll; any exception from the cast or from scrollToItem is
        // logged and swallowed, so selectCategory does not throw.
        if (i >= 0) {
            try {
                ((ExtendedLinearLayoutManager) this.recyclerView.getLayoutManager()).scrollToItem(i);
            } catch (Exception e) {
                LogUtil2.logError(e);
            }
        }
    }

    @Override
    public final void onItemClick(View view, int i) {
        Object[] objArr = {view, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect45;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // A tap on the category that is already selected (the same object, compared by reference),
        // or on a position where getItem returns null, does nothing.
        GoodsPoiCategory goodsPoiCategory = this.categoryAdapter.getItem(i);
        if (goodsPoiCategory != this.presenter.getSelectedCategory()) {
            if (goodsPoiCategory != null) {
                NewMarketDotTracker dotTracker = this.presenter.getDotTracker();
                Object[] objArr2 = {goodsPoiCategory, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = NewMarketDotTracker.managerRedirect;
                if (PatchProxy.isSupport(objArr2, dotTracker, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, dotTracker, changeQuickRedirect2, false, "");
                } else if (goodsPoiCategory != null) {
                    Map<String, Object> params = new HashMap<>();
                    dotTracker.fillCommonParams(params);
                    params.put("category_name", goodsPoiCategory.getTagName());
                    params.put("category_index", i);
                    params.put("category_id", goodsPoiCategory.getTagCode());
                    params.put("category_type", goodsPoiCategory.type);
                    params.put("query", goodsPoiCategory.activityInfo == null ? "" : goodsPoiCategory.activityInfo.activityText);
                    // The click event has the same fields as the exposure event except index, and
                    // it is sent with track rather than trackWithView.
                    dotTracker.dotReporter.track("", params);
                }
                // The presenter is updated in this order: loading shown, category switched with
                // null as the second argument, panel hidden, then empty state set.
                this.presenter.onLoadingChanged(true);
                this.presenter.onCategoryChanged(goodsPoiCategory, null);
                this.presenter.hideCategoryPanel();
                this.presenter.setEmptyState(true);
            }
        }
    }
}
