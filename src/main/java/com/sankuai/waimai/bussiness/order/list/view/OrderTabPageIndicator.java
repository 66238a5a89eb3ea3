/*
 * Tab strip for the order list pages, built on TabPageIndicator, that adds an optional bubble
 * marker to each tab. setTabs stores the titles and sizes tabBubbleFlags to match them, and
 * setTabBubble changes one flag. setTabs, setTabBubble, setSelectIndex and setViewPager each call
 * notifyDataSetChanged after changing state. addTab reads the flag for its index when it inflates
 * a tab view, so a flag takes effect on the next view built for that tab. setTabs must come before
 * setTabBubble, because flags for tabs that are not yet known are dropped.
 */
package com.sankuai.waimai.bussiness.order.list.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.widget.pager.TabPageIndicator;

public class OrderTabPageIndicator extends TabPageIndicator {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * One entry per tab title, indexed like tabs; it stays null until setTabs receives a non-null
     * array.
     */
    private boolean[] tabBubbleFlags;

    public OrderTabPageIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6bee0eef46b600f807353952a955d5ed", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6bee0eef46b600f807353952a955d5ed");
        }
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        Object[] args = {viewPager};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c1ffb80015ad605c25bb69a9799adcaf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c1ffb80015ad605c25bb69a9799adcaf");
        } else if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        } else {
            super.setViewPager(viewPager);
            notifyDataSetChanged();
        }
    }

    @Override
    public void setTabs(String[] tabs) {
        Object[] args = {tabs};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "30dee14d38292280bc8dda1dc21cb966", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "30dee14d38292280bc8dda1dc21cb966");
            return;
        }
        // A null array leaves tabBubbleFlags unchanged. A non-null array replaces it with
        // all-false flags, which clears any bubbles set for earlier tabs.
        this.tabs = tabs;
        if (this.tabs != null) {
            this.tabBubbleFlags = new boolean[tabs.length];
        }
        notifyDataSetChanged();
    }

    public void setSelectIndex(int index) {
        Object[] args = {Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bd85d3228d233368cd33126b89122734", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bd85d3228d233368cd33126b89122734");
            return;
        }
        notifyDataSetChanged();
    }

    public final void setTabBubble(int index, boolean show) {
        Object[] args = {Integer.valueOf(index), Byte.valueOf(show ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0be78242c552da2c105a9c2dc2eb9d25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0be78242c552da2c105a9c2dc2eb9d25");
        } else if (this.tabBubbleFlags != null && index >= 0 && index < this.tabBubbleFlags.length) {
            this.tabBubbleFlags[index] = show;
            notifyDataSetChanged();
        }
    }

    @Override
    public final void addTab(int index, CharSequence title, int ignored) {
        Object[] args = {Integer.valueOf(index), title, Integer.valueOf(0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1f78159b7dccc60060e5db2f848d6902", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1f78159b7dccc60060e5db2f848d6902");
            return;
        }
        // Inflated with a null parent, so the layout's own root layout params are dropped and
        // replaced by the ones passed to addView below.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.wm_order_list_view_order_indicator_tab, null);
        // Each tab view carries its index as its tag and shares the tabClickListener inherited
        // from the base class.
        tabView.setTag(Integer.valueOf(index));
        tabView.setOnClickListener(this.tabClickListener);
        TextView textView = (TextView) tabView.findViewById(R.id.takeout_txt_tab);
        // Without flags the bubble stays hidden; otherwise the flag at this index decides whether
        // it shows.
        if (this.tabBubbleFlags == null || !this.tabBubbleFlags[index]) {
            tabView.findViewById(R.id.iv_bubble).setVisibility(View.GONE);
        } else {
            tabView.findViewById(R.id.iv_bubble).setVisibility(View.VISIBLE);
        }
        textView.setText(title);
        // Zero width with weight 1 gives each tab an equal share of the width when tabLayout lays
        // out horizontally.
        tabLayout.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
    }
}
