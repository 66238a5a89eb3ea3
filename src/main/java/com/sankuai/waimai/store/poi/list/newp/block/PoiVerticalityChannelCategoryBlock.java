package com.sankuai.waimai.store.poi.list.newp.block;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.newwidgets.list.SCRecyclerView;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.platform.domain.core.poi.CategoryInfo;
import com.sankuai.waimai.store.poi.list.adapter.CategoryTabAdapter;
import com.sankuai.waimai.store.poi.list.newp.block.rxevent.TabChangeEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The category bar of the channel page: a chosen category is posted to the page
 * (TabChangeEvent), which shows its list.
 */
public class PoiVerticalityChannelCategoryBlock extends BaseBlock {
    public final PoiListParam param;
    public List<CategoryInfo> categoryList = new ArrayList<>();
    public CategoryTabAdapter adapter;
    public SCRecyclerView recyclerView;
    public boolean showCategoryIcon;
    public int selectedIndex;
    public int lastSelectedIndex;
    /**
     * The bar's measured height, less the icon when icons show; 0 until measured.
     */
    public int cachedHeight;
    public int iconHeight;
    public final CategoryTabAdapter.OnCategoryClickListener categoryClickListener = new CategoryTabAdapter.OnCategoryClickListener() {
        @Override
        public void onItemClick(View view, int index) {
            select(index);
        }
    };

    public PoiVerticalityChannelCategoryBlock(PoiListParam param) {
        this.param = param;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        recyclerView = new SCRecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        iconHeight = view.getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_25);
    }

    public void initCategoryClickListener() {
        adapter.onItemClickListener = categoryClickListener;
    }

    /**
     * Where the bar starts in the page's scrolling content.
     */
    public int getTopOffset() {
        return getView() == null ? 0 : getView().getTop();
    }

    private void select(int index) {
        CategoryInfo category = CollectionUtils2.get(categoryList, index);
        if (category == null || index == selectedIndex) {
            return;
        }
        lastSelectedIndex = selectedIndex;
        selectedIndex = index;
        adapter.updateCategories(categoryList, index);
        recyclerView.scrollToCenter(index);
        postEvent(new TabChangeEvent(index, category));
    }
}
