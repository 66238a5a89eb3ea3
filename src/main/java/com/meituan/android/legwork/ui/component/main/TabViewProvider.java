/*
 * Builds one tab view per pager position for the strip, each one an inflated layout with a text
 * view. Tabs are weighted so that all of them share the row width equally. Position 0 leans right
 * and later positions lean left, so a two-tab bar meets in the middle. The second tab's icon shows
 * only when the titles list marks it. In this body the pager only supplies the inflation context,
 * and the tab text is not set here.
 */
package com.meituan.android.legwork.ui.component.main;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.legwork.ui.view.LegworkViewPager;
import com.meituan.android.legwork.ui.view.PagerSlidingTabStrip;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.List;

public final class TabViewProvider implements PagerSlidingTabStrip.TabProvider {

    public static ChangeQuickRedirect quickRedirect;

    private final LegworkViewPager viewPager;
    /**
     * Raw list. Element 1 is cast to CharSequence, so the entry at that index must be text.
     */
    private final List tabTitles;

    public TabViewProvider(LegworkViewPager viewPager, List tabTitles) {
        this.viewPager = viewPager;
        this.tabTitles = tabTitles;
    }

    @Override
    public PagerSlidingTabStrip.TabHolder getTab(int position) {
        // A patch of this instance method wins first. Failing that, a static patch registered
        // under MainTabHeader's redirect can supply the holder.
        if (PatchProxy.isSupport(new Object[]{position}, this, quickRedirect, false, "5c8a37520c89ee5b93d194498f398468", 4611686018427387904L)) {
            return (PagerSlidingTabStrip.TabHolder) PatchProxy.accessDispatch(new Object[]{position}, this, quickRedirect, false, "5c8a37520c89ee5b93d194498f398468");
        }
        if (PatchProxy.isSupport(new Object[]{viewPager, tabTitles, position}, null, MainTabHeader.quickRedirect, true, "ed05ea9b6a0ffb41198e78d2295659af", 4611686018427387904L)) {
            return (PagerSlidingTabStrip.TabHolder) PatchProxy.accessDispatch(new Object[]{viewPager, tabTitles, position}, null, MainTabHeader.quickRedirect, true, "ed05ea9b6a0ffb41198e78d2295659af");
        }
        PagerSlidingTabStrip.TabHolder holder = new PagerSlidingTabStrip.TabHolder();
        // Inflated with no parent, so nothing is attached here and the layout params set below
        // replace whatever the XML root declared.
        LinearLayout tabView = (LinearLayout) LayoutInflater.from(viewPager.getContext())
                .inflate(R.layout.legwork_send_tab_view, null, false);
        TextView tabText = (TextView) tabView.findViewById(R.id.legwork_send_tab_text);
        holder.view = tabView;
        holder.textView = tabText;
        // The second tab shows its icon when the second entry is "1"
        if (tabTitles.size() > 1 && TextUtils.equals((CharSequence) tabTitles.get(1), "1") && position == 1) {
            ImageView tabIcon = (ImageView) tabView.findViewById(R.id.legwork_send_tab_icon);
            tabIcon.setVisibility(View.VISIBLE);
            // indicatorView is assigned only in this branch, so every other tab keeps the holder's
            // default.
            holder.indicatorView = tabIcon;
        }
        if (position == 0) {
            // Width 0 with weight 1 gives each tab an equal share, so two tabs in a 360 px row get
            // 180 px each.
            tabView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
            tabView.setGravity(Gravity.RIGHT);
            tabView.setPadding(tabView.getPaddingLeft(), tabView.getPaddingTop(),
                    DisplayUtils.dp2px(20), tabView.getPaddingBottom());
        } else {
            tabView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
            tabView.setGravity(Gravity.LEFT);
            tabView.setPadding(DisplayUtils.dp2px(20), tabView.getPaddingTop(),
                    tabView.getPaddingRight(), tabView.getPaddingBottom());
        }
        return holder;
    }

}
