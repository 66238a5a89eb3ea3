/*
 * Tab title strip that pairs an SCTabLayout with an IndicateView underline and enlarges the
 * selected tab's text as a linked ViewPager scrolls. bindViews finds both views and ties the
 * indicator to the tabs; setupWithViewPager links the pager and the tabs; setTabData then gives
 * each existing tab a custom TextView, recorded in tabViews for the callbacks to style.
 * Page-scroll callbacks move the indicator and interpolate text size between lastPosition and the
 * neighbouring tab. Tab-select callbacks set colours and detect jumps of more than one tab, which
 * suppress interpolation until the pager goes idle.
 */
package com.sankuai.waimai.store.newwidgets.indicator;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.waimai.store.base.BaseCustomFrameLayout;
import com.sankuai.waimai.store.newwidgets.indicator.common.IndicateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带指示点的标题
 */
public class SCTitleWithIndicator extends BaseCustomFrameLayout implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect redirect;
    private IndicateView indicator;
    /**
     * Assigned in bindViews; most methods use it without a null check, so bindViews must have run
     * first.
     */
    private SCTabLayout tabLayout;
    private int unselectedColor;        //文字未选择颜色
    private int selectedColor;
    private int indicatorColor;
    /**
     * Sizes are in sp: TextView.setTextSize(float) uses sp by default, and updateTabTextSize
     * multiplies them by scaledDensity.
     */
    private int unselectedTextSize;
    private int selectedTextSize;
    /**
     * Selected minus unselected size (18 - 14 = 4 with the defaults), scaled by the scroll
     * fraction in updateTabTextSize; it must be recomputed whenever either size changes.
     */
    private int textSizeDelta;
    /**
     * Baseline for scroll interpolation, moved only when the pager settles or a jump selects a
     * tab.
     */
    private int lastPosition;        //上一个选中的position
    private boolean animateEnabled;  //是否进行动画
    /**
     * Keeps the previous ViewPager state so that a settling-to-dragging change (2 then 1) can be
     * recognised.
     */
    private int scrollState;         //滑动的状态，0,1,2
    /**
     * Set by a selection more than one tab away and cleared when the pager reports idle; while it
     * is set, onPageScrolled skips text-size interpolation and the indicator is told a jump is
     * under way.
     */
    private boolean tabJumping;      //是否发生跳跃
    private ViewPager viewPager;
    private List<TabInfo> tabInfos;
    /**
     * Maps each tab to the TextView inside its custom view; only setTabData fills it, so tabs
     * without data get no styling from the callbacks.
     */
    private Map<TabLayout.Tab, TextView> tabViews;
    /**
     * Last tab whose text was styled unselected; a later jump selection shrinks its text back to
     * the unselected size. setTabData clears it.
     */
    private TabLayout.Tab pendingTab;  //待处理的tab

    /**
     * Sets the default colours and sizes. The same defaults are repeated in the three-argument
     * constructor, so a change must be made in both.
     */
    public SCTitleWithIndicator(Context context) {
        super(context);

        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // When PatchProxy accepts the call, accessDispatch handles it and the defaults below are
        // not applied here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c76346084438545792e2e430ff4adb5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c76346084438545792e2e430ff4adb5");
            return;
        }
        tabInfos = new ArrayList<>();
        tabViews = new HashMap<>();
        unselectedColor = Color.parseColor("#CC333333");
        selectedColor = Color.parseColor("#333333");
        indicatorColor = Color.parseColor("#333333");
        unselectedTextSize = 14;
        selectedTextSize = 18;
        textSizeDelta = selectedTextSize - unselectedTextSize;
        lastPosition = 0;
        animateEnabled = true;
        scrollState = 0;
        tabJumping = false;
        pendingTab = null;
    }

    public SCTitleWithIndicator(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "321dd4b10c33ede4be6de9d19976eee4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "321dd4b10c33ede4be6de9d19976eee4");
            return;
        }
        tabInfos = new ArrayList<>();
        tabViews = new HashMap<>();
        unselectedColor = Color.parseColor("#CC333333");
        selectedColor = Color.parseColor("#333333");
        indicatorColor = Color.parseColor("#333333");
        unselectedTextSize = 14;
        selectedTextSize = 18;
        textSizeDelta = selectedTextSize - unselectedTextSize;
        lastPosition = 0;
        animateEnabled = true;
        scrollState = 0;
        tabJumping = false;
        pendingTab = null;
    }

    /**
     * Looks up the tab layout and the indicator, registers this object for tab-selection events,
     * and gives the indicator a fixed colour and a size of 3dp by 20dp, converted to pixels. It
     * returns the given view unchanged.
     */
    @Override
    public final View bindViews(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d2d467b451d4e7aba0a191714ad3bbf", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d2d467b451d4e7aba0a191714ad3bbf");
        }
        tabLayout = (SCTabLayout) findView(R.id.wm_sc_tablayout);
        tabLayout.addOnTabSelectedListener(this);
        indicator = (IndicateView) findView(R.id.wm_sc_indicator);
        indicator.setHeight(DensityUtil.dp2px(context, 3.0f));         //指示点高度
        indicator.setColor(indicatorColor);    //指示点颜色
        indicator.setupWithTabLayout(tabLayout);
        indicator.setWidth(DensityUtil.dp2px(context, 20.0f));         //指示点宽度
        return view;
    }

    /**
     * true selects TabLayout scrollable mode (0); false selects fixed mode (1), where the tabs
     * share the width.
     */
    public void setEnableScroll(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ced0213f11b320198e9b5e6666fd3f62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ced0213f11b320198e9b5e6666fd3f62");
        } else {
            tabLayout.setTabMode(z ? 0 : 1);
        }
    }

    /**
     * TabLayout builds its tabs from the pager's adapter, and this object receives page events.
     * The pager is kept so that setTabData and the scroll-state handler can read its current item.
     * setTabData should run afterwards, because it styles only tabs that already exist.
     */
    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        Object[] objArr = {viewPager};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1255a7fb1ae2f19c7139b7b9abd932a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f1255a7fb1ae2f19c7139b7b9abd932a");
            return;
        }
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        this.viewPager = viewPager;
    }

    /**
     * Replaces the tab data and rebuilds tabViews. Each index present in both the list and the tab
     * layout gets its id as the tab tag, a custom item view and its title, styled as selected when
     * it equals the pager's current item. Surplus entries on either side are ignored: with 5 infos
     * and 3 tabs, only tabs 0 to 2 are styled.
     */
    public void setTabData(List<TabInfo> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ca7270cdcf80d4ca614a2c6291cf7060", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ca7270cdcf80d4ca614a2c6291cf7060");
            return;
        }
        this.tabInfos.clear();
        this.pendingTab = null;
        // A null list leaves tabInfos empty, so the loop below styles no tab.
        if (list != null) {
            this.tabInfos.addAll(list);
        }

        this.tabViews.clear();                                 //清空原有的
        int size = tabInfos.size();                            //获取tab集合的size
        int tabCount = tabLayout.getTabCount();                //获取tabLayout中tab的个数
        for (int i = 0; i < tabCount && i < size; i++) {
            if (tabInfos.get(i) != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                TabInfo tabInfo = tabInfos.get(i);

                // A per-tab PatchProxy guard; if it accepts the call, this tab is not configured
                // here.
                Object[] objArr2 = {Integer.valueOf(i), tab, tabInfo};
                ChangeQuickRedirect changeQuickRedirect2 = redirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "9849aeca693bdbe00b47f4c5e70ce001", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "9849aeca693bdbe00b47f4c5e70ce001");
                } else if (tabInfo != null && tab != null) {
                    tab.setTag(tabInfo.tabId);
                    tab.setCustomView(R.layout.wm_sc_tab_item_view);     //设置container布局
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_text);

                    if (textView != null) {
                        textView.setText(tabInfo.title);    //设置文字内容
                        tabViews.put(tab, textView);
                        // With no linked pager, the text keeps the size and colour from the item
                        // layout until a selection callback changes them.
                        if (viewPager != null) {
                            if (i == viewPager.getCurrentItem()) {
                                textView.setTextSize(selectedTextSize);
                                textView.setTextColor(selectedColor);
                            } else {
                                textView.setTextSize(unselectedTextSize);
                                textView.setTextColor(unselectedColor);
                            }
                        }
                    }

                }
            }
        }
        // Posted to the view's queue, so the indicator refreshes on a later pass rather than
        // during this call.
        post(new Runnable() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = redirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9585bbb07ed9baa2a46d006010d1cd7b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9585bbb07ed9baa2a46d006010d1cd7b");
                    return;
                }
                SCTitleWithIndicator.this.indicator.refresh();
            }
        });
    }

    /**
     * Moves only the indicator; lastPosition, the tab selection and the text styling are left
     * unchanged.
     */
    public void setCurrentPosition(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0fa0be337096c66c1efe1130ddf87f41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0fa0be337096c66c1efe1130ddf87f41");
        } else {
            indicator.setCurrentPosition(i);
        }
    }

    /**
     * The stored value is what bindViews applies. The indicator is set only in bindViews, so
     * calling this before bindViews would dereference null.
     */
    public void setIndicatorColor(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "767d1826f4dd4138f73c565696acdcd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "767d1826f4dd4138f73c565696acdcd7");
            return;
        }
        this.indicatorColor = i;
        indicator.setColor(i);
    }

    /**
     * Passed straight to the indicator, in the same pixel unit as the dp2px value bindViews uses.
     */
    public void setIndicatorHeight(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4316576095d2ca3ed8265f321e2b1a3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4316576095d2ca3ed8265f321e2b1a3c");
        } else {
            indicator.setHeight(i);
        }
    }

    /**
     * Gives the selected and unselected states the same size, which makes textSizeDelta 0, so
     * scroll interpolation holds text at one size. Existing TextViews are not resized here; only
     * an invalidation is posted.
     */
    public void setTextSize(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fe239cbce2252ff81c09f4a161fae867", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fe239cbce2252ff81c09f4a161fae867");
            return;
        }

        // A second PatchProxy guard, given the same size for both states, may handle the
        // assignment instead.
        Object[] objArr2 = {i, i};
        ChangeQuickRedirect changeQuickRedirect2 = redirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "cb08868d0bffb935135baa7ea3897509", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "cb08868d0bffb935135baa7ea3897509");
            return;
        }
        this.unselectedTextSize = i;
        this.selectedTextSize = i;
        this.textSizeDelta = selectedTextSize - unselectedTextSize;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public TabLayout getTabLayout() {
        return this.tabLayout;
    }

    /**
     * Passes every scroll tick to the indicator, then shares text size between the settled tab and
     * its neighbour. i is the left page and f the offset toward i+1. When lastPosition equals i,
     * the scroll goes toward the next page: the old tab gets 1-f and the next gets f. Otherwise
     * the scroll comes back from i+1, which gets f, while tab i gets 1-f. Example: lastPosition 2,
     * i 1, f 0.25 gives tab 2 size 14+4×0.25 = 15 sp and tab 1 size 17 sp.
     */
    @Override
    public void onPageScrolled(int i, float f, int i2) {
        Object[] objArr = {Integer.valueOf(i), Float.valueOf(f), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "32775da3d0ddd134579c3e62e74798c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "32775da3d0ddd134579c3e62e74798c6");
            return;
        }
        indicator.syncScroll(tabJumping, f, i);
        // Offsets at or below 1e-5, or equal to 1, are skipped, so a settled page never resizes
        // text; during a jump, onTabSelected sets the sizes instead.
        if (animateEnabled && !tabJumping && f > 1.0E-5d && f < 1.0f) {
            if (lastPosition == i) {
                updateTabTextSize(lastPosition, 1.0f - f);      //更新上一个tab文字大小
                updateTabTextSize(i + 1, f);                    //更新即将选择的下一个tab文字大小
            } else {
                updateTabTextSize(lastPosition, f);             //更新上一个tab文字大小
                updateTabTextSize(i, 1.0f - f);                 //更新即将选择的下一个tab文字大小
            }
        }

    }

    /**
     * Selection styling comes from the tab callbacks, so nothing is done here.
     */
    @Override
    public void onPageSelected(int i) {
    }

    /**
     * Moves lastPosition to the pager's current item when scrolling stops (idle, 0) or when the
     * user grabs a settling page (2 then 1), except during a jump. The idle state also ends a
     * jump.
     */
    @Override
    public void onPageScrollStateChanged(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f7706585834345aa7ac8a26e0db76ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f7706585834345aa7ac8a26e0db76ac");
            return;
        }

        if ((i == 0 || (scrollState == 2 && i == 1)) && viewPager != null && !tabJumping) {
            this.lastPosition = viewPager.getCurrentItem();
            indicator.setCurrentPosition(lastPosition);
        }
        // Stored only after the check above, so that the check compares against the previous
        // state.
        this.scrollState = i;
        if (i == 0) {
            this.tabJumping = false;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_sc_title_with_indicator_container;
    }

    /**
     * The selected tab always gets the selected colour. A selection more than one position from
     * lastPosition is a jump: the size is set at once, the indicator snaps to it, and the pending
     * unselected tab is shrunk, because scroll interpolation is skipped. Example: lastPosition 0
     * and tab 3 selected gives |0-3| = 3 > 1. For adjacent selections, sizing is left to
     * onPageScrolled.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab dVar) {
        Object[] objArr = {dVar};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7b90db6d1ee12c61bbc4b6a7cff93bc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7b90db6d1ee12c61bbc4b6a7cff93bc7");
            return;
        }

        TextView textView = tabViews.get(dVar);
        if (textView != null) {
            textView.setTextColor(selectedColor);
        }
        if (Math.abs(this.lastPosition - dVar.getPosition()) > 1) {
            this.tabJumping = true;
            if (textView != null) {
                textView.setTextSize(selectedTextSize);
            }
            // Updated here because the idle handler ignores jumps: tabJumping is still true when
            // it checks.
            this.lastPosition = dVar.getPosition();
            indicator.setCurrentPosition(lastPosition);
            //上一次待处理的tab不为null去掉文字选中效果
            if (!NullCheckUtil.isNull(pendingTab)) {
                TextView pTextView = tabViews.get(pendingTab);
                if (!NullCheckUtil.isNull(pTextView)) {
                    pTextView.setTextSize(unselectedTextSize);
                }
            }
        } else {
            this.tabJumping = false;
        }
    }

    /**
     * Only the colour changes here; the size shrinks through scroll interpolation or, after a
     * jump, through pendingTab. A tab without a TextView never becomes pendingTab.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab dVar) {
        Object[] objArr = {dVar};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bb5b43e79cce9e24e0b3796db30b61c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bb5b43e79cce9e24e0b3796db30b61c8");
            return;
        }

        TextView textView = tabViews.get(dVar);
        if (textView != null) {
            textView.setTextColor(unselectedColor);
            this.pendingTab = dVar;
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab dVar) {
    }

    public void setTabScrollStateChangedListener(SCTabLayout.OnTabScrollStateChangedListener slSlideStateChangeListener) {
        Object[] objArr = {slSlideStateChangeListener};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "486a4b7b603541691627836353caea43", 4611686018427387904L)) {
            // Unlike most setters, this one tolerates an unbound tabLayout and drops the listener
            // in that case.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "486a4b7b603541691627836353caea43");
        } else if (tabLayout != null) {
            tabLayout.setTabScrollStateChangedListener(slSlideStateChangeListener);
        }
    }

    /**
     * Sets tab i to the size that lies fraction f of the way from the unselected to the selected
     * size, in pixels. Indices at or past the tab count are ignored, which covers i+1 on the last
     * page; tabs without a TextView are skipped. The loop makes intermediate setTextSize calls,
     * and the final call always leaves fDesSize.
     */
    private void updateTabTextSize(int i, float f) {

        Object[] objArr = {Integer.valueOf(i), Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aeb368f80e6a40cc360d7c1a03a5dcf6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aeb368f80e6a40cc360d7c1a03a5dcf6");
            return;
        }
        if (i < this.tabLayout.getTabCount()) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(i);
            TextView textView = this.tabViews.get(tab);
            if (textView != null) {
                //当前的逻辑像素密度
                float scaledDensity = getContext().getResources().getDisplayMetrics().scaledDensity;
                float textSize = textView.getTextSize();                //获取当前显示文字的大小

                // Target in pixels: the sp value times scaled density, plus 0.5 for rounding. E.g. f =
                // 0.5 at density 3: (14 + 4 × 0.5) × 3 + 0.5 = 48.5 px.
                float fDesSize = (this.unselectedTextSize + (this.textSizeDelta * 1.0f * f)) * scaledDensity + 0.5f;

                // Number of intermediate calls: the pixel gap halved and truncated. A 6.4 px gap
                // gives 3; a gap under 2 px gives none.
                int steps = (int) (Math.abs(fDesSize - textSize) / 2.0f);

                for (int step = 0; step < steps; step++) {
                    float direction;
                    if (fDesSize > textSize) {
                        direction = 1.0f;
                    } else {
                        direction = -1.0f;
                    }
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize + (step * 2.0f * direction)) * scaledDensity + 0.5f);
                }
                // The final call sets the exact target, however many steps ran.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fDesSize);

            }
        }
    }
}
