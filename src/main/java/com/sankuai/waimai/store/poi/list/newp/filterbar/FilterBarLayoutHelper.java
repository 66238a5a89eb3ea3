package com.sankuai.waimai.store.poi.list.newp.filterbar;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.param.PoiListParam;

/**
 * The space under a channel list's filter bar while the list is empty, so that the bar stays in
 * reach: it says that nothing matches the filters.
 */
public class FilterBarLayoutHelper {
    private final TextView view;
    private final FilterBarManager filterBar;

    public FilterBarLayoutHelper(RecyclerView recyclerView, FilterBarManager filterBar) {
        this.filterBar = filterBar;
        view = new TextView(recyclerView.getContext());
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getView() {
        return view;
    }

    /**
     * Fills the space for the list of param: with the filters on (mode 1), nothing matched them.
     */
    public void bind(PoiListParam param, int mode) {
        view.setText(mode == 1 ? view.getContext().getString(R.string.wm_sc_common_poi_list_empty_tip) : "");
        filterBar.collapse();
    }
}
