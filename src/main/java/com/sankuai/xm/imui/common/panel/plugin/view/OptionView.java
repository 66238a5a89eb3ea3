/*
 * Builds a bottom-aligned vertical panel that shows option pages in a ViewPager with a page
 * indicator and, when a subclass supplies one, a horizontal tab bar. The constructor asks the
 * subclass for the tab adapter first, then creates one pager adapter per tab and shows the first.
 * Clicking a tab swaps the ViewPager's adapter and moves the highlight. It also shows or hides the
 * indicator depending on whether the newly current adapter has fewer than two pages.
 */
package com.sankuai.xm.imui.common.panel.plugin.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.base.util.CollectionUtils2;
import com.sankuai.xm.imui.common.panel.plugin.view.holder.OptionItemHolder;
import com.sankuai.xm.imui.common.util.DimenUtils;
import com.sankuai.xm.imui.common.view.viewpagerindicator.PageIndicator;

import java.util.ArrayList;
import java.util.List;

public abstract class OptionView extends LinearLayout {
    protected ViewPager viewPager;
    protected PageIndicator pageIndicator;
    protected RecyclerView tabRecyclerView;
    private List<ViewPagerAdapter> pagerAdapters;
    private TabBarAdapter tabBarAdapter;

    public OptionView(Context context) {
        this(context, null);
    }

    private OptionView(Context context, @Nullable AttributeSet attrs) {
        this(context, null, 0);
    }

    public OptionView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pagerAdapters = new ArrayList<>();
        setGravity(Gravity.BOTTOM);
        setOrientation(VERTICAL);
        inflate(context, R.layout.xm_sdk_send_panel_option_view, this);
        viewPager = (ViewPager) findViewById(R.id.option_view_pager);
        pageIndicator = (PageIndicator) findViewById(R.id.option_view_indicator);
        tabRecyclerView = (RecyclerView) findViewById(R.id.option_view_tab);
        TabBarAdapter adapter = createTabBarAdapter();
        // Defaults to one page so that a missing or empty tab adapter still yields a pager adapter
        // at index 0; with three tabs, createPagerAdapter is called for 0, 1 and 2.
        int count = 1;
        if (adapter != null) {
            tabBarAdapter = adapter;
            tabRecyclerView.setVisibility(VISIBLE);
            tabRecyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            tabRecyclerView.setLayoutManager(linearLayoutManager);
            tabRecyclerView.setAdapter(tabBarAdapter);
            if (tabBarAdapter.getItemCount() > 0) {
                count = tabBarAdapter.getItemCount();
            }
        } else {
            tabRecyclerView.setVisibility(GONE);
        }
        for (int i = 0; i < count; ++i) {
            pagerAdapters.add(createPagerAdapter(i));
        }
        if (!CollectionUtils2.isEmpty(pagerAdapters)) {
            viewPager.setVisibility(VISIBLE);
            viewPager.setPageMargin(DimenUtils.dp2px(context, 16.0f));
            // The first pager adapter is shown before any tab is selected.
            viewPager.setAdapter(pagerAdapters.get(0));
        } else {
            viewPager.setVisibility(GONE);
        }
        // With a tab adapter present, selectedPosition is still NO_POSITION here, so
        // getCurrentViewPagerAdapter returns null, isSinglePage is false and the indicator starts
        // visible until the first tab is selected.
        pageIndicator.setViewPager(viewPager);
        ((View) pageIndicator).setVisibility(isSinglePage() ? GONE : VISIBLE);
        ((SimpleItemAnimator) tabRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Tab list whose clicks select the pager adapter for a tab and track which tab is highlighted.
     */
    public final class TabBarAdapter extends BaseOptionAdapter {
        /**
         * Starts at NO_POSITION (-1), so no tab is highlighted until the first click.
         */
        public int selectedPosition;

        public TabBarAdapter() {
            selectedPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public final OptionItemHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            final OptionItemHolder holder = super.onCreateViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager adapter is picked by the holder's view type, not its layout
                    // position, so a tab's view type must equal its index in pagerAdapters.
                    viewPager.setAdapter(pagerAdapters.get(viewType));
                    int position = holder.getLayoutPosition();
                    if (position != selectedPosition) {
                        int old = selectedPosition;
                        selectedPosition = position;
                        // Skips refreshing the previous row on the first selection, when old is
                        // still -1.
                        if (old >= 0) {
                            notifyItemChanged(old);
                        }
                        notifyItemChanged(position);
                        selectedPosition = position;
                        ((View) pageIndicator).setVisibility(isSinglePage() ? GONE : VISIBLE);
                    }
                    // Sets the highlight directly on the clicked view, including when the tab was
                    // already selected and no rebind happens.
                    v.setBackgroundResource(R.color.xm_sdk_panel_bg);
                }
            });

            final View itemView = holder.itemView;
            if (viewType == 0) {
                // Select the first tab once its view has been laid out.
                itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        itemView.performClick();
                    }
                });
            }
            return holder;
        }

        @Override
        public final void onBindViewHolder(OptionItemHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (holder != null && holder.itemView != null) {
                // Selected rows get the panel colour; others have their background cleared with 0
                // so that recycled views lose a stale highlight.
                holder.itemView.setBackgroundResource(selectedPosition == holder.getLayoutPosition() ? R.color.xm_sdk_panel_bg : 0);
            }
        }

        @Override
        public final void onBindViewHolder(OptionItemHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public abstract TabBarAdapter createTabBarAdapter();

    public abstract ViewPagerAdapter createPagerAdapter(int position);

    /**
     * Uses the selected tab's index to choose a pager adapter; returns null when no tab is
     * selected yet or the index is outside the list, and falls back to index 0 only when there is
     * no tab bar.
     */
    public ViewPagerAdapter getCurrentViewPagerAdapter() {
        if (getTabBarAdapter() != null) {
            int position = getTabBarAdapter().selectedPosition;
            if (position >= 0 && position < pagerAdapters.size()) return pagerAdapters.get(position);
        } else if (pagerAdapters.size() > 0) {
            return pagerAdapters.get(0);
        }
        return null;
    }

    public TabBarAdapter getTabBarAdapter() {
        return tabBarAdapter;
    }

    /**
     * Returns false when there is no current adapter, so the indicator stays visible in that case.
     */
    public final boolean isSinglePage() {
        ViewPagerAdapter adapter = getCurrentViewPagerAdapter();
        return  adapter != null && adapter.getCount() < 2;
    }
}
