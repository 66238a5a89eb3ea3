/*
 * Hosts a goods list's sort bar and brand filter row as one list holder. Both blocks are built
 * once in initView and refreshed on each bindItem from the bound item's category. The category
 * kept by bindItem is shared state: every listener method below passes it to the list callback, so
 * these methods rely on an earlier bind with a non-null category. The sort and filter blocks
 * report user actions back through this holder as their listener, and it forwards each action to
 * the callback with the stored category attached.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.spulist.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.widgets.filterbar.multiselect.one.BrandFilterBlock;
import com.sankuai.waimai.store.widgets.filterbar.multiselect.one.OnBrandFilterListener;
import com.sankuai.waimai.store.widgets.filterbar.sortlist.SortListBlock;
import com.sankuai.waimai.store.widgets.filterbar.sortlist.item.OnSortItemListener;

import java.util.List;

public final class SpuSortItem extends BaseListHolder<SpuListItem, SpuListCallback> implements
        OnBrandFilterListener, OnSortItemListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built once per holder in initView; bindItem only feeds it new data.
     */
    private SortListBlock sortPresenter;
    private BrandFilterBlock brandFilter;
    /**
     * Category of the currently bound item, set by bindItem and read by each listener method. It
     * keeps its previous value when bindItem returns early on a null item or null category.
     */
    private GoodsPoiCategory category;

    @Override
    public final int getLayoutId() {
        return R.layout.wm_sc_shop_content_goods_sort_item_layout;
    }

    @Override
    public final void initView(@NonNull final View view) {
        // When PatchProxy reports a replacement for this method, the call goes there and the body
        // below is skipped; each method in this class opens with the same guard.
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2fd35f262c71f038a6f4e7af307b27a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2fd35f262c71f038a6f4e7af307b27a2");
            return;
        }

        // Each block builds its own view, which is added into a placeholder container from the
        // layout, so the layout must contain both container ids.
        sortPresenter = new SortListBlock(view.getContext(), this);
        FrameLayout sortContainer = view.findViewById(R.id.fl_sort_container);
        sortContainer.addView(sortPresenter.createView(sortContainer));

        // The brand filter also receives the callback's header container, with this holder as its
        // listener.
        brandFilter = new BrandFilterBlock(view.getContext(),
                callback.getHeaderContainer(),
                this);
        FrameLayout filterContainer = view.findViewById(R.id.fl_brand_filter_container);
        filterContainer.addView(brandFilter.createView(filterContainer));
    }

    @Override
    public final void bindItem(final SpuListItem spuListItem, int position) {
        Object[] objArr = {spuListItem, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ac7796d8ff4023271f68f4dba867ccb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ac7796d8ff4023271f68f4dba867ccb");
            return;
        }

        // Nothing is updated for an item without a category, so the views keep the data from the
        // previous binding.
        if (spuListItem == null || spuListItem.category == null) {
            return;
        }


        this.category = spuListItem.category;

        // The current sortType is passed in both cases; the sort list itself is passed only when
        // showSortEntry is set, and null otherwise.
        if (spuListItem.showSortEntry) {
            sortPresenter.setSortData(category.sortType, category.sortList);
        } else {
            sortPresenter.setSortData(category.sortType, null);
        }

        // Brand data is shown only for items flagged noSubFilter; other items give the filter null
        // ids and null info.
        if (spuListItem.noSubFilter) {
            brandFilter.setBrandData(category.getBrandIds(), category.brandInfo);

            // 根据选中状态切换箭头方向
            boolean expanded = spuListItem.selected;
            // Before setting the filter block's expanded flag directly, the same guard runs
            // against the block's own redirect. A selected item gets the up icon and an unselected
            // one the down icon.
            Object[] arrowArgs = {new Byte(expanded ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect filterRedirect = BrandFilterBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(arrowArgs, brandFilter, filterRedirect, false, "4773addf699157f5431fa64739fde425", 4611686018427387904L)) {
                PatchProxy.accessDispatch(arrowArgs, brandFilter, filterRedirect, false, "4773addf699157f5431fa64739fde425");
            } else {
                brandFilter.expanded = expanded;
                if (expanded) {
                    brandFilter.arrowView.setImageResource(R.drawable.wm_st_goods_list_market_ic_sort_up);
                } else {
                    brandFilter.arrowView.setImageResource(R.drawable.wm_st_goods_list_market_ic_sort_down);
                }
            }

            // With no more data to load, the panel is collapsed whatever the selection; only while
            // more data remains can a selected item open it.
            if (!callback.hasMoreData()) {
                brandFilter.collapse();
            } else if (spuListItem.selected) {
                // 展开品牌筛选面板
                Object[] panelArgs = {};
                ChangeQuickRedirect panelRedirect = BrandFilterBlock.changeQuickRedirect;
                if (PatchProxy.isSupport(panelArgs, brandFilter, panelRedirect, false, "a741166291e3c798dabf3dcf690fe2b9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(panelArgs, brandFilter, panelRedirect, false, "a741166291e3c798dabf3dcf690fe2b9");
                } else if (brandFilter.expandContainer.getVisibility() != View.VISIBLE) {
                    brandFilter.expandContainer.removeAllViews();
                    brandFilter.expandContainer.addView(brandFilter.expandBlock.getView());
                    brandFilter.expandContainer.setVisibility(View.VISIBLE);
                    brandFilter.expandContainer.setOnClickListener(brandFilter.containerClickListener);
                }
            }
        } else {
            // This branch still collapses the block when no more data remains, but it never
            // expands it.
            brandFilter.setBrandData(null, null);
            if (!callback.hasMoreData()) {
                brandFilter.collapse();
            }
        }
    }

    @Override
    public final void onSelectedChanged(int selectType, String title, List<Long> brandIds) {
        Object[] objArr = {new Integer(selectType), title, brandIds};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "10bfd45db44f0dfb445b093b97c4109d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "10bfd45db44f0dfb445b093b97c4109d");
            return;
        }

        // Reports the exposure with the stored category's sortType and the newly chosen brandIds,
        // then reports the click with the title and select type, in that order.
        callback.onCategoryExposure(category, category.sortType, brandIds);
        callback.onCategoryTextClick(category, title, selectType);
    }

    @Override
    public final void onExpandClick(View darkBgView) {
        Object[] objArr = {darkBgView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bd18def86bdb0054dc89776b4f5176c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bd18def86bdb0054dc89776b4f5176c4");
            return;
        }

        // Forwards the dark background view together with the stored category.
        callback.onCategoryViewClick(darkBgView, category);
    }

    @Override
    public final void onToggle(boolean filterBrandStatus) {
        Object[] objArr = {new Byte(filterBrandStatus ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f85d028512bda3655822766a4f9980e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f85d028512bda3655822766a4f9980e0");
            return;
        }

        // Passes the toggle state on unchanged, with the stored category.
        callback.onCategoryToggle(filterBrandStatus, category);
    }

    @Override
    public final void onReset() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "da3bdf5efc625e655aeba89ba5795dcc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "da3bdf5efc625e655aeba89ba5795dcc");
            return;
        }

        // A reset reaches the callback as onCategoryExpand for the stored category.
        callback.onCategoryExpand(category);
    }

    @Override
    public final void onTagClick(View darkBgView, int itemPosition, String title) {
        Object[] objArr = {darkBgView, new Integer(itemPosition), title};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b16d5c29de11a53e5e916dcd386cde13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b16d5c29de11a53e5e916dcd386cde13");
            return;
        }

        // The argument order changes here: category first, then view, title and position.
        callback.onCategoryTagShow(category, darkBgView, title, itemPosition);
    }

    @Override
    public final void onItemClick(View view, long categoryIndex) {
        Object[] objArr = {view, new Long(categoryIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "86378a692ef61d16183df08ce4efc57f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "86378a692ef61d16183df08ce4efc57f");
            return;
        }

        // The long index is narrowed by a cast, so values outside the int range wrap; for example,
        // 2^32 + 3 becomes 3.
        callback.onCategoryViewShow(category, view, (int) categoryIndex);
    }

    @Override
    public final void onFilterChanged(int position, int selected) {
        Object[] objArr = {new Integer(position), new Integer(selected)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b3ec68fdc6e354c2f045fa20f585ec6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b3ec68fdc6e354c2f045fa20f585ec6");
            return;
        }

        // Here the selected value fills the sort-type slot of the exposure call and is paired with
        // the category's current brand ids; the tag click is reported afterwards.
        callback.onCategoryExposure(category, selected, category.getBrandIds());
        callback.onCategoryTagClick(position, category, selected);

    }
}
