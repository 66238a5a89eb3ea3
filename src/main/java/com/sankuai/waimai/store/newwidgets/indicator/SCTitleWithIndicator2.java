/*
 * A header widget that pairs a TabLayout with an IndicateView and can be driven by a ViewPager.
 * initView looks up both views and registers this object as the tab listener and as the
 * indicator's percentage listener; setupWithViewPager then binds a pager, and setTabData gives the
 * existing tabs custom text views, which it records in tabViews. As the pager scrolls, offsets go
 * to the indicator, and its percentage callbacks blend the text colors of the two tabs involved.
 * Selecting a tab bolds and recolors its text. A jump of more than one position sets fromTabClick,
 * so the indicator jumps rather than slides until the pager goes idle.
 */
package com.sankuai.waimai.store.newwidgets.indicator;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.base.BaseCustomFrameLayout;
import com.sankuai.waimai.store.newwidgets.indicator.common.IndicateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SCTitleWithIndicator2 extends BaseCustomFrameLayout implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener, IndicateView.OnPercentageListener {
    public static ChangeQuickRedirect patchRedirect;
    protected TabLayout tabLayout;
    protected IndicateView indicateView;
    //ViewPager，当和TabLayout绑定后，成员变量才非空
    private ViewPager viewPager;

    //与TabLayout绑定的数据源
    private List<TabInfo> tabInfos;

    //Tab与其文本视图的对应关系
    protected Map<TabLayout.Tab, TextView> tabViews;

    //未选中Tab文本颜色
    protected int unselectedColor = Color.BLACK;
    //选中Tab文本颜色
    protected int selectedColor = Color.BLACK;

    //当前页选中页
    private int currentPosition = 0;
    /**
     * Last state passed to onPageScrollStateChanged, kept to detect a drag that interrupts a
     * settling scroll.
     */
    private int scrollState = 0;

    //是否是从Tab点击切换
    private boolean fromTabClick = false;

    /**
     * Reused for every color blend in onPercentageChanged.
     */
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public SCTitleWithIndicator2(@NonNull Context context) {
        super(context);
        tabInfos = new ArrayList<>();
        tabViews = new HashMap<>();
    }

    public SCTitleWithIndicator2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabInfos = new ArrayList<>();
        tabViews = new HashMap<>();
    }

    /**
     * 必须，设置TabLayout布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.wm_sc_title_with_indicator_container2;
    }

    @Override
    public final View initView(View view) {
        tabLayout = (TabLayout) findView(R.id.wm_sc_tablayout);
        // Registered here so selection changes recolor text even before any pager is bound.
        tabLayout.addOnTabSelectedListener(this);
        indicateView = (IndicateView) findView(R.id.wm_sc_indicator);
        indicateView.setupWithTabLayout(tabLayout);
        //indicator滑动时渐变Tab文本颜色
        indicateView.setOnPercentageListener(this);
        return view;
    }

    public void setEnableScroll(boolean enableScroll) {

        // Fixed mode fits all tabs into the width; scrollable mode lets them overflow and scroll.
        tabLayout.setTabMode(enableScroll ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
    }

    public void setIndicatorColor(int color) {
        indicateView.setColor(color);
    }


    /**
     * Needs initView to have run, since it uses tabLayout. Call setTabData after this, because
     * TabLayout rebuilds its tabs from the pager adapter here.
     */
    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        // Kept so configureTab and onPageScrollStateChanged can read the pager's current item.
        this.viewPager = viewPager;
    }

    public void setTabData(List<TabInfo> tabInfos) {
        // The caller's list is copied into the field, so later changes to that list do not reach
        // this view; null gives an empty list.
        this.tabInfos.clear();
        if (tabInfos != null) {
            this.tabInfos.addAll(tabInfos);
        }
        // Cleared because the tab objects may have changed; stale keys would keep old text views
        // alive.
        tabViews.clear();
        int tabCount = this.tabInfos.size();
        int tabNumbers = tabLayout.getTabCount();
        // Only the first min(tab count, data count) tabs are configured. With 5 tabs and 3 infos,
        // tabs 3 and 4 keep their default views, are missing from tabViews, and are skipped by
        // every color update.
        for (int i = 0; i < tabNumbers && i < tabCount; i++) {
            if (this.tabInfos.get(i) != null) {
                TabLayout.Tab tabLayout = this.tabLayout.getTabAt(i);
                //改变tabLayout的内容布局
                configureTab(i, tabLayout, this.tabInfos.get(i));

            }
        }

        //当TabData中Tab有长度变化，先重新布局，后更新Indicator
        post(new Runnable() {
            @Override
            public void run() {
                indicateView.refresh();
            }
        });
    }

    /**
     * Moves only the indicator; the selected tab and the currentPosition field stay unchanged.
     */
    public void setCurrentPosition(int currentPosition) {
        indicateView.setCurrentPosition(currentPosition);
    }

    public void setIndicatorHeight(int indicatorHeight) {
        indicateView.setHeight(indicatorHeight);
    }

    /**
     * 设置指示指定宽度
     */
    public void setIndicatorWidth(int indicatorWidth) {
        indicateView.setWidth(indicatorWidth);
    }

    /**
     * 设置Tab文本色
     *
     * @param unselectedColor 普通色
     * @param selectedColor   选中色
     */
    public final void setTextColors(int unselectedColor, int selectedColor) {
        // Existing text views keep their colors until the next selection, scroll or configureTab
        // call.
        this.unselectedColor = unselectedColor;
        this.selectedColor = selectedColor;
    }

    /**
     * 获取底层TabLayout
     */
    @NonNull
    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public int getInnerMeasureWidth() {
        return indicateView.getInnerMeasureWidth();
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        TextView textView = tabViews.get(tab);
        if (textView != null) {
            textView.setTextColor(selectedColor);
            textView.getPaint().setFakeBoldText(true);
        }
        //当indicator跨度大于1个view时，采用跳动切换动画，反之采用滑动动画
        if (Math.abs(currentPosition - tab.getPosition()) > 1) {
            fromTabClick = true;
            currentPosition = tab.getPosition();
            indicateView.setCurrentPosition(tab.getPosition());
        } else {
            fromTabClick = false;
        }
        // The result is null-checked, so a tab with no matching info is simply not marked.
        TabInfo tabInfo = CollectionUtils2.getSafely(tabInfos, tab.getPosition());
        if (tabInfo != null) {
            tabInfo.highlighted = true;
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = tabViews.get(tab);
        if (textView != null) {
            textView.setTextColor(unselectedColor);
            textView.getPaint().setFakeBoldText(false);
        }
        TabInfo tabInfo = CollectionUtils2.getSafely(tabInfos, tab.getPosition());
        if (tabInfo != null) {
            tabInfo.highlighted = false;
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * 可根据实际业务替换TabLayout.Tab内容布局
     *
     * @param position 索引
     * @param tab      TabLayout.Tab对象
     * @param tabInfo  TabInfo对象
     * @return TabLayout.Tab
     */
    public TabLayout.Tab configureTab(int position, TabLayout.Tab tab, TabInfo tabInfo) {
        if (tabInfo != null && tab != null) {
            // The tab id is stored as the tab's tag so callers can identify tabs without the data
            // list.
            tab.setTag(tabInfo.tabId);
            tab.setCustomView(R.layout.wm_sc_tab_item_view);
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_text);
            if (textView != null) {
                textView.setText(tabInfo.title);
                tabViews.put(tab, textView);
                // With no pager bound yet, no color is set and the layout's default text color
                // stays.
                if (viewPager != null) {
                    if (position == viewPager.getCurrentItem()) {
                        textView.setTextColor(selectedColor);
                    } else {
                        textView.setTextColor(unselectedColor);
                    }
                }
            }
        }
        return tab;
    }

    @Override
    public final void onPercentageChanged(float percentage, int startPosition, int endPosition) {
        TabLayout.Tab startTabView = this.tabLayout.getTabAt(startPosition);
        TabLayout.Tab endTabView = this.tabLayout.getTabAt(endPosition);
        // Either tab may be missing or lack a recorded text view (see setTabData), in which case
        // nothing is recolored.
        if (startTabView != null && endTabView != null) {
            TextView startFront = tabViews.get(startTabView);
            TextView endEdit = tabViews.get(endTabView);
            if (startFront != null && endEdit != null) {
                // At percentage 0 the start tab has the selected color and the end tab the
                // unselected one. At 1 they are swapped, and 0.5 gives the midpoint color for
                // both.
                int startTextColor = (int) argbEvaluator.evaluate(percentage, selectedColor, unselectedColor);
                int endTextColor = (int) argbEvaluator.evaluate(percentage, unselectedColor, selectedColor);
                startFront.setTextColor(startTextColor);
                endEdit.setTextColor(endTextColor);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // fromTabClick tells the indicator to jump instead of following the scroll offset.
        indicateView.syncScroll(fromTabClick, positionOffset, position);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The page is committed as current when scrolling stops, or when a new drag interrupts
        // settling. This is skipped after a multi-tab jump, because onTabSelected already set the
        // position.
        if (state == ViewPager.SCROLL_STATE_IDLE || (scrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_DRAGGING)) {
            if (viewPager != null && !fromTabClick) {
                currentPosition = viewPager.getCurrentItem();
                indicateView.setCurrentPosition(currentPosition);
            }
        }
        scrollState = state;
        //因为可能中途会执行onTabUnselected和 onTabSelected，所以在滚动未中断时，不修改属性值
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            fromTabClick = false;
        }

    }
}
