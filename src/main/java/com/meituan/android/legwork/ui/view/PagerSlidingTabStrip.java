/*
 * Horizontal scrolling tab row that mirrors a ViewPager's pages and draws an underline that slides
 * beneath the current tab. populateTabs builds one TabHolder per adapter page. It takes the holder
 * from tabProvider when that returns a usable view, otherwise it creates a plain TextView, and it
 * appends each holder to both the tabs list and tabsContainer in page order. PageListener takes
 * pager scroll events, stores the page index and fraction in currentPosition and positionOffset,
 * scrolls the strip through updateSelection and invalidates. drawChild then reads those fields to
 * blend the underline between the current and next tab. Indicator width, tab text styling and
 * whether the underline is a gradient are decided by three-branch callbacks handed to
 * PmUtil.dispatch.
 */
package com.meituan.android.legwork.ui.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.common.util.PmUtil;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * pager and its adapter must be assigned before populateTabs is called. tabsContainer is the only
 * child of this scroll view, so drawChild runs for it and paints the underline over the tabs.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Static redirect handle used by the PatchProxy checks in most methods of this class. While
     * PatchProxy.isSupport returns true, accessDispatch runs in place of the method and the body
     * after the check is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static final String LOG_TAG_PST = "pst";
    /**
     * Horizontal row holding the tab views. After populateTabs, child index i is the tab for pager
     * page i, because addTab appends in page order after removeAllViews.
     */
    private LinearLayout tabsContainer;
    public ViewPager pager;
    /**
     * Holders parallel to tabsContainer's children. Each has a non-null view, but textView can be
     * null when the holder came from tabProvider without one, which is why readers null-check it.
     */
    private List<TabHolder> tabs;

    private Paint indicatorPaint;

    /**
     * Listener meant to receive the pager's page events. This class never registers it, so whoever
     * owns pager has to add it for the strip to follow swipes.
     */
    public PageListener pageListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private PageClickListener pageClickListener;
    /**
     * Page count read from the adapter in populateTabs. It stays zero until then, which makes
     * updateSelection and the underline drawing return early.
     */
    private int tabCount;

    /**
     * Selectors for getTabOffset: 1 asks for a tab's width, 2 for its left edge, and 3 (or any
     * other value) for its right edge. TAB_WIDTH also serves as the step of the tab loops, which
     * is 1.
     */
    private static final int TAB_WIDTH = 1;
    private static final int TAB_LEFT = 2;
    private static final int TAB_RIGHT = 3;
    /**
     * Copies of the selector constants, set in each constructor. updateSelection and drawChild
     * pass leftMode and rightMode to getTabOffset.
     */
    private int widthMode;
    private int leftMode;
    private int rightMode;
    // indicator

    private int selectedTextColor;

    private int indicatorColor;
    private int indicatorWidth;
    /**
     * Thickness of the underline in pixels. It becomes the paint's stroke width and also sets the
     * vertical position of the line.
     */
    private int indicatorHeight;
    /**
     * Used only when indicatorWidth is not positive and the value lies strictly between 0 and 1.
     * It then trims the line from both ends.
     */
    private float indicatorPercent;
    private int indicatorPaddingBottom;
    /**
     * Read as an int attribute with default 1. The value 2 makes getTabOffset measure the whole
     * tab view; any other value measures the tab's textView.
     */
    private float indicatorType;
    /**
     * Gradient end colors, applied only in the tertiary branch of drawChild's PmUtil callback.
     */
    private int gradientStartColor;
    private int gradientEndColor;
    /**
     * Fallback values for indicatorWidth. tabPadding is used by two PmUtil branches and
     * tabTextPadding by the third.
     */
    private int tabPadding;
    private int tabTextPadding;

    private int defaultIndicatorHeight;
    private float defaultIndicatorPercent;
    private int defaultIndicatorPaddingBottom;

    /**
     * Index of the page at or to the left of the pager's scroll position. drawChild draws the
     * underline from it, and it is saved and restored through SavedState.
     */
    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the way from currentPosition toward the next page, as the pager
     * reports it.
     */
    private float positionOffset;
    /**
     * Last X passed to scrollTo, kept so that updateSelection skips calls that would not move the
     * strip.
     */
    private int scrollTarget;

    private String logTag;

    /**
     * Each constructor sets the same field defaults in its body rather than at the declarations,
     * then builds the view in initView. If the PatchProxy redirect takes over, the constructor
     * returns before any field is set and initView does not run.
     */
    public PagerSlidingTabStrip(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "6c739bda5cbdc342b6f4fe1497ac191a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "6c739bda5cbdc342b6f4fe1497ac191a");
            return;
        }
        logTag = LOG_TAG_PST;
        widthMode = TAB_WIDTH;
        leftMode = TAB_LEFT;
        rightMode = TAB_RIGHT;
        selectedTextColor = LegworkApp.getInstance().getResources().getColor(R.color.legwork_tab_text_selected_color);
        gradientStartColor = LegworkApp.getInstance().getResources().getColor(R.color.legwork_tab_strip_start_color);
        gradientEndColor = LegworkApp.getInstance().getResources().getColor(R.color.legwork_tab_strip_end_color);
        tabPadding = DisplayUtils.dp(20);
        tabTextPadding = DisplayUtils.dp(32);
        defaultIndicatorHeight = DisplayUtils.dp(3);
        defaultIndicatorPercent = .9f;
        defaultIndicatorPaddingBottom = DisplayUtils.dp(5);
        currentPosition = 0;
        positionOffset = 0f;
        scrollTarget = 0;
        pageListener = new PageListener();
        initView(context, null);
    }

    /**
     * Same defaults as the one-argument constructor, with attrs passed on so that initView can
     * read the pt_ indicator attributes.
     */
    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "dc56490cfa8d5fb12e6b9d173e38bb63", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "dc56490cfa8d5fb12e6b9d173e38bb63");
            return;
        }
        logTag = LOG_TAG_PST;
        widthMode = TAB_WIDTH;
        leftMode = TAB_LEFT;
        rightMode = TAB_RIGHT;
        selectedTextColor = LegworkApp.getInstance().getResources().getColor(R.color.legwork_tab_text_selected_color);
        gradientStartColor = LegworkApp.getInstance().getResources().getColor(R.color.legwork_tab_strip_start_color);
        gradientEndColor = LegworkApp.getInstance().getResources().getColor(R.color.legwork_tab_strip_end_color);
        tabPadding = DisplayUtils.dp(20);
        tabTextPadding = DisplayUtils.dp(32);
        defaultIndicatorHeight = DisplayUtils.dp(3);
        defaultIndicatorPercent = .9f;
        defaultIndicatorPaddingBottom = DisplayUtils.dp(5);
        currentPosition = 0;
        positionOffset = 0f;
        scrollTarget = 0;
        pageListener = new PageListener();
        initView(context, attrs);
    }

    /**
     * Same defaults again. defStyle goes only to the superclass; initView reads attrs without it.
     */
    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, quickRedirect, false, "ffec6c2da579308877a9e8955f8aca49", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, quickRedirect, false, "ffec6c2da579308877a9e8955f8aca49");
            return;
        }
        logTag = LOG_TAG_PST;
        widthMode = TAB_WIDTH;
        leftMode = TAB_LEFT;
        rightMode = TAB_RIGHT;
        selectedTextColor = LegworkApp.getInstance().getResources().getColor(R.color.legwork_tab_text_selected_color);
        gradientStartColor = LegworkApp.getInstance().getResources().getColor(R.color.legwork_tab_strip_start_color);
        gradientEndColor = LegworkApp.getInstance().getResources().getColor(R.color.legwork_tab_strip_end_color);
        tabPadding = DisplayUtils.dp(20);
        tabTextPadding = DisplayUtils.dp(32);
        defaultIndicatorHeight = DisplayUtils.dp(3);
        defaultIndicatorPercent = .9f;
        defaultIndicatorPaddingBottom = DisplayUtils.dp(5);
        currentPosition = 0;
        positionOffset = 0f;
        scrollTarget = 0;
        pageListener = new PageListener();
        initView(context, attrs);
    }

    /**
     * Also passes the fourth argument to the superclass. The body repeats the defaults, using
     * literal values equal to the named constants.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle, int arg3) {
        super(context, attrs, defStyle, arg3);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle), new Integer(arg3)}, this, quickRedirect, false, "9ff316e3e50fef335e83303fc2b5bbf4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle), new Integer(arg3)}, this, quickRedirect, false, "9ff316e3e50fef335e83303fc2b5bbf4");
            return;
        }
        this.logTag = "pst";
        this.widthMode = 1;
        this.leftMode = 2;
        this.rightMode = 3;
        this.selectedTextColor = LegworkApp.getInstance().getResources().getColor(R.color.legwork_tab_text_selected_color);
        this.gradientStartColor = LegworkApp.getInstance().getResources().getColor(R.color.legwork_tab_strip_start_color);
        this.gradientEndColor = LegworkApp.getInstance().getResources().getColor(R.color.legwork_tab_strip_end_color);
        this.tabPadding = DisplayUtils.dp(20);
        this.tabTextPadding = DisplayUtils.dp(32);
        this.defaultIndicatorHeight = DisplayUtils.dp(3);
        this.defaultIndicatorPercent = .9f;
        this.defaultIndicatorPaddingBottom = DisplayUtils.dp(5);
        this.currentPosition = 0;
        this.positionOffset = 0f;
        this.scrollTarget = 0;
        this.pageListener = new PageListener();
        this.initView(context, attrs);
    }

    /**
     * Builds the single container child and reads the indicator styling. The TypedArray indices 0
     * to 5 follow the order of the attribute array given to obtainStyledAttributes, so that array
     * and the get calls must change together.
     */
    private void initView(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "1c8c4f1f04410afc781e61d7aee58ca8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "1c8c4f1f04410afc781e61d7aee58ca8");
            return;
        }
        // Stretches the container to at least the viewport width when the tabs together are
        // narrower than the strip.
        setFillViewport(true);
        // Keeps this view in the draw pass, since the underline is painted by this view itself.
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // A HorizontalScrollView accepts only one direct child, so all tabs go into this container
        // rather than into the strip.
        addView(tabsContainer);
        tabs = new ArrayList<>();

        final TypedArray array = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.pt_indicatorColor, R.attr.pt_indicatorWidth, R.attr.pt_indicatorHeight,
                R.attr.pt_indicatorPercent, R.attr.pt_indicatorPaddingBottom, R.attr.pt_indicatorType,});
        // indicatorWidth is set only inside the branch PmUtil.dispatch chooses, and the branches
        // differ only in the fallback width. The array is recycled right after this call, so the
        // callback's read has to happen before that.
        PmUtil.dispatch(new PmUtil.HostAppCallback() {

            private ChangeQuickRedirect quickRedirect;

            @Override
            public void onPrimaryHost() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6f34bf170539aaeba9a9824e361db121", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6f34bf170539aaeba9a9824e361db121");
                    return;
                }
                indicatorWidth = array.getDimensionPixelSize(1, tabPadding);
            }

            @Override
            public void onSecondaryHost() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e25236bbcb72ec4326504fc59b6f2031", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e25236bbcb72ec4326504fc59b6f2031");
                    return;
                }
                indicatorWidth = array.getDimensionPixelSize(1, tabPadding);
            }

            @Override
            public void onTertiaryHost() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "111432726d6035aa59b83bb379d35951", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "111432726d6035aa59b83bb379d35951");
                    return;
                }
                indicatorWidth = array.getDimensionPixelSize(1, tabTextPadding);
            }
        });
        // Each value falls back to a constructor default when its attribute is absent. For
        // example, the indicator color falls back to the selected tab text color.
        indicatorHeight = array.getDimensionPixelSize(2, defaultIndicatorHeight);
        indicatorColor = array.getColor(0, selectedTextColor);
        indicatorPercent = array.getFloat(3, defaultIndicatorPercent);
        indicatorPaddingBottom = array.getDimensionPixelOffset(4, defaultIndicatorPaddingBottom);
        indicatorType = array.getInt(5, 1);

        indicatorPercent = array.getFloat(3, 0.9f);
        array.recycle();

        // A stroke style with stroke width equal to indicatorHeight makes drawLine produce a bar
        // of that thickness, centered on its y coordinate.
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(indicatorHeight);
        indicatorPaint.setColor(indicatorColor);
    }

    /**
     * Rebuilds all tabs from pager's adapter. Clearing both the container and tabs first keeps the
     * two in step when it is called again. getPageTitle must return non-null for each page, or
     * toString throws.
     */
    public final void populateTabs() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "d9c60a4f2ae3ac433b5378f29de0ea8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "d9c60a4f2ae3ac433b5378f29de0ea8b");
            return;
        }
        tabsContainer.removeAllViews();
        tabs.clear();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i += TAB_WIDTH) {
            addTab(i, pager.getAdapter().getPageTitle(i).toString());
        }
        // Tab sizes are unknown until layout, so the initial selection and scroll are applied
        // after the next global layout. The listener removes itself, so it runs once per
        // populateTabs call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            private ChangeQuickRedirect quickRedirect;

            @SuppressLint({"NewApi"})
            public void onGlobalLayout() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "987cec32ac57dfa299e9c4f70e77bd45", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "987cec32ac57dfa299e9c4f70e77bd45");
                    return;
                }
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Syncs currentPosition with the pager so that the next drawChild places the
                // underline under the shown page.
                currentPosition = PagerSlidingTabStrip.this.pager.getCurrentItem();
                updateSelection(currentPosition, 0);
                LogUtils3.d("pst", String.format("rect: (%d,%d)", PagerSlidingTabStrip.this.getWidth(), getHeight()));
            }
        });
    }

    /**
     * Prefers a holder from tabProvider, which gets this tab's click listener and title only when
     * both view and textView are present. A null holder, or one with a null view, is replaced by a
     * centered 16sp TextView colored by a selector, and that TextView serves as both view and
     * textView.
     */
    private void addTab(final int position, String title) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), title}, this, quickRedirect, false, "25057cd5a6e0b30ea711d5315d29aa12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), title}, this, quickRedirect, false, "25057cd5a6e0b30ea711d5315d29aa12");
            return;
        }
        TabHolder holder = null;
        if (this.tabProvider != null) {
            holder = this.tabProvider.getTab(position);
            if (holder != null && holder.view != null && holder.textView != null) {
                holder.view.setOnClickListener(PagerTabClickListener.create(PagerSlidingTabStrip.this, position));
                holder.textView.setText(title);
            }
        }
        if (holder == null || holder.view == null) {
             holder = new TabHolder();
             holder.textView = new TextView(getContext());
             holder.textView.setText(title);
             holder.textView.setGravity(Gravity.CENTER);
             holder.textView.setTextColor(getResources().getColorStateList(R.color.legwork_tab_text_color_selector));
             holder.textView.setTextSize(16.0F);
             holder.view = holder.textView;
             holder.view.setOnClickListener(PagerTabTapListener.create(PagerSlidingTabStrip.this, position));
        }
        // Appends to both collections in the same order, so index i refers to the same tab in tabs
        // and in tabsContainer.
        tabs.add(holder);
        tabsContainer.addView(holder.view);
    }

    /**
     * Optional source of custom tab views, asked once per page by addTab. When it is null, every
     * tab is a default text tab.
     */
    public TabProvider tabProvider;

    /**
     * Scrolls the strip so that the left edge of tab position plus offset pixels sits at the
     * strip's left edge, then marks that tab selected and restyles every tab text. For example, a
     * tab left of 300 with offset 100 gives scrollTarget 400, which HorizontalScrollView clamps to
     * its scroll range.
     */
    private void updateSelection(final int position, final int offset) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), Integer.valueOf(offset)}, this, quickRedirect, false, "97ee9ddac12fdcef08260f1ea536feb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), Integer.valueOf(offset)}, this, quickRedirect, false, "97ee9ddac12fdcef08260f1ea536feb7");
            return;
        }
        // Before populateTabs there is nothing to scroll to or select.
        if (tabCount == 0) {
            return;
        }
        int newScrollTarget = getTabOffset(leftMode, position) + offset;
        // Skips scrollTo when the target has not changed since the last call.
        if (newScrollTarget != scrollTarget) {
            scrollTarget = newScrollTarget;
            scrollTo(scrollTarget, 0);
        }
        // Relies on tabsContainer having at least tabCount children, which populateTabs provides.
        for (int i = 0; i < tabCount; i += TAB_WIDTH) {
            // setSelected drives the state-based text color of default tabs.
            tabsContainer.getChildAt(i).setSelected(i == position);
            // A holder without a textView or paint is left with only the selected flag.
            if (tabs != null && tabs.size() >= tabCount) {
                TabHolder holder = tabs.get(i);
                if (holder == null || holder.textView == null || holder.textView.getPaint() == null)
                    continue;
                // Effectively final copies so the anonymous callback can read the loop index and
                // the selected position.
                final int tabIndex = i;
                final int pos = position;
                // The first two branches bold only the selected tab and leave color to the
                // selector. The third bolds every tab and sets fixed colors, selected versus
                // default, which replaces the tab's color state list.
                PmUtil.dispatch(new PmUtil.HostAppCallback() {
                    private ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onPrimaryHost() {
                        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "fa6ab42b8a5ced6bec20264132646258", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "fa6ab42b8a5ced6bec20264132646258");
                            return;
                        }
                        holder.textView.getPaint().setFakeBoldText(tabIndex == pos);
                    }

                    @Override
                    public void onSecondaryHost() {
                        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8d59e7c55da4ec77957f1966ebfd3b89", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8d59e7c55da4ec77957f1966ebfd3b89");
                            return;
                        }
                        holder.textView.getPaint().setFakeBoldText(tabIndex == pos);
                    }

                    @Override
                    public void onTertiaryHost() {
                        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f5813a34cc7b6c93994d1df9f28daece", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f5813a34cc7b6c93994d1df9f28daece");
                            return;
                        }
                        holder.textView.getPaint().setFakeBoldText(true);
                        if (tabIndex == pos) {
                            holder.textView.setTextColor(getResources().getColor(R.color.legwork_tab_text_selected_color));
                        }else {
                            holder.textView.setTextColor(getResources().getColor(R.color.legwork_home_tab_default));
                        }
                    }
                });
            }
        }
    }

    /**
     * position selects what to measure (TAB_WIDTH, TAB_LEFT, otherwise right) and safe is the tab
     * index. An index outside tabs, or a tab whose measured view is null, yields 0. This is also
     * why drawChild can ask for currentPosition + 1 only after its own bound check.
     */
    private int getTabOffset(int position, int safe) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), new Integer(safe)}, this, quickRedirect, false, "a98fc00f22e5a9c1e777e3d7229e1407", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position), new Integer(safe)}, this, quickRedirect, false, "a98fc00f22e5a9c1e777e3d7229e1407");
        }
        if (safe < 0 || safe >= tabs.size()) {
            return 0;
        }
        int d = 0;
        TabHolder holder = tabs.get(safe);
        View layout = null;

        // 二选一，确定布局
        if (indicatorType == 2) {
            layout = holder.view;
        } else {
            layout = holder.textView;
            d = holder.view.getLeft();
        }

        // With d = 50 and a textView spanning 10 to 90, TAB_LEFT gives 60, TAB_RIGHT gives 140 and
        // TAB_WIDTH gives 80, because width ignores d.
        switch (position) {
        case TAB_WIDTH:
            return layout == null ? 0 : layout.getWidth();
        case TAB_LEFT:
            return layout == null ? 0 : layout.getLeft() + d;
        default:
            return layout == null ? 0 : layout.getRight() + d;
        }
    }

    /**
     * Draws the child first and then the underline, so the line sits on top of the tab views.
     * Nothing is added in the layout editor or before any tabs exist.
     */
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (PatchProxy.isSupport(new Object[]{canvas, child, new Long(drawingTime)}, this, quickRedirect, false, "4240ed0a6e9a34dffc2f388bdaaa267b", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{canvas, child, new Long(drawingTime)}, this, quickRedirect, false, "4240ed0a6e9a34dffc2f388bdaaa267b");
        }
        boolean res = super.drawChild(canvas, child, drawingTime);

        if (isInEditMode() || tabCount == 0) {
            return res;
        }

        float lineLeft = getTabOffset(leftMode, currentPosition);
        float lineRight = getTabOffset(rightMode, currentPosition);

        LogUtils3.d(LOG_TAG_PST, String.format("current:(%f, %f) ", lineLeft, lineRight));

        // During a swipe the line is blended toward the next tab; the last tab has no next one, so
        // it is drawn alone. Example: current tab 0 to 100, next tab 100 to 260 and offset 0.25
        // give lineLeft 25 and lineRight 140.
        if (positionOffset > 0f && currentPosition < tabCount - 1) {
            float nextTabLeft = getTabOffset(leftMode, currentPosition + 1);
            float nextTabRight = getTabOffset(rightMode, currentPosition + 1);

            LogUtils3.d(LOG_TAG_PST, String.format("next:(%f, %f) ", nextTabLeft, nextTabRight));

            lineLeft = positionOffset * nextTabLeft + (1.0f - positionOffset) * lineLeft;
            lineRight = positionOffset * nextTabRight + (1.0f - positionOffset) * lineRight;

            LogUtils3.d(LOG_TAG_PST, String.format("offset:%f lineLeft, lineRight = (%f, %f) height:%d",
                    positionOffset, lineLeft, lineRight, getHeight()));
        }

        // temp is the inset taken from each end. A positive indicatorWidth centers a line of that
        // width: a span of 115 with width 40 gives temp 37.5. Otherwise a percent strictly between
        // 0 and 1 trims (1 - percent) of the span from each side, so 0.9 over 100 px leaves 80 px.
        // With neither, the line covers the whole span.
        float temp = 0f;
        if (indicatorWidth > 0) {
            temp = (lineRight - lineLeft - indicatorWidth) / 2;
        } else if (indicatorPercent > 0 && indicatorPercent < 1) {
            temp = (1 - indicatorPercent) * (lineRight - lineLeft);
        }
        // The stroke is centered on y, so subtracting half its height puts the bar's bottom edge
        // indicatorPaddingBottom above the strip's bottom. Example: height 120, padding 15 and
        // stroke 9 give y 101, since 9 / 2 is 4 in integer math.
        final int height = getHeight() - indicatorPaddingBottom - indicatorHeight / 2;
        final float left = lineLeft + temp;
        final float right = lineRight - temp;
        final float y = height;
        // The first two branches paint with the solid indicatorColor. The third sets a
        // LinearGradient from left to right between the gradient colors. Nothing here clears that
        // shader afterwards, and a paint's shader takes precedence over its color.
        PmUtil.dispatch(new PmUtil.HostAppCallback() {
            private ChangeQuickRedirect quickRedirect;

            @Override
            public void onPrimaryHost() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b4e37a2a0a224899ae7961d5a8e402bc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b4e37a2a0a224899ae7961d5a8e402bc");
                    return;
                }
                indicatorPaint.setColor(indicatorColor);
            }

            @Override
            public void onSecondaryHost() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "83ee4b196e1c7ead3c493a0ca5471019", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "83ee4b196e1c7ead3c493a0ca5471019");
                    return;
                }
                indicatorPaint.setColor(indicatorColor);
            }

            @Override
            public void onTertiaryHost() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "1d7b202da4e9872996f9d53730c24634", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1d7b202da4e9872996f9d53730c24634");
                    return;
                }
                Shader shader = new LinearGradient(left, 0 , right, y, gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);
                indicatorPaint.setShader(shader);
                indicatorPaint.setStrokeJoin(Paint.Join.ROUND);
            }
        });
        // Draws the horizontal bar between the computed ends at height y.
        canvas.drawLine(left, y, right, y, indicatorPaint);
        LogUtils3.d(LOG_TAG_PST, String.format("temp:%f left,right = (%f, %f)", temp, left, right));
        return res;
    }

    public void setPageClickLisener(PageClickListener pageClickLisener) {
        this.pageClickListener = pageClickLisener;
    }

    /**
     * Receives the pager events that PageListener forwards, after the strip has handled them.
     */
    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Expects the SavedState built by onSaveInstanceState; any other Parcelable fails the cast.
     * Only currentPosition is restored, and requestLayout lays the strip out again with it.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, quickRedirect, false, "d4356527441af50aa6087b0fe273b191", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, quickRedirect, false, "d4356527441af50aa6087b0fe273b191");
            return;
        }
        final SavedState savedState = (SavedState)state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.scrollPosition;
        requestLayout();
    }

    /**
     * Adds currentPosition to the superclass state as scrollPosition.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "aeb76b452674492d086bc1ec24013a2d", 4611686018427387904L)) {
            return (Parcelable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "aeb76b452674492d086bc1ec24013a2d");
        }
        final Parcelable parcelable = super.onSaveInstanceState();
        final SavedState savedState = new SavedState(parcelable);
        savedState.scrollPosition = currentPosition;
        return savedState;
    }

    public interface PageClickListener {
    }

    /**
     * Returns the holder for a page index. A null result, or a holder without a view, makes addTab
     * fall back to a default text tab.
     */
    public interface TabProvider {
        TabHolder getTab(int index);
    }

    /**
     * Parcel layout is the superclass state followed by scrollPosition as one int. The private
     * constructor and writeToParcel must keep that order.
     */
    public static class SavedState extends BaseSavedState {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Parcelable requires this creator to rebuild SavedState instances from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            private ChangeQuickRedirect quickRedirect;

            @Override
            public SavedState createFromParcel(Parcel parcel) {
                if (PatchProxy.isSupport(new Object[]{parcel}, this, quickRedirect, false, "6f29898942cbe34804d5fab53b523a3e", 4611686018427387904L)) {
                    return (SavedState) PatchProxy.accessDispatch(new Object[]{parcel}, this, quickRedirect, false, "6f29898942cbe34804d5fab53b523a3e");
                }
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int scrollPosition;

        public SavedState(Parcelable superState) {
            super(superState);
            if (PatchProxy.isSupport(new Object[]{superState}, this, quickRedirect, false, "e01aaca4b2ab778114cc394072d37919", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{superState}, this, quickRedirect, false, "e01aaca4b2ab778114cc394072d37919");
                return;
            }
        }

        private SavedState(Parcel in) {
            super(in);
            if (PatchProxy.isSupport(new Object[]{in}, this, quickRedirect, false, "581c0a32b14edfe643b33a5f71142910", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, quickRedirect, false, "581c0a32b14edfe643b33a5f71142910");
                return;
            }
            // Read after super(in) so the int is taken from where writeToParcel wrote it.
            scrollPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, quickRedirect, false, "2ab1607b7752d73af90c5febbdae8079", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, quickRedirect, false, "2ab1607b7752d73af90c5febbdae8079");
                return;
            }
            super.writeToParcel(dest, flags);
            dest.writeInt(scrollPosition);
        }
    }

    /**
     * view is what goes into the container and takes clicks. textView is the label restyled on
     * selection, and for default tabs it is the same object as view.
     */
    public static final class TabHolder {
        public View view;
        public TextView textView;
        public View indicatorView;
    }

    /**
     * Bridges pager events to the strip first, then passes them on to pageChangeListener when one
     * is set.
     */
    public class PageListener implements ViewPager.OnPageChangeListener {

        private ChangeQuickRedirect quickRedirect;

        private PageListener() {
            if (PatchProxy.isSupport(new Object[]{PagerSlidingTabStrip.this}, this, quickRedirect, false, "096f604b1f0bd302750f983d7538436c", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{PagerSlidingTabStrip.this}, this, quickRedirect, false, "096f604b1f0bd302750f983d7538436c");
            }
        }

        /**
         * position is the page at the left of the current scroll and positionOffset the fraction
         * toward the next page; both are stored for drawChild. The scroll offset is the current
         * tab width times that fraction, so a width of 200 at 0.5 adds 100 px to the tab's left.
         */
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels)}, this, quickRedirect, false, "4f456a0b1c4d57fd4d9f04eb05b98e6a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels)}, this, quickRedirect, false, "4f456a0b1c4d57fd4d9f04eb05b98e6a");
                return;
            }
            LogUtils3.d(LOG_TAG_PST, "positionOffsetPixels:" + positionOffsetPixels);
            currentPosition = position;
            PagerSlidingTabStrip.this.positionOffset = positionOffset;
            updateSelection(position, (int) (getTabOffset(1, position) * positionOffset));
            // Requests a redraw so drawChild repaints the underline at the new blend.
            invalidate();

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        public void onPageScrollStateChanged(int state) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(state)}, this, quickRedirect, false, "52dfae0a555e1c1d9671343577033b69", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(state)}, this, quickRedirect, false, "52dfae0a555e1c1d9671343577033b69");
                return;
            }
            // 0 is ViewPager.SCROLL_STATE_IDLE. Once motion stops, the selection snaps to the
            // settled page with no offset.
            if (state == 0) {
                updateSelection(pager.getCurrentItem(), 0);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        /**
         * Selection styling comes from onPageScrolled and the idle-state update, so this callback
         * only forwards.
         */
        public void onPageSelected(int position) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, "f611bbe886d8880d8aabf9260f94f3eb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, "f611bbe886d8880d8aabf9260f94f3eb");
                return;
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }
}
