package com.sankuai.waimai.store.goods.list.templet.v66.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The v66 goods list's sub-category row (its package holds no first-commit file),
 * written from its callers GoodsListTemplet and CategoryTabAdapter: the selected category's
 * sub-categories as tabs side by side, scrolling sideways, the selected one marked, with a "more"
 * entry at the end; taps and the tabs shown are told to the tab listener.
 */
public class SubCategoryTabView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnTabClickListener {
        void onTabClick(View view, int index, PoiCategory category);

        void onMoreClick();

        void onTabExpose(GoodsPoiCategory category);
    }

    /**
     * The row's sub-categories; notifyDataSetChanged shows them anew.
     */
    public final class TabAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final List<GoodsPoiCategory> categories = new ArrayList<>();

        public void notifyDataSetChanged() {
            tabContainer.removeAllViews();
            for (int i = 0; i < categories.size(); i++) {
                final int index = i;
                final GoodsPoiCategory category = categories.get(i);
                TextView tab = new TextView(getContext());
                int padding = (int) (10 * getResources().getDisplayMetrics().density);
                tab.setPadding(padding, padding / 2, padding, padding / 2);
                tab.setText(category == null ? "" : category.getTagName());
                tab.setSelected(index == selectedIndex);
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setSelectedIndex(SubCategoryTabView.this, index);
                        tabAdapter.notifyDataSetChanged();
                        if (tabListener != null) {
                            tabListener.onTabClick(view, index, category);
                        }
                    }
                });
                tabContainer.addView(tab);
            }
        }
    }

    /**
     * Tells the tab listener of each tab shown.
     */
    public final class ExposeHelper {
        public void exposeAll() {
            if (tabListener == null) {
                return;
            }
            for (GoodsPoiCategory category : tabAdapter.categories) {
                tabListener.onTabExpose(category);
            }
        }
    }

    public OnTabClickListener tabListener;
    public PoiManager poiManager;
    public final TabAdapter tabAdapter = new TabAdapter();
    public final ExposeHelper exposeHelper = new ExposeHelper();
    public int selectedIndex = -1;
    private final HorizontalScrollView scrollView;
    private final LinearLayout tabContainer;
    private final TextView moreView;

    public SubCategoryTabView(Context context) {
        this(context, null);
    }

    public SubCategoryTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        scrollView.addView(tabContainer);
        addView(scrollView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moreView = new TextView(context);
        moreView.setText(R.string.wm_sc_common_more);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tabListener != null) {
                    tabListener.onMoreClick();
                }
            }
        });
        addView(moreView);
    }

    /**
     * Marks the tab of this category selected (none when the row lacks it).
     */
    public void setCategory(GoodsPoiCategory category) {
        setSelectedIndex(this, tabAdapter.categories.indexOf(category));
        tabAdapter.notifyDataSetChanged();
    }

    public static void setSelectedIndex(SubCategoryTabView view, int index) {
        view.selectedIndex = index;
    }

    public static View getMoreView(SubCategoryTabView view) {
        return view.moreView;
    }

    /**
     * Scrolls the row so the tab at this index shows.
     */
    public void scrollToTab(final int index) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                View tab = tabContainer.getChildAt(index);
                if (tab != null) {
                    scrollView.smoothScrollTo(tab.getLeft(), 0);
                }
            }
        });
    }
}
