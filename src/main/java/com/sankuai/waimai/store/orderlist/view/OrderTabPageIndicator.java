/*
 * Builds the order list page's tab strip and per-tab bubble markers on top of a ViewPager.
 * setTabTitles keeps the non-empty titles among the first three entries and assigns them
 * consecutive positions. If none remain it hides the container; otherwise it replaces the
 * container's content with a new SCTitleWithIndicator3 built by newInstance and selects the first
 * tab. tabBubbleFlags is shared by both paths that show bubbles: configureTab reads it whenever a
 * tab view is built, and setTabBubbleVisible writes it and updates an existing tab at once.
 * findIndicatorContainer must run before setTabTitles, and viewPager and onTabSelectedListener
 * must be assigned before it, because newInstance captures both when it creates the indicator.
 */
package com.sankuai.waimai.store.orderlist.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.newwidgets.indicator.SCTitleWithIndicator2;
import com.sankuai.waimai.store.newwidgets.indicator.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表页的Tab页指示器
 */
public final class OrderTabPageIndicator extends BaseBlock {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Tab data from the latest setTabTitles call, one entry per non-empty title, in order.
     */
    private List<TabInfo> tabInfos;
    /**
     * Set by findIndicatorContainer; setTabTitles toggles its visibility and swaps the indicator
     * it contains.
     */
    private ViewGroup indicatorContainer;
    /**
     * Assigned by the caller; read when the indicator is created and again in configureTab to
     * choose the selected text color.
     */
    public ViewPager viewPager;
    /**
     * Passed to the tab layout only when a new indicator is created, so assigning it after
     * setTabTitles has no effect on the current indicator.
     */
    public TabLayout.OnTabSelectedListener onTabSelectedListener;
    /**
     * The indicator currently inside indicatorContainer, or null until setTabTitles has built one.
     */
    public SCTitleWithIndicator3 indicator;
    //tab上的气泡可见状态标志
    boolean[] tabBubbleFlags;

