/*
 * Shows a horizontal row of tabs with gradient pill indicators behind them, and shrinks the bar
 * between an expanded and a collapsed height as a collapse progress moves from 0 to 1. setTabs
 * wraps each supplied view in a TabView and adds it. setCurrentTab marks the selection and scrolls
 * a HorizontalScrollView parent to center the tab; when the bar is fully collapsed, it also
 * animates the selected pill sliding from the old tab to the new one. onLayout creates the two
 * GradientDrawables, and setCollapseProgress and onDraw do nothing until that has happened. Clicks
 * reach the TabSwitchListener only while no slide runs and progress is near 0 or 1.
 */
package com.meituan.android.common.ui.elastictabbar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.sankuai.meituan.flashbuy.R;

import java.util.List;

public class MtElasticTabBar extends LinearLayout {

    /**
     * Pixel sizes of 1dp and 2dp. DP1 is the smallest corner radius, and DP2 is the largest
     * vertical inset of the selected pill, reached at full collapse.
     */
    private float DP1, DP2;

    private GradientDrawable normalIndicator;

    private GradientDrawable selectedIndicator;

    private TabSwitchListener tabSwitchListener;

    /**
     * Old tab's left minus new tab's left. onDraw scales it by selectedBgProgress, so the pill
     * starts over the old tab and ends over the new one.
     */
    private int selectedBgXDelta;

    /**
     * Old tab's content width minus the new tab's, both measured at progress 1.
     */
    private int selectedBgWidthDelta;

    /**
     * Runs from 1 to 0 during the slide animation; at 0 the pill sits exactly on the current tab.
     */
    private float selectedBgProgress;

    /**
     * Heights in pixels, excluding padding; they are interpolated by setCollapseProgress.
     */
    private int collapsedHeight;

    private int expandedHeight;

    private int tabCount;

    /**
     * Fixed width of each tab when there are 5 or more tabs; with fewer, the tabs share the width
     * equally through weights.
     */
    private int normalTabWidth;

    private int tabGap;

    private int[] selectedColors;

    private int[] normalColors;

    private boolean centerWithAnimation;

    /**
     * Centering request saved by centerView when the tab is not laid out yet, and replayed in
     * onLayout.
     */
    private View viewToBeCentered;

    /**
     * -1 means no tab is selected.
     */
    private int currentTab;

    /**
     * Collapse progress: 0 is expanded and 1 is collapsed.
     */
    private float progress;

    /**
     * Non-null while a slide animation runs; tab clicks are ignored during that time.
     */
    private Animator selectedBgAnimator;

    private int previousTab;

    /**
     * Posted after a height change, because editing the layout params alone does not trigger a new
     * layout pass.
     */
    private Runnable requestLayoutRunnable;

    public MtElasticTabBar(Context context) {
        this(context, null);
    }

    public MtElasticTabBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Sets the built-in defaults first, then overrides them with any XML attributes.
     */
    public MtElasticTabBar(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        collapsedHeight = 0;
        expandedHeight = 0;
        normalTabWidth = 0;
        tabGap = 0;
        selectedColors = new int[]{Color.RED, Color.RED};
        normalColors = new int[]{Color.LTGRAY, Color.LTGRAY};

        centerWithAnimation = true;
        viewToBeCentered = null;
        currentTab = -1;
        progress = 0f;

        this.requestLayoutRunnable = new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        };

