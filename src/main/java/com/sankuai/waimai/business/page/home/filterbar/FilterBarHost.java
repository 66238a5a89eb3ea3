package com.sankuai.waimai.business.page.home.filterbar;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.widget.filterbar.view.controller.FilterBarViewController;
import com.sankuai.waimai.platform.widget.filterbar.view.view.FilterBarView;

/**
 * Shows a shop list page's filter bar (city delivery, the home): in the list's header while the page's
 * header is in sight, and floating over the list (in the page's float container) once the page
 * has scrolled to the list. The bar (the platform's FilterBarView) shows the sort chosen; no
 * first-commit API names the filter conditions, so it offers no panels.
 */
public class FilterBarHost implements FilterBarViewController.Host {
    private final FrameLayout floatContainer;
    private final LinearLayout listContainer;
    private final TextView barView;
    private final FilterBarView bar;
    private boolean atBottom;

    public FilterBarHost(Context context, int scene, FragmentManager fragmentManager, FrameLayout floatContainer,
                         LinearLayout listContainer, FilterBarViewController.FilterListener listener, Object extra, int style) {
        this.floatContainer = floatContainer;
        this.listContainer = listContainer;
        barView = new TextView(context);
        barView.setText(R.string.wm_page_filter_bar_sort);
        barView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DisplayUtils.dpToPx(context, 12f);
        barView.setPadding(padding, 0, padding, 0);
        barView.setMinHeight(DisplayUtils.dpToPx(context, 40f));
        bar = new FilterBarView(context);
        ((ViewGroup) bar.findViewById(R.id.filter_bar)).addView(barView);
        listContainer.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (floatContainer != null) {
            floatContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(int dy) {
    }

    @Override
    public void setAtBottom(boolean atBottom) {
        if (this.atBottom == atBottom || floatContainer == null) {
            return;
        }
        this.atBottom = atBottom;
        ((ViewGroup) bar.getParent()).removeView(bar);
        if (atBottom) {
            floatContainer.addView(bar);
            floatContainer.setVisibility(View.VISIBLE);
        } else {
            listContainer.addView(bar);
            floatContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(int sortType, String filterCodes) {
    }

    @Override
    public int getBarHeight() {
        return bar.getHeight() > 0 ? bar.getHeight() : barView.getMinHeight();
    }

    @Override
    public int getTopOffset() {
        return floatContainer == null ? 0 : floatContainer.getTop();
    }
}