    public OrderTabPageIndicator(@NonNull Context context) {
        super(context);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b02ad35ca4c6f6e2d9bacaec267bca6b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b02ad35ca4c6f6e2d9bacaec267bca6b");
            return;
        }
    }

    @Override
    public final void findIndicatorContainer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8b5255134dd4c279c5c8627d2e149606", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8b5255134dd4c279c5c8627d2e149606");
            return;
        }
        super.findIndicatorContainer();
        // Looks up the container under R.id.pagerindicator; setTabTitles dereferences this field,
        // so this lookup must come first.
        this.indicatorContainer = (ViewGroup) findView(R.id.pagerindicator);
    }

    public final void setTabTitles(@NonNull String[] tabTitles) {
        Object[] objArr = new Object[]{tabTitles};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e30663f012eb7de97147b8649e8e536a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e30663f012eb7de97147b8649e8e536a");
            return;
        }
        tabInfos = new ArrayList<>();
        int pos = 0;

        // Reads exactly indexes 0 to 2, so tabTitles needs at least three entries;
        // TextUtils.isEmpty also treats a null entry as empty.
        for (int i = 0; i < 3; i++) {
            String title = tabTitles[i];

            if (!TextUtils.isEmpty(title)) {
                // pos counts only kept titles, so titles {"A", "", "C"} produce TabInfo positions
                // 0 and 1, and "C" becomes the second tab.
                tabInfos.add(new TabInfo(pos, title, title));

                pos += 1;
            }
        }
        // With no usable title the strip is hidden, and the existing indicator and bubble flags
        // are left as they are.
        if (this.tabInfos.isEmpty()) {
            this.indicatorContainer.setVisibility(View.GONE);
            return;
        }
        this.indicatorContainer.setVisibility(View.VISIBLE);
        // Every successful call clears all three bubble flags, so bubbles must be set again after
        // new titles are applied.
        tabBubbleFlags = new boolean[3];
        // Removes the previous indicator so repeated calls leave only one strip in the container.
        this.indicatorContainer.removeAllViews();
        indicator = newInstance(indicatorContainer, viewPager, onTabSelectedListener);
        indicator.setTabData(tabInfos);
        // Starts on the first tab regardless of what the ViewPager showed before.
        indicator.setCurrentPosition(0);
    }

    public final void setTabBubbleVisible(int position, boolean visible) {
        Object[] objArr = new Object[]{Integer.valueOf(position), Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1b5ab1ea848502c7179020d14845d6bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1b5ab1ea848502c7179020d14845d6bd");
            return;
        }
        // Calls made before any tabs exist, or with a position outside 0 to 2, are ignored and no
        // flag is recorded.
        if (tabBubbleFlags != null && position >= 0 && position < tabBubbleFlags.length) {
            // The flag is stored before any view lookup, so a tab built later by configureTab
            // still shows the bubble even when no tab view exists yet.
            tabBubbleFlags[position] = visible;
            if (indicator != null && indicator.getTabLayout() != null) {
                TabLayout.Tab tab = indicator.getTabLayout().getTabAt(position);
                if (tab != null) {
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        View ivBubble = customView.findViewById(R.id.iv_bubble);
                        if (ivBubble != null) {
                            if (visible) {
                                ivBubble.setVisibility(View.VISIBLE);
                            } else {
                                ivBubble.setVisibility(View.GONE);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * A non-static inner class, so configureTab can read the outer tabBubbleFlags and viewPager
     * directly.
     */
    public class SCTitleWithIndicator3 extends SCTitleWithIndicator2 {
        /**
         * Has the same role for this inner class's methods as patchRedirect has for the outer
         * class.
         */
        public static ChangeQuickRedirect patchRedirect53;

        public SCTitleWithIndicator3(Context context) {
            super(context);
            Object[] objArr = new Object[]{OrderTabPageIndicator.this, context};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect53;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d75efcebb07afd0be341b654e40dbf8", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d75efcebb07afd0be341b654e40dbf8");
                return;
            }
        }

        // 指示器容器贴底显示，高度为指示线高度加上下边距
        public void resizeIndicatorContainer() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect53;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f05ea2feab2f499f47df1c48e424ae6f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f05ea2feab2f499f47df1c48e424ae6f");
                return;
            }
            LinearLayout container = (LinearLayout) findViewById(R.id.wm_sc_indicator_container);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
            // Height is the 1.5dp indicator line plus 6dp above and below it; at density 2.0 these
            // are about 3px and 12px, giving about 27px.
            layoutParams.height = DensityUtil.dp2px(getContext(), 1.5F) + DensityUtil.dp2px(getContext(), 6.0F) * 2;
            layoutParams.gravity = Gravity.BOTTOM;
            container.setLayoutParams(layoutParams);
        }

        @Override
        public final TabLayout.Tab configureTab(final int position, final TabLayout.Tab tab, TabInfo tabInfo) {
            Object[] objArr = new Object[]{Integer.valueOf(position), tab, tabInfo};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect53;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f4ea066419a25ed9bb371d646fecdd79", 4611686018427387904L)) {
                return (TabLayout.Tab) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f4ea066419a25ed9bb371d646fecdd79");
            } else if (tabInfo != null && tab != null) {
                // Tags each tab with its TabInfo tabId, so a listener can identify the tab without
                // relying on its index.
                tab.setTag(tabInfo.tabId);
                // An existing custom view is reused, so calling configureTab again for the same
                // tab does not inflate a second view.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.wm_sc_order_list_custom_tab_item_view);
                }
                View customView = tab.getCustomView();
                TextView tabTV = customView.findViewById(R.id.tab_item_text);
                // Bubble state comes from tabBubbleFlags at build time; a null array or a position
                // beyond its length shows no bubble.
                if (tabBubbleFlags != null && position < tabBubbleFlags.length && tabBubbleFlags[position]) {
                    customView.findViewById(R.id.iv_bubble).setVisibility(View.VISIBLE);
                } else {
                    customView.findViewById(R.id.iv_bubble).setVisibility(View.GONE);
                }
                if (tabTV != null) {
                    tabTV.setText(tabInfo.title);
                    // Records this tab's text view in the inherited tabViews map alongside its
                    // tab.
                    this.tabViews.put(tab, tabTV);
                    if (viewPager != null) {
                        // The tab matching the ViewPager's current item gets selectedColor; if
                        // viewPager is null the text color is left unchanged.
                        if (position == viewPager.getCurrentItem()) {
                            tabTV.setTextColor(this.selectedColor);
                        } else {
                            tabTV.setTextColor(this.unselectedColor);
                        }
                    }
                }
                return tab;
            } else {
                // A null tab or tabInfo is returned untouched, with no tag or custom view applied.
                return tab;
            }
        }
    }

    private SCTitleWithIndicator3 newInstance(ViewGroup indicatorContainer, ViewPager viewPager, TabLayout.OnTabSelectedListener listener) {
        Object[] objArr = new Object[]{indicatorContainer, viewPager, listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0069f285fd81f98a473b0e5d416d55ba", 4611686018427387904L)) {
            return (SCTitleWithIndicator3) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0069f285fd81f98a473b0e5d416d55ba");
        }
        // Assigns the indicator field as well as returning it, so the field points to the new
        // strip even before setTabTitles stores the result.
        indicator = new SCTitleWithIndicator3(indicatorContainer.getContext());
        indicatorContainer.addView(indicator, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Scrolling is turned off, so every tab has to fit in the container's width.
        indicator.setEnableScroll(false);
        indicator.setBackgroundColor(Color.WHITE);
        indicator.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.wm_sg_color_5BC227));
        // Tabs share the width evenly.
        indicator.getTabLayout().setTabGravity(TabLayout.GRAVITY_FILL);
        // Runs after the tab layout is configured; the 1.5dp line height it allows for matches the
        // indicator height set on the next line.
        indicator.resizeIndicatorContainer();
        indicator.setIndicatorHeight(DensityUtil.dp2px(indicatorContainer.getContext(), 1.5f));
        indicator.setIndicatorWidth(DensityUtil.dp2px(indicatorContainer.getContext(), 15.0f));
        indicator.setTextColors(Color.parseColor("#666666"), Color.parseColor("#333333"));
        // The listener is added before setupWithViewPager, so it is already registered when the
        // pager binds to the tabs.
        if (indicator.getTabLayout() != null) {
            indicator.getTabLayout().addOnTabSelectedListener(listener);
        }
        indicator.setupWithViewPager(viewPager);
        return indicator;
    }
}