        setOrientation(HORIZONTAL);
        setWillNotDraw(false);

        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.expand_height,
                R.attr.collapse_height,
                R.attr.normal_tab_width,
                R.attr.tab_gap,
                R.attr.select_color_start,
                R.attr.select_color_end,
                R.attr.normal_color_start,
                R.attr.normal_color_end
        }, defStyleAttr, 0);

        DP1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
        DP2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);

        tabGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, displayMetrics);
        expandedHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, displayMetrics);
        collapsedHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, displayMetrics);
        normalTabWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, displayMetrics);

        // Each index refers to the position in the attribute array above; for example, index 3 is
        // tab_gap and index 0 is expand_height.
        if (typedArray != null) {
            tabGap = typedArray.getDimensionPixelSize(3, tabGap);
            expandedHeight = typedArray.getDimensionPixelSize(0, expandedHeight);
            collapsedHeight = typedArray.getDimensionPixelSize(1, collapsedHeight);
            selectedColors[0] = typedArray.getColor(4, selectedColors[0]);
            selectedColors[1] = typedArray.getColor(5, selectedColors[1]);
            normalColors[0] = typedArray.getColor(6, normalColors[0]);
            normalColors[1] = typedArray.getColor(7, normalColors[1]);
            normalTabWidth = typedArray.getDimensionPixelSize(2, normalTabWidth);
            typedArray.recycle();
        }
    }

    /**
     * A null or empty list is ignored and leaves the current tabs in place. Otherwise all children
     * are replaced and the selection is cleared, so setCurrentTab must be called again.
     */
    public void setTabs(List<View> tabs, @IdRes int titleId) {
        if (tabs == null || tabs.isEmpty()) return;
        tabCount = tabs.size();
        removeAllViews();
        currentTab = -1;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            // With fewer than 5 tabs the bar fills its parent. With 5 or more it wraps its
            // content, so it can grow wider than a scrolling parent.
            layoutParams.width = tabCount < 5 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        for (int i = 0; i < tabCount; i++) {
            final int id = i;
            final View tab = tabs.get(i);
            TabView tabView = new TabView(getContext());
            tabView.setResource(tab, titleId);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks pass only when no slide runs and progress is within 0.1 of either
                    // end, so a half-collapsed bar ignores taps.
                    if (tabSwitchListener != null && selectedBgAnimator == null && (Math.abs(progress) < 0.1f || Math.abs(progress) > 0.9f)) {
                        tabSwitchListener.onTabClick(id, v);
                    }
                }
            });
            LayoutParams lp;
            if (tabCount < 5) {
                lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                lp.weight = 1.0f;
            } else {
                lp = new LayoutParams(normalTabWidth, LayoutParams.WRAP_CONTENT);
            }
            // The gap goes before the second and later tabs only, because getChildCount counts the
            // tabs already added.
            if (getChildCount() > 0 && tabGap > 0) {
                lp.leftMargin = tabGap;
            }
            addView(tabView, lp);
        }

    }

    public void setTabSwitchListener(TabSwitchListener tabSwitchListener) {
        this.tabSwitchListener = tabSwitchListener;
    }

    /**
     * Out-of-range indexes and the already-selected tab are ignored.
     */
    public void setCurrentTab(int tab) {
        if (tab < 0 || tab >= tabCount || tab == currentTab) return;

        if (currentTab != -1) {
            View previousView = getChildAt(currentTab);
            previousView.setSelected(false);
        }
        this.previousTab = currentTab;
        this.currentTab = tab;

        TabView tabView = (TabView) getChildAt(currentTab);
        tabView.setSelected(true);
        // Scrolling is animated only when there was an earlier selection; the first selection
        // jumps straight to place.
        centerView(tabView, previousTab != -1);

        // The pill slides only when switching from an existing selection while fully collapsed. In
        // every other case it is simply redrawn at the new tab.
        if (previousTab == -1 || progress != 1) {
            invalidate();
        } else {
            TabView oldTab = (TabView) getChildAt(previousTab);
            // Widths are measured at progress 1, because this branch runs only when the bar is
            // collapsed.
            int widthX2 = oldTab.getContentWidth(1, tabCount)
                    - tabView.getContentWidth(1, tabCount);
            selectedBgWidthDelta = widthX2;
            selectedBgXDelta = oldTab.getLeft() - tabView.getLeft();

            // At value 1, onDraw puts the pill at the new left plus (old left − new left), which
            // is the old left. The pill is then as wide as the old content. For example, with old
            // content 80 and new content 60, the delta is 20, so the width is 60 + 20.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0f);
            valueAnimator.addUpdateListener(animatorUpdateListener);
            valueAnimator.setDuration(150);
            valueAnimator.addListener(animatorListener);
            valueAnimator.start();
        }
    }

    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            selectedBgProgress = (float) animation.getAnimatedValue();
            invalidate();
        }
    };

    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            selectedBgAnimator = animation;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Clears the reference only if it still belongs to this animator, so a finished older
            // animation cannot clear a newer one.
            if (selectedBgAnimator == animation) {
                selectedBgAnimator = null;
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (selectedBgAnimator == animation) {
                selectedBgAnimator = null;
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            selectedBgAnimator = animation;
        }
    };

    /**
     * Does nothing for values outside 0..1, for an unchanged value, or before the first layout.
     * Because of that last check, layout params are already present when they are read below.
     */
    public void setCollapseProgress(float progress) {
        if (progress < 0 || progress > 1 || this.progress == progress || selectedIndicator == null || normalIndicator == null)
            return;
        // Corner radius grows from DP1 to half the height. For example, with height 100 and DP1 3,
        // progress 0.5 gives 3 + 47 × 0.5 = 26.5.
        float corner = DP1 + (getHeight() / 2 - DP1) * progress;
        selectedIndicator.setCornerRadius(corner);
        normalIndicator.setCornerRadius(corner);
        // The unselected backgrounds fade from alpha 255 at progress 0 to 0 at progress 0.3. For
        // example, progress 0.15 gives alpha 127.
        normalIndicator.setAlpha((int) (255 * (progress > 0.3f ? 0f : (1 - progress / 0.3f))));
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof TabView) {
                TabView tabView = (TabView) view;
                tabView.setCollapseProgress(progress);
            }
        }
        // Height is interpolated linearly and padding is added. For example, expanded 165 and
        // collapsed 105 at progress 0.5 give 135 plus padding.
        getLayoutParams().height = (int) (getPaddingTop() + getPaddingBottom() + expandedHeight
                - ((float) expandedHeight - collapsedHeight) * progress);
        post(requestLayoutRunnable);
        this.progress = progress;
    }

    /**
     * Moves progress to the nearer end: values below 0.5 go to 0, and 0.5 or more go to 1.
     */
    public void resetSmoothly() {
        final float curProgress = progress;
        final float deltaProgress = curProgress < 0.5f ? -curProgress : (1 - curProgress);
        if (Math.abs(deltaProgress) > 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, Math.abs(deltaProgress));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Uses the animated fraction (0..1), clamped at the ends. For example, from
                    // 0.7 the values become 0.9 at fraction 0.2 and then stay at 1 from fraction
                    // 0.3 on.
                    float value = animation.getAnimatedFraction();
                    if (deltaProgress >= 0) {
                        setCollapseProgress(curProgress + value > 1 ? 1 : (curProgress + value));
                    } else {
                        setCollapseProgress(curProgress - value < 0 ? 0 : (curProgress - value));
                    }
                }
            });
            valueAnimator.setDuration(500);
            valueAnimator.start();
        }
    }

    /**
     * 仅当viewToBeCentered是本TabBar的直接子view、tab数不少于5且父view为HorizontalScrollView时才居中；
     * 尚未布局时记下，待onLayout后再居中
     */
    public void centerView(View viewToBeCentered, boolean animation) {
        if (viewToBeCentered.getParent() != this || tabCount < 5) return;
        ViewParent viewParent = getParent();
        if (!(viewParent instanceof HorizontalScrollView)) {
            return;
        }
        if (!ViewCompat.isLaidOut(viewToBeCentered)) {
            this.viewToBeCentered = viewToBeCentered;
            this.centerWithAnimation = animation;
            return;
        }
        HorizontalScrollView hostView = (HorizontalScrollView) viewParent;
        // Aligns the tab's midpoint with the host's midpoint. For example, a tab spanning 600–760
        // in a 400-wide host gives center 680 and scrollX 480.
        int tabCenter = (viewToBeCentered.getLeft() + viewToBeCentered.getRight()) / 2;
        int newScrollX = tabCenter - hostView.getWidth() / 2;
        if (animation) {
            hostView.smoothScrollTo(newScrollX, getScrollY());
        } else {
            hostView.scrollTo(newScrollX, getScrollY());
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The radius is recomputed here because the height changes as the bar collapses.
        float corner = DP1 + (getHeight() / 2 - DP1) * progress;
        if (normalIndicator == null) {
            normalIndicator = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    normalColors);
        }
        normalIndicator.setCornerRadius(corner);
        if (selectedIndicator == null) {
            selectedIndicator = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    selectedColors);
        }
        selectedIndicator.setCornerRadius(corner);

        // Carries out a centering request that was saved before this tab had been laid out.
        if (viewToBeCentered != null) {
            centerView(viewToBeCentered, centerWithAnimation);
            viewToBeCentered = null;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is painted until a tab is selected and the drawables exist.
        if (currentTab != -1 && selectedIndicator != null && normalIndicator != null) {
            for (int i = 0, count = getChildCount(); i < count; i++) {
                if (i == currentTab) {
                    TabView tabView = (TabView) getChildAt(i);
                    int padding = (int) (DP2 * progress);
                    // The pill is centered in its tab. Its width is the content width at the
                    // current progress plus the animated width delta.
                    int xPadding = (int) ((tabView.getWidth() - tabView
                            .getContentWidth(progress, tabCount) - selectedBgWidthDelta
                            * selectedBgProgress) / 2);
                    int xDelta = (int) (selectedBgXDelta * selectedBgProgress);
                    selectedIndicator.setBounds(xPadding + tabView.getLeft() + xDelta,
                            tabView.getTop() + padding,
                            tabView.getRight() - xPadding + xDelta,
                            tabView.getBottom() - padding);
                    selectedIndicator.draw(canvas);
                } else if (progress < 0.3f) {
                    TabView tabView = (TabView) getChildAt(i);
                    normalIndicator.setBounds(tabView.getLeft(), tabView.getTop(),
                            tabView.getRight(), tabView.getBottom());
                    normalIndicator.draw(canvas);
                }
            }
        }
        // The base drawing runs afterwards, so the tab contents appear above the indicators.
        super.onDraw(canvas);
    }

    /**
     * Tab数量
     */
    public int getTabCount() {
        return tabCount;
    }

    /**
     * 当前折叠进度
     */
    public float getProgress() {
        return progress;
    }

    /**
     * 折叠状态高度
     */
    public int getCollapsedHeight() {
        // Includes padding, as setCollapseProgress does.
        return collapsedHeight + getPaddingTop() + getPaddingBottom();
    }

    /**
     * 展开状态高度
     */
    public int getExpandedHeight() {
        return expandedHeight + getPaddingTop() + getPaddingBottom();
    }

    /**
     * 当前是否折叠状态
     */
    public boolean isCollapsed() {
        // Exact comparison: it is true only when progress was set to exactly 1, for example by the
        // clamping in resetSmoothly.
        return progress == 1;
    }

    /**
     * TabBar点击后切换TabView回调
     */
    public interface TabSwitchListener {
        /**
         * index is the position from the list given to setTabs, and tabView is the TabView wrapper
         * that was clicked.
         */
        void onTabClick(int index, View tabView);
    }

}
