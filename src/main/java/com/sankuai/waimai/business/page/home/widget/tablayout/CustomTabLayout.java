package com.sankuai.waimai.business.page.home.widget.tablayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feed's tab bar: one tab a page of its pager, each tab a view of its own
 * (wm_page_home_poi_tab_item) whose title view (setTabTitleResId) shows the page's title. A tap
 * on a tab turns the pager to its page; a page turned tells the listeners which tab was selected,
 * unselected or tapped again, and whether the user did it.
 */
public class CustomTabLayout extends HorizontalScrollView {
    public static ChangeQuickRedirect patchRedirect;

    /** What the listeners hear of the tabs; the index is the tab's. */
    public interface OnTabSelectedListener {
        void onTabSelected(@Nullable Tab tab, boolean fromUser, int i);

        void onTabUnselected(@Nullable Tab tab, boolean fromUser, int i);

        void onTabReselected(@Nullable Tab tab, boolean fromUser, int i);
    }

    /** One tab: its page's position and its view. */
    public static final class Tab {
        public int position;
        private View customView;

        public View getCustomView() {
            return customView;
        }
    }

    /** Holds the tabs' views, in their order. */
    public LinearLayout tabContainer;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int tabTitleResId;
    private ViewPager viewPager;
    private int selectedPosition = -1;
    private boolean tapped;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position, tapped);
            tapped = false;
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTitleResId(int tabTitleResId) {
        this.tabTitleResId = tabTitleResId;
    }

    public void addTabSelectListener(OnTabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    @Nullable
    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /** Makes one tab a page of the pager, titled with the page's title, and follows its turns. */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        tabs.clear();
        tabContainer.removeAllViews();
        selectedPosition = -1;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            final Tab tab = new Tab();
            tab.position = i;
            tab.customView = inflater.inflate(R.layout.wm_page_home_poi_tab_item, tabContainer, false);
            View title = tabTitleResId != 0 ? tab.customView.findViewById(tabTitleResId) : null;
            if (title instanceof TextView) {
                ((TextView) title).setText(adapter.getPageTitle(i));
            }
            tab.customView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tab.position == selectedPosition) {
                        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                            listener.onTabReselected(tab, true, tab.position);
                        }
                    } else if (viewPager != null) {
                        tapped = true;
                        viewPager.setCurrentItem(tab.position);
                    }
                }
            });
            tabs.add(tab);
            tabContainer.addView(tab.customView);
        }
        if (count > 0) {
            select(pager.getCurrentItem(), false);
        }
    }

    private void select(int position, boolean fromUser) {
        if (position == selectedPosition || position < 0 || position >= tabs.size()) {
            return;
        }
        Tab previous = getTabAt(selectedPosition);
        selectedPosition = position;
        Tab current = tabs.get(position);
        if (previous != null) {
            previous.customView.setSelected(false);
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabUnselected(previous, fromUser, previous.position);
            }
        }
        current.customView.setSelected(true);
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(current, fromUser, position);
        }
    }
}
