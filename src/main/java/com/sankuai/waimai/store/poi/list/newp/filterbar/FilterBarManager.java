package com.sankuai.waimai.store.poi.list.newp.filterbar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;
import com.sankuai.waimai.store.widgets.filterbar.home.HomeSortManager;
import com.sankuai.waimai.store.widgets.filterbar.home.controller.FilterBarController;
import com.sankuai.waimai.store.widgets.filterbar.home.model.BubbleInfoBean;
import com.sankuai.waimai.store.widgets.filterbar.home.model.BubbleStore;
import com.sankuai.waimai.store.widgets.filterbar.home.model.FilterBarModel;
import com.sankuai.waimai.store.widgets.filterbar.home.model.FilterConditionResponse;
import com.sankuai.waimai.store.widgets.filterbar.home.model.SortItem;
import com.sankuai.waimai.store.widgets.filterbar.home.quickfilter.QuickFilterAdapter;
import com.sankuai.waimai.store.widgets.filterbar.home.quickfilter.QuickFilterHost;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The filter bar over a channel list: the sort (a row of sorts that opens below the bar) and the
 * quick filters. A change is told to the listener with the sort code, whether a filter is on, the
 * filter tapped and all filters on.
 */
public class FilterBarManager implements QuickFilterHost, FilterBarController.FilterView {
    public static ChangeQuickRedirect patchRedirect;

    public interface FilterBarListener {
        /**
         * The bar was tapped (the page brings the list up).
         */
        void onItemClick(int position);

        void onFilterChanged(int sortCode, boolean selected, String code, String selectedCodes);

        void onOpen();

        void onClose();
    }

    public FilterBarListener listener;
    public final FilterBarController controller;
    private final Context context;
    private final PoiListParam param;
    private final LinearLayout barView;
    private final TextView sortView;
    private final LinearLayout sortPanel;
    private final QuickFilterAdapter quickFilterAdapter;
    private final Set<String> selectedCodes = new LinkedHashSet<>();
    private List<SortItem> sortItems = new ArrayList<>();
    private SortItem selectedSort;
    private FilterBarModel style = new FilterBarModel();
    private boolean flowerMode;
    private int scrollOffset;

    public FilterBarManager(Context context, PoiListParam param) {
        this.context = context;
        this.param = param;
        barView = new LinearLayout(context);
        barView.setOrientation(LinearLayout.VERTICAL);
        barView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_8);
        row.setPadding(padding, padding, padding, padding);
        sortView = new TextView(context);
        sortView.setText(R.string.wm_sc_common_sort);
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(0);
                }
                if (sortPanel.getVisibility() == View.VISIBLE) {
                    collapse();
                } else {
                    expand();
                }
            }
        });
        row.addView(sortView);
        RecyclerView quickFilterList = new RecyclerView(context);
        quickFilterList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        quickFilterAdapter = new QuickFilterAdapter(this);
        quickFilterList.setAdapter(quickFilterAdapter);
        row.addView(quickFilterList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        barView.addView(row);
        sortPanel = new LinearLayout(context);
        sortPanel.setOrientation(LinearLayout.VERTICAL);
        sortPanel.setVisibility(View.GONE);
        barView.addView(sortPanel);
        controller = new FilterBarController(this);
    }

    @Override
    public View getView() {
        return barView;
    }

    public View getFilterBarView() {
        return barView;
    }

    /**
     * Reads the sorts offered now.
     */
    public void prepare() {
        sortItems = HomeSortManager.getInstance().getSortItems(true);
        if (selectedSort == null && !sortItems.isEmpty()) {
            selectedSort = sortItems.get(0);
        }
    }

    public void setQuickFilter(PoiVerticalityDataResponse.SpuQuickFilter quickFilter) {
        List<FilterConditionResponse.FilterGroup.FilterItem> items = new ArrayList<>();
        addItems(items, quickFilter.filterList);
        addItems(items, quickFilter.middleFilter);
        quickFilterAdapter.setItems(items);
    }

    private static void addItems(List<FilterConditionResponse.FilterGroup.FilterItem> items, List<FilterConditionResponse.FilterGroup> groups) {
        if (groups == null) {
            return;
        }
        for (FilterConditionResponse.FilterGroup group : groups) {
            if (group != null && group.items != null) {
                items.addAll(group.items);
            }
        }
    }

    /**
     * Shows the chosen sort and filters again.
     */
    public void refresh() {
        sortView.setText(selectedSort == null ? context.getString(R.string.wm_sc_common_sort) : selectedSort.name);
        sortView.setTextColor(style.selectedTextColor);
        quickFilterAdapter.notifyDataSetChanged();
    }

    public void setFlowerMode(boolean flowerMode) {
        this.flowerMode = flowerMode;
    }

    public void setStyle(FilterBarModel style) {
        this.style = style;
        refresh();
    }

    public void setBackgroundStyle(FilterBarModel style) {
        barView.setBackground(style.getDefaultBackground());
    }

    private void expand() {
        sortPanel.removeAllViews();
        for (final SortItem item : sortItems) {
            TextView itemView = new TextView(context);
            itemView.setText(item.name);
            itemView.setTextColor(item == selectedSort ? style.selectedTextColor : style.textColor);
            int padding = context.getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_8);
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedSort = item;
                    collapse();
                    refresh();
                    notifyChanged(null);
                }
            });
            sortPanel.addView(itemView);
        }
        sortPanel.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onOpen();
        }
    }

    public void collapse() {
        if (sortPanel.getVisibility() == View.VISIBLE) {
            sortPanel.setVisibility(View.GONE);
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    public void clearSelection() {
        selectedCodes.clear();
        selectedSort = CollectionUtils2.get(sortItems, 0);
    }

    public void resetView() {
        collapse();
        setScrollOffset(0);
        refresh();
    }

    /**
     * The bar moves up with the list as it scrolls on, and back as it scrolls back.
     */
    public void offsetBy(int dy) {
        setScrollOffset(scrollOffset + dy);
    }

    public void setScrollOffset(int offset) {
        scrollOffset = Math.max(0, Math.min(offset, barView.getHeight()));
        barView.setTranslationY(-scrollOffset);
    }

    private void notifyChanged(String code) {
        if (listener != null) {
            StringBuilder codes = new StringBuilder();
            for (String selected : selectedCodes) {
                codes.append(codes.length() == 0 ? "" : ",").append(selected);
            }
            listener.onFilterChanged(selectedSort == null ? 0 : selectedSort.code, !selectedCodes.isEmpty(), code, codes.toString());
        }
    }

    @Override
    public Object getFilterConfig() {
        return param;
    }

    @Override
    public FilterBarModel getFilterModel() {
        return style;
    }

    @Override
    public Set<String> getSelectedCodes() {
        return selectedCodes;
    }

    /**
     * A flower channel lets several filters be on at once.
     */
    @Override
    public boolean isMultiSelect() {
        return flowerMode;
    }

    @Override
    public void onFilterClick(boolean selected, String code, BubbleInfoBean bubbleInfo) {
        if (!isMultiSelect()) {
            selectedCodes.clear();
        }
        if (selected) {
            selectedCodes.add(code);
        } else {
            selectedCodes.remove(code);
        }
        if (bubbleInfo != null) {
            BubbleStore.setShownVersion(context, code, bubbleInfo.version);
        }
        quickFilterAdapter.notifyDataSetChanged();
        notifyChanged(code);
    }
}
