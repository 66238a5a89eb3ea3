package com.sankuai.waimai.business.page.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;

/**
 * The bottom tab bar of the main page: one titled tab each, the selected one marked, and a badge
 * dot that a tab shows while its badge count is above zero.
 */
public class TitleIndicator extends LinearLayout implements View.OnClickListener {
    private TabSelectListener tabSelectListener;
    private int currentTab = -1;

    public interface TabSelectListener {
        void onTabSelected(int index);
    }

    public TitleIndicator(Context context) {
        this(context, null);
    }

    public TitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setTabs(String[] titles) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < titles.length; i++) {
            View tab = inflater.inflate(R.layout.wm_page_main_tab_item, this, false);
            ((TextView) tab.findViewById(R.id.tab_title)).setText(titles[i]);
            tab.setTag(i);
            tab.setOnClickListener(this);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        currentTab = -1;
    }

    public void setTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Marks the tab selected; the listener is not told. */
    public void setCurrentTab(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        currentTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public void setTabBadge(int index, int count) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        getChildAt(index).findViewById(R.id.tab_badge).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        setCurrentTab(index);
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(index);
        }
    }
}
