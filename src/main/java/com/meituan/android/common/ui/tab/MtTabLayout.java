/*
 * A tab strip built on HorizontalScrollView that shows a list of MtTab entries in one of three
 * layouts: weighted tabs filling the width, fixed-width tabs that scroll sideways, or a bar
 * holding the first tabs with the rest in a drop-down GridView popup. XML attributes are read once
 * into fields. The tab and popup appearance setters store a value and then rebuild every tab view
 * through updateTabs. setSelectedTab is the path for selection: it animates the indicator that the
 * inner SlidingTabLayout draws, scrolls the strip when needed, marks views selected, refreshes the
 * popup grid and calls up to three listeners. Two helper listeners keep the strip in step with a
 * ViewPager.
 */
package com.meituan.android.common.ui.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.utils.PopupUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Holds exactly one child, mSlidingTabLayout, as a HorizontalScrollView requires. refreshTabMode
 * removes that child and adds it again with a width that depends on the layout mode, and
 * setFillViewport(true) lets it stretch to the viewport when its content is narrower.
 */
public class MtTabLayout extends HorizontalScrollView {
    //初始状态
    public static final int TAB_TYPE_INIT = 0;
    //点击触发
    public static final int TAB_TYPE_CLICK = 1;
    //滑动触发
    public static final int TAB_TYPE_SCROLL = 2;
    /**
     * Tab 位置与title之间的关系（supposed in horizontal orientation）
     * TOP       TOP footer
     * DOWN     footer DOWN
     * LEFT       footer——LEFT
     * RIGHT   RIGHT——footer
     */
    //tab 图文混排 footer 位于 titile 上方
    public static final int TAB_ICON_MODE_TOP = 0;
    //tab 图文混排 footer 位于 title 下方
    public static final int TAB_ICON_MODE_DOWN = 1;
    //tab 图文混排 footer 位于 title 左侧
    public static final int TAB_ICON_MODE_LEFT = 2;
    //tab 图文混排 footer 位于 title 右侧
    public static final int TAB_ICON_MODE_RIGHT = 3;
    /**
     * TabLayout的三种布局
     */
    public static final int TAB_LAYOUT_MODE_FIXED = 0;            //固定宽度
    /**
     * Tabs keep their own width or the default one, and the strip can scroll sideways. A tab with
     * no width of its own falls back to mTabWidth.
     */
    public static final int TAB_LAYOUT_MODE_SCROLLABLE = 1;       //滚动，超出屏幕，需要ScrollView
    /**
     * In this mode only the first mPopupWindowTabBeginIndex tabs become children of the bar. The
     * rest appear only as grid cells in MtTabPopupWindow, which the button at the end of the bar
     * opens.
     */
    public static final int TAB_LAYOUT_MODE_POPUPABLE = 2;        //超出屏幕展示几行后，剩下的以下拉GridView的形式显示
    /**
     * TabPopupWindow高度自适应（按内容高度），默认值为-1，
     * tabPopupHeight<=0 时均设为-1
     */
    public static final int TAB_POP_HEIGHT_AUTO_FIX = -1;
    /**
     * TabPopupWindow的列数自适应，按列宽计算列数
     */
    public static final int TAB_POP_COLUMN_NUMBER_AUTO_FIX = -1;//popuWindow列数自适应屏幕宽度
    //index=4 默认，TabLayout可展示4个tab，剩余的tab通过popupWindow展示，默认值
    public static final int TAB_POP_COLUMN_NUMBER_DEFAULT = 4;

    /**
     * TabLayout中指示器的位置：顶部或底部
     */
    public static final int TAB_INDICATOR_MODE_TOP = 0;
    /**
     * Read by SlidingTabLayout.draw. TOP draws the bar at getTop(); BOTTOM draws it at the view
     * height minus mTabIndicatorHeight.
     */
    public static final int TAB_INDICATOR_MODE_BOTTOM = 1;

    /**
     * 滚动条(指示器)宽度模式：
     * EXACTLY 与tab宽度一致
     * AT_MOST 与tab内容宽度一致
     */
    public  static final int TAB_INDICATOR_WIDTH_EXACTLY = -2;
    /**
     * Both width modes are negative so they can share one int with a positive pixel width.
     * setIndicatorWidth and draw treat any positive value as a fixed width in pixels, and
     * initTypedArray turns an unset attribute (0) into TAB_INDICATOR_WIDTH_EXACTLY.
     */
    public static final int TAB_INDICATOR_WIDTH_AT_MOST = -1;
    /*
      获取pos的方法 mTabs.indexOf(MtTab target)
     */
    public static final int TAB_INVALID_POSITION = -1;
    /**
     * Static redirect checked at the head of many methods in this file. While it is null, every
     * such guard falls through and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 means nothing has been selected yet. setSelectedTab reads this value as the previous tab,
     * so with -1 the indicator is placed directly on the new tab instead of sliding from an old
     * one.
     */
    private int mSelectedTabPosition = -1;

    /**
     * mTabBackground, the min and max widths and the two paddings style each MtTabView. The
     * background is applied in setContent, the width bounds in its onMeasure, and the padding in
     * its constructor.
     */
    private Drawable mTabBackground;
    private int mTabMinWidth;
    private int mTabMaxWidth;
    private int mTabPaddingLeft;
    private int mTabPaddingRight;
    //Tab文本颜色selector
    private ColorStateList mTabTextColors;
    //Tab文本大小从配置读取后，直接设置，无逻辑依赖
    private int mTabTextSize;

    //Tab显示的起始位置，当前mTabLayoutMode == TAB_LAYOUT_MODE_POPUPABLE时生效
    private int mPopupWindowTabBeginIndex = 0;
    //TabLayout 布局模式，默认为固定宽度，三种布局模式见作用域
    private int mTabLayoutMode = TAB_LAYOUT_MODE_FIXED;
    /*
        scroll模式下 Tab的默认宽度，由参数 tab_width确定
     */
    private int mTabWidth;

    //Tab下标指示器
    private int mTabIndictorColor;
    /**
     * Indicator style. SlidingTabLayout copies the color and height into its paint, while draw
     * reads mTabIndicatorHeight directly to size the bar.
     */
    private int mTabIndicatorHeight;
    /**
     * Passed to setIndicatorPositionFromTabPosition on every selection. It holds either a negative
     * mode constant or a positive width in pixels.
     */
    private int mTabIndicatorWidth = TAB_INDICATOR_WIDTH_EXACTLY;
    /**
     * Checked at the top of SlidingTabLayout.draw. When it is false, draw returns before painting
     * either the indicator or the bottom line.
     */
    private boolean mTabIndicatorVisiable;

    /**
     * 指示器位置，默认为底部
     */
    private int mTabIndicatorMode = TAB_INDICATOR_MODE_BOTTOM;

    /**
     * A positive value fixes both the grid column count and the number of tabs kept in the bar.
     * TAB_POP_COLUMN_NUMBER_AUTO_FIX derives both from mTabPopupWindowColumnWidth. initPopupWindow
     * handles only these two cases, so any other value leaves the split and the grid unchanged.
     * When the attribute is absent, initTypedArray overwrites this initializer with
     * TAB_POP_COLUMN_NUMBER_DEFAULT.
     */
    private int mTabPopupWindowColumnNumber = TAB_POP_COLUMN_NUMBER_AUTO_FIX;
    /**
     * In auto-fit mode this width is used three ways: as the GridView column width, as the width
     * of each tab in the bar, and as the divisor that turns the measured width into the bar tab
     * count.
     */
    private int mTabPopupWindowColumnWidth;
    /**
     * Height given to each popup grid cell in MtTabPopupAdapter.getView.
     */
    private int mTabPopupWindowRowHeight;
    /**
     * Read only when the popup button opens the popup. TAB_POP_HEIGHT_AUTO_FIX means wrap content,
     * and a positive value is an exact height in pixels.
     */
    private int mTabPopupWindowHeight = TAB_POP_HEIGHT_AUTO_FIX;

    //TabPopupWindow的背景图片
    private Drawable mTabPopupWindowBackgroundDrawable;

    /*
        tab图文混排模式，
        默认为0,footer的图标在title之上，一般情况可以不用设置。
     */
    private int mTabIconMode = TAB_ICON_MODE_TOP;
    //tab的图标和文字之间间距。
    private int mTabIconInternal;

    /**
     * The bottom line style comes only from XML attributes. SlidingTabLayout copies the color into
     * a paint at construction, and draw reads the height and the visibility on each frame.
     */
    private int mTabBottomLineHeight;
    private int mTabBottomLineColor;
    //底部分割线是否显示
    private boolean mTabBottomLineVisiable;

    /**
     * Owned list of all tabs. A tab's index here is its position everywhere else in the layout,
     * and the bar's children correspond to the leading entries of this list.
     */
    private ArrayList<MtTab> mTabs;
    /**
     * The single child of this scroll view. It holds the row of tab views and the popup button,
     * and it draws the indicator and the bottom line.
     */
    private SlidingTabLayout mSlidingTabLayout;
    /**
     * Created once by initPopupWindow and reconfigured on later calls. It must exist before
     * SlidingTabLayout is built so that its dismiss listener can be attached.
     */
    private MtTabPopupWindow mTabsPopupWindow;

    //选中回调接口
    private MtTabSelectionListener mTabSelectionListener;
    //带触发类型的选中回调接口 返回type
    private MtTabSelectionListener2 mTabSelectionListener2;
    //选中回调接口 给外界设置使用
    private MtTabSelectionListener mTabSelectionMgeListener;

    /**
     * Reads the styling attributes, then builds the popup before the sliding layout. The
     * two-argument and one-argument constructors end up here with defStyleAttr 0.
     */
    public MtTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When the redirect is set and accepts this call, PatchProxy.accessDispatch runs instead
        // and the initialization below is skipped, which leaves mTabs and mSlidingTabLayout null.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "885e3411bf49e29c437da53b1aef5b11", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "885e3411bf49e29c437da53b1aef5b11");
            return;
        }
        //属性顺序与 initTypedArray 中读取的下标一一对应
        TypedArray array = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.tab_layout_mode, R.attr.tab_width, R.attr.tab_background, R.attr.tab_minWidth,
                R.attr.tab_maxWidth, R.attr.tab_paddingLeft, R.attr.tab_paddingRight, R.attr.tab_textSize,
                R.attr.tab_textColorStateList, R.attr.tab_indicatorColor, R.attr.tab_indicatorVisiable,
                R.attr.tab_indicatorHeight, R.attr.tab_indicatorMode, R.attr.tab_indicatorWidth, R.attr.tab_iconMode,
                R.attr.tab_icon_internal, R.attr.tab_popupColumnNumber, R.attr.tab_popupColumnWidth,
                R.attr.tab_popupRowHeight, R.attr.tab_popupHeight, R.attr.tab_popupDrawable, R.attr.tab_bottomlineColor,
                R.attr.tab_bottomlineVisiable, R.attr.tab_bottomlineHeight}, defStyleAttr, 0);
        // Must run first, because initPopupWindow and initSlidingLayout both read the fields it
        // fills.
        initTypedArray(array);
        // Every value has already been copied into fields, so the TypedArray can be released here.
        array.recycle();
        // The order matters. The SlidingTabLayout constructor attaches its dismiss listener only
        // if mTabsPopupWindow is non-null, so the popup has to exist before initSlidingLayout
        // runs.
        initPopupWindow();
        initSlidingLayout();
    }

    /**
     * Follows the same sequence as the three-argument constructor and passes defStyleRes through.
     * The four-argument superclass constructor exists from API 21.
     */
    @TargetApi(21)
    public MtTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr, defStyleRes}, this, changeQuickRedirect, false, "ef73d1196269f30365ce279f4383cb03", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr, defStyleRes}, this, changeQuickRedirect, false, "ef73d1196269f30365ce279f4383cb03");
            return;
        }
        //属性顺序与 initTypedArray 中读取的下标一一对应
        TypedArray array = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.tab_layout_mode, R.attr.tab_width, R.attr.tab_background, R.attr.tab_minWidth,
                R.attr.tab_maxWidth, R.attr.tab_paddingLeft, R.attr.tab_paddingRight, R.attr.tab_textSize,
                R.attr.tab_textColorStateList, R.attr.tab_indicatorColor, R.attr.tab_indicatorVisiable,
                R.attr.tab_indicatorHeight, R.attr.tab_indicatorMode, R.attr.tab_indicatorWidth, R.attr.tab_iconMode,
                R.attr.tab_icon_internal, R.attr.tab_popupColumnNumber, R.attr.tab_popupColumnWidth,
                R.attr.tab_popupRowHeight, R.attr.tab_popupHeight, R.attr.tab_popupDrawable, R.attr.tab_bottomlineColor,
                R.attr.tab_bottomlineVisiable, R.attr.tab_bottomlineHeight}, defStyleAttr, defStyleRes);
        initTypedArray(array);
        array.recycle();
        initPopupWindow();
        initSlidingLayout();
    }

    /**
     * Chains to the three-argument constructor, so all setup has finished before this guard is
     * checked.
     */
    public MtTabLayout(Context context) {
        this(context, null);
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "aed7897eebdd45d71aed3577c04c90ef", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "aed7897eebdd45d71aed3577c04c90ef");
            return;
        }
    }

    /**
     * Passes defStyleAttr 0, so only the attribute set and the theme supply values.
     */
    public MtTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "bd9bd1dc768b3868b0d540e21d7ee2e1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "bd9bd1dc768b3868b0d540e21d7ee2e1");
            return;
        }
    }

    /**
     * 配置从res读取，赋值
     *
     * @param array
     */
    private void initTypedArray(TypedArray array) {
        // Reads by index into the attribute array built in the constructor. The indices are not
        // read in order, so moving an attribute in that array means updating the matching index
        // here.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{array}, this, changeQuickRedirect, false, "d4341974c6c26824a809c61ea45696db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{array}, this, changeQuickRedirect, false, "d4341974c6c26824a809c61ea45696db");
            return;
        }
        //TabLayout 布局模式
        mTabLayoutMode = array.getInteger(0, TAB_LAYOUT_MODE_FIXED);
        //Tab的背景
        mTabBackground = array.getDrawable(2);
        //Tab宽度，未设置，读取默认值
        mTabWidth = array.getLayoutDimension(1, getResources().getDimensionPixelSize(R.dimen.commonui_tab_width));
        //Tab最小宽度
        mTabMinWidth = array.getDimensionPixelSize(3, 0);
        //Tab最大宽度
        mTabMaxWidth = array.getDimensionPixelSize(4, 0);
        //Tab左右padding
        mTabPaddingLeft = array.getDimensionPixelSize(5, 0);
        mTabPaddingRight = array.getDimensionPixelSize(6, 0);
        //Tab文本color
        mTabTextColors = array.getColorStateList(8);
        // Falls back to the default selector when the attribute is absent, so at construction
        // MtTabView.setContent has a color list to apply.
        if (mTabTextColors == null) {
            mTabTextColors = ContextCompat.getColorStateList(getContext(), R.color.commonui_tab_text_selecter_color_default);
        }
        //Tab文本大小
        mTabTextSize = array.getDimensionPixelSize(7, getResources().getDimensionPixelSize(R.dimen.commonui_tab_text_size));
        //Tab下标显示隐藏
        mTabIndicatorVisiable = array.getBoolean(10, true);
        //Tab下标位置Mode
        mTabIndicatorMode = array.getInteger(12, TAB_INDICATOR_MODE_BOTTOM);
        //Tab 下标高度
        mTabIndicatorHeight = array.getDimensionPixelSize(11, getResources().getDimensionPixelSize(R.dimen.commonui_tab_indicator_height));
        //Tab 下标宽度切换
        mTabIndicatorWidth = array.getLayoutDimension(13, 0);
        // 0 is the default passed above, so an unset attribute becomes
        // TAB_INDICATOR_WIDTH_EXACTLY, an indicator as wide as its tab. getLayoutDimension can
        // also return -1 or -2, which match the two width-mode constants.
        if (mTabIndicatorWidth == 0) {
            mTabIndicatorWidth = TAB_INDICATOR_WIDTH_EXACTLY;
        }
        //Tab 下标颜色
        mTabIndictorColor = array.getColor(9, ContextCompat.getColor(getContext(), R.color.commonui_tab_indicator_color));


        //Tab popuWindow 列数
        mTabPopupWindowColumnNumber = array.getInteger(16, TAB_POP_COLUMN_NUMBER_DEFAULT);
        //Tab popuWindow 条目高度
        mTabPopupWindowRowHeight = array.getDimensionPixelSize(18, getResources().getDimensionPixelSize(R.dimen.commonui_tab_height));
        //Tab popuWindow 条目宽度
        mTabPopupWindowColumnWidth = array.getDimensionPixelSize(17, getResources().getDimensionPixelSize(R.dimen.commonui_tab_width));
        //Tab PopuWindow 的背景图
        mTabPopupWindowBackgroundDrawable = array.getDrawable(20);
        // With no drawable attribute, the popup gets a ColorDrawable of the default popup color
        // instead of no background.
        if (mTabPopupWindowBackgroundDrawable == null) {
            mTabPopupWindowBackgroundDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.commonui_tab_popup_background_color));
        }
        //Tab PopuWindow 高度
        mTabPopupWindowHeight = array.getDimensionPixelSize(19, 0);
        // Unset or non-positive heights map to TAB_POP_HEIGHT_AUTO_FIX, which the popup button
        // turns into WRAP_CONTENT.
        if (mTabPopupWindowHeight <= 0) {
            mTabPopupWindowHeight = TAB_POP_HEIGHT_AUTO_FIX;
        }

        //tab文字 图标 icon mode
        mTabIconMode = array.getInteger(14, TAB_ICON_MODE_TOP);
        //tab文字和图标的间距
        mTabIconInternal = array.getDimensionPixelSize(15, 0);

        //底部分割线 显示和隐藏
        mTabBottomLineVisiable = array.getBoolean(22, true);
        //tab底部线 颜色
        mTabBottomLineColor = array.getColor(21, ContextCompat.getColor(getContext(), R.color.commonui_tab_bottomline_color));
        //tab底部线的 高度
        mTabBottomLineHeight = array.getDimensionPixelSize(23, 1);

    }

    private void initSlidingLayout() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea17dfc836e570850c65b854287465b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea17dfc836e570850c65b854287465b3");
            return;
        }
        // The list is created here, so it exists before refreshTabMode or any setter can touch it.
        mTabs = new ArrayList<>();
        // Lets the sliding layout stretch to the full width when its content is narrower than this
        // view.
        setFillViewport(true);
        mSlidingTabLayout = new SlidingTabLayout(getContext());
        // Adds the sliding layout as this view's child with a mode-specific size. In popup mode it
        // also recomputes the split between the bar and the popup.
        refreshTabMode();

        // Pushes the indicator fields read from XML into the new layout. The SlidingTabLayout
        // constructor has already copied the color and height into its paint, so these calls
        // mostly schedule redraws.
        mSlidingTabLayout.setIndicatorColor(mTabIndictorColor);
        mSlidingTabLayout.setIndicatorHeight(mTabIndicatorHeight);
        mSlidingTabLayout.setIndicatorVisiable(mTabIndicatorVisiable);
        mSlidingTabLayout.setIndicatorMode(mTabIndicatorMode);

        // Converts the width mode. With no tabs yet, mPrePosition and mNextPosition are both 0 and
        // the strip has no children, so updateIndicator returns without starting the animator.
        mSlidingTabLayout.setIndicatorWidth(mTabIndicatorWidth);
    }

    private void initPopupWindow() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f9249070ef80cdbc3e4086ad18ef7ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f9249070ef80cdbc3e4086ad18ef7ce");
            return;
        }
        // The popup is created only once. Later calls from setters and from refreshTabMode reuse
        // it and only reapply the columns, the split index and the background.
        if (mTabsPopupWindow == null) {
            mTabsPopupWindow = new MtTabPopupWindow(getContext());
        }
        // Fixed columns: the bar keeps exactly that many tabs. For example, 4 columns put tabs 0-3
        // in the bar, and tab 4 onward fill the grid.
        if (mTabPopupWindowColumnNumber > 0) {
            mPopupWindowTabBeginIndex = mTabPopupWindowColumnNumber;
            mTabsPopupWindow.setPopupWindowColumNumber(mTabPopupWindowColumnNumber);
        } else if ((mTabPopupWindowColumnNumber == TAB_POP_COLUMN_NUMBER_AUTO_FIX)) {
            //列数自适应时，按列宽计算布局中展示的tab个数
            mPopupWindowTabBeginIndex = getMeasuredWidth() / mTabPopupWindowColumnWidth;
            // GridView.AUTO_FIT lets the grid choose its column count from the width set below.
            // The split index is 0 when this runs before the first measure, because
            // getMeasuredWidth() is still 0 then. onMeasure recomputes it later: for example,
            // 1080px divided by 270px columns gives 4 tabs in the bar.
            mTabsPopupWindow.setPopupWindowColumNumber(GridView.AUTO_FIT);
            mTabsPopupWindow.setPopupWindowColumnWidth(mTabPopupWindowColumnWidth);
        }
        // Reapplied on every call, so a drawable passed to setTabPopupWindowBackgroundDrawable
        // takes effect, including null.
        mTabsPopupWindow.setPopupWindowBackgroundDrawable(mTabPopupWindowBackgroundDrawable);
    }

    public void setTabs(@Nullable List<MtTab> tabs) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tabs}, this, changeQuickRedirect, false, "0d4a95e0fb196b1eb71d2fb17c66306e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tabs}, this, changeQuickRedirect, false, "0d4a95e0fb196b1eb71d2fb17c66306e");
            return;
        }
        // Clears the strip and the list first. A custom tab view already in the strip must be
        // detached before it is added again, because a View can have only one parent.
        removeTabs();
        //此时 mTabs 是新的
        if (tabs != null) {
            // Copies the references into the owned list, so later changes to the caller's list are
            // not seen. A null argument leaves the layout empty.
            mTabs.addAll(tabs);
        }
        for (int i = 0; i < mTabs.size(); i++) {
            // The index decides placement in popup mode, because createTabView adds a tab to the
            // bar only when its index is below mPopupWindowTabBeginIndex.
            createTabView(mTabs.get(i), i);
        }
        // Tells the grid adapter, which reads mTabs directly, that its data has changed.
        mSlidingTabLayout.updateTabViewInPop();
    }

    public List<MtTab> getTabs() {
        // Returns the live list itself. Changing it does not rebuild any views; the views follow
        // the list only after another setTabs call.
        return mTabs;
    }

    public int getTabsCount() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b1024f1c256aa35fe89f6dfb217593ac", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b1024f1c256aa35fe89f6dfb217593ac");
        }
        // mTabs is null only when the constructor's redirect skipped initialization.
        if (mTabs == null) {
            return 0;
        }
        return mTabs.size();
    }

    public void removeTabs() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dd8d613724b114ca45566a9ae2580c18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dd8d613724b114ca45566a9ae2580c18");
            return;
        }
        // Removes only the bar's children. Tabs in the popup grid disappear when the adapter is
        // notified after the list is cleared. mSelectedTabPosition is kept, and getSelectedTab and
        // getSelectedTabPosition guard it with a range check.
        mSlidingTabLayout.removeAllTabViewsInSliding();
        mTabs.clear();
        mSlidingTabLayout.updateTabViewInPop();
    }

    public void setTabMode(int mode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, false, "030f6529291f10530afb82a6c02a27fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, false, "030f6529291f10530afb82a6c02a27fd");
            return;
        }
        // Setting the same mode again does nothing, which avoids rebuilding every tab view.
        if (this.mTabLayoutMode == mode) {
            return;
        }
        this.mTabLayoutMode = mode;
        // The child is re-added with the new size first. updateTabs then recreates the tab views
        // so that their layout params match the new mode.
        refreshTabMode();
        updateTabs();
    }

    private void refreshTabMode() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "607aa06abed8be40407b4f0a41bc0ae5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "607aa06abed8be40407b4f0a41bc0ae5");
            return;
        }
        // Each mode case first removes the existing child, because a HorizontalScrollView accepts
        // only one.
        switch (mTabLayoutMode) {
            case TAB_LAYOUT_MODE_FIXED:
                removeAllViews();
                // A MATCH_PARENT width keeps the bar within the view, so weighted tabs share its
                // width.
                addView(mSlidingTabLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mSlidingTabLayout.setPopBtnVisiable(false);
                setHorizontalScrollBarEnabled(false);
                break;
            case TAB_LAYOUT_MODE_SCROLLABLE:
                removeAllViews();
                // A WRAP_CONTENT width lets the bar grow past the view, which is what makes this
                // mode scroll.
                addView(mSlidingTabLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mSlidingTabLayout.setPopBtnVisiable(false);
                setHorizontalScrollBarEnabled(true);
                break;
            case TAB_LAYOUT_MODE_POPUPABLE:
                removeAllViews();
                addView(mSlidingTabLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mSlidingTabLayout.setPopBtnVisiable(true);
                setHorizontalScrollBarEnabled(false);
                // Recomputes mPopupWindowTabBeginIndex and the grid columns for the current
                // settings before the tabs are rebuilt.
                initPopupWindow();
                break;
            default:
                break;
        }
    }

    public int getTabMode() {
        return this.mTabLayoutMode;
    }

    /**
     * @param background 背景图
     */
    public void setTabBackground(@Nullable Drawable background) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{background}, this, changeQuickRedirect, false, "898b2b56039d0f82254216eb18f27305", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{background}, this, changeQuickRedirect, false, "898b2b56039d0f82254216eb18f27305");
            return;
        }
        // Read by MtTabView.setContent, so the rebuild is what applies it. With null, newly built
        // tabs get no background.
        this.mTabBackground = background;
        updateTabs();
    }

    public Drawable getTabBsckground() {
        return this.mTabBackground;
    }

    public void setTabMaxWidth(int maxWidth) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{maxWidth}, this, changeQuickRedirect, false, "fcd7d9ac6be13e5267d77353f3bda127", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{maxWidth}, this, changeQuickRedirect, false, "fcd7d9ac6be13e5267d77353f3bda127");
            return;
        }
        // Read in MtTabView.onMeasure. A value of 0 or below disables the upper bound.
        this.mTabMaxWidth = maxWidth;
        updateTabs();
    }

    public int getTabMaxWidth() {
        return this.mTabMaxWidth;
    }

    public void setTabMinWidth(int minWidth) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{minWidth}, this, changeQuickRedirect, false, "1293acdc8a94695f46f451dc1f3b5b4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{minWidth}, this, changeQuickRedirect, false, "1293acdc8a94695f46f451dc1f3b5b4b");
            return;
        }
        // Read in MtTabView.onMeasure. A value of 0 or below disables the lower bound, and a
        // minimum above a positive maximum disables clamping altogether.
        this.mTabMinWidth = minWidth;
        updateTabs();
    }

    public int getTabMinWidth() {
        return this.mTabMinWidth;
    }

    public void setTabPadding(int paddingLeft, int paddingRight) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{paddingLeft, paddingRight}, this, changeQuickRedirect, false, "982b3a817768ba5c7ebe5bc54e49bc52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paddingLeft, paddingRight}, this, changeQuickRedirect, false, "982b3a817768ba5c7ebe5bc54e49bc52");
            return;
        }
        // Padding is applied in the MtTabView constructor, so only newly created views pick it up.
        // updateTabs creates those new views.
        this.mTabPaddingLeft = paddingLeft;
        this.mTabPaddingRight = paddingRight;
        updateTabs();
    }

    public int getTabPaddingLeft() {
        return this.mTabPaddingLeft;
    }

    public int getTabPaddingRight() {
        return this.mTabPaddingRight;
    }

    public void setTabIndicatorVisible(boolean visiable) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Byte.valueOf(visiable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e1986f55665734c4d484e77ef8858a2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visiable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e1986f55665734c4d484e77ef8858a2e");
            return;
        }
        // The field gates SlidingTabLayout.draw, and the paint color is set as well.
        // setSelectedTab later restores the paint color, but draw still returns early while this
        // field is false.
        this.mTabIndicatorVisiable = visiable;
        mSlidingTabLayout.setIndicatorVisiable(this.mTabIndicatorVisiable);
    }

    public boolean getTabIndicatorVisible() {
        return this.mTabIndicatorVisiable;
    }

    public void setTabIndicatorHeight(int indicatorHeight) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{indicatorHeight}, this, changeQuickRedirect, false, "8176f841017cf4abf7f162e41cce8b62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{indicatorHeight}, this, changeQuickRedirect, false, "8176f841017cf4abf7f162e41cce8b62");
            return;
        }
        // draw reads mTabIndicatorHeight when sizing the bar, so storing the value here is what
        // changes the drawn height.
        this.mTabIndicatorHeight = indicatorHeight;
        mSlidingTabLayout.setIndicatorHeight(this.mTabIndicatorHeight);
    }

    public int getTabIndicatorHeight() {
        return this.mTabIndicatorHeight;
    }

    public void setTabIndicatorWidth(int indicatorWidth) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{indicatorWidth}, this, changeQuickRedirect, false, "a85c2a0e4bebc3787daa105aaa1c7b9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{indicatorWidth}, this, changeQuickRedirect, false, "a85c2a0e4bebc3787daa105aaa1c7b9d");
            return;
        }
        // A positive value is a width in pixels. TAB_INDICATOR_WIDTH_EXACTLY and
        // TAB_INDICATOR_WIDTH_AT_MOST make the indicator follow the tab or its content. The value
        // is passed again on each later selection.
        this.mTabIndicatorWidth = indicatorWidth;
        mSlidingTabLayout.setIndicatorWidth(this.mTabIndicatorWidth);
    }

    public int getTabIndicatorWidth() {
        return this.mTabIndicatorWidth;
    }

    public void setTabIndicatorMode(int indicatorMode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{indicatorMode}, this, changeQuickRedirect, false, "fdc9e94af5aa86e53fe42b4779517869", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{indicatorMode}, this, changeQuickRedirect, false, "fdc9e94af5aa86e53fe42b4779517869");
            return;
        }
        // draw reads mTabIndicatorMode; the call below only schedules a redraw.
        this.mTabIndicatorMode = indicatorMode;
        mSlidingTabLayout.setIndicatorMode(this.mTabIndicatorMode);
    }

    public int getTabIndicatorMode() {
        return this.mTabIndicatorMode;
    }

    /**
     * 设置指示器颜色
     *
     * @param color
     */
    public void setTabIndicatorColor(@ColorInt int color) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, "61eb1319bb94b61a140a83737c4342d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, "61eb1319bb94b61a140a83737c4342d7");
            return;
        }
        // Changes only the paint. An indicator hidden in popup mode gets this color back the next
        // time setSelectedTab shows it.
        this.mTabIndictorColor = color;
        mSlidingTabLayout.setIndicatorColor(this.mTabIndictorColor);

    }

    public int getTabIndicatorColor() {
        return this.mTabIndictorColor;
    }

    public void setOnTabSelectionListener(@Nullable MtTabSelectionListener listener) {
        // setupWithViewPager overwrites this slot with its own listener, so a listener set here
        // before that call is dropped. setOnTabSelectionMgeListener and setOnTabSelectionListener2
        // use separate slots.
        mTabSelectionListener = listener;
    }

    public MtTabSelectionListener getOnTabSelectionListener() {
        return mTabSelectionListener;
    }

    /**
     * 设置外部使用的选中回调接口
     *
     * @param listener
     */
    public void setOnTabSelectionMgeListener(@Nullable MtTabSelectionListener listener) {
        // Called last of the three listeners in setSelectedTab, with the same tab and position.
        mTabSelectionMgeListener = listener;
    }

    public MtTabSelectionListener getOnTabSelectionMgeListener() {
        return mTabSelectionMgeListener;
    }

    public MtTabSelectionListener2 getOnTabSelectionListener2() {
        return mTabSelectionListener2;
    }

    /**
     * 调用点击或者滑动的时候 type 各有不同
     *
     * @param listener
     */
    public void setOnTabSelectionListener2(MtTabSelectionListener2 listener) {
        // type is TAB_TYPE_INIT for setSelectedTab(int) and the reselect in onMeasure,
        // TAB_TYPE_CLICK for taps on bar or grid tabs, and TAB_TYPE_SCROLL for ViewPager swipes.
        mTabSelectionListener2 = listener;
    }

    public void setTabTextColors(@Nullable ColorStateList textColors) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{textColors}, this, changeQuickRedirect, false, "18b7bdd5d85c646d7fa429f2f911a6af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textColors}, this, changeQuickRedirect, false, "18b7bdd5d85c646d7fa429f2f911a6af");
            return;
        }
        // With a null list, new text views keep their default color, because setContent applies
        // only a non-null list.
        this.mTabTextColors = textColors;
        updateTabs();
    }

    public ColorStateList getTabTextColors() {
        return this.mTabTextColors;
    }

    public void setTabTextSize(@Dimension int textSize) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{textSize}, this, changeQuickRedirect, false, "145bc53d5a1100e58bae516205f58418", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textSize}, this, changeQuickRedirect, false, "145bc53d5a1100e58bae516205f58418");
            return;
        }
        this.mTabTextSize = textSize;
        updateTabs();
    }

    public int getTabTextSize() {
        return this.mTabTextSize;
    }

    /**
     * Tabpopuwindows 里面的列数 平均分配模式
     *
     * @param number
     */
    public void setTabPopupWindowColumnNum(int number) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{number}, this, changeQuickRedirect, false, "62e9d0eea13f3932ba87ace653beb42e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{number}, this, changeQuickRedirect, false, "62e9d0eea13f3932ba87ace653beb42e");
            return;
        }
        // initPopupWindow must run before the rebuild, so that the new split index decides which
        // tabs go into the bar.
        this.mTabPopupWindowColumnNumber = number;
        initPopupWindow();
        updateTabs();

    }

    public int getTabPopupWidowColumnNum() {
        return this.mTabPopupWindowColumnNumber;
    }

    /**
     * 设置Tabpopuwindows 里面的列宽，列数为自适应时生效
     *
     * @param width 列宽
     */
    public void setTabPopupWindowColumnWidth(int width) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{width}, this, changeQuickRedirect, false, "525f11868f981be22921ae4f7d286f06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{width}, this, changeQuickRedirect, false, "525f11868f981be22921ae4f7d286f06");
            return;
        }
        // Has an effect only in auto-fit mode, where it sets the grid column width, the bar tab
        // width and the split index.
        this.mTabPopupWindowColumnWidth = width;
        initPopupWindow();
        updateTabs();
    }

    public int getTabPopupWidowColumnWidth() {
        return this.mTabPopupWindowColumnWidth;
    }

    public void setTabPopupWindowRowHeight(int height) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{height}, this, changeQuickRedirect, false, "768a500cd9c667b33556fca5ff6b2da7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{height}, this, changeQuickRedirect, false, "768a500cd9c667b33556fca5ff6b2da7");
            return;
        }
        // The row height is read in MtTabPopupAdapter.getView when cells are bound.
        this.mTabPopupWindowRowHeight = height;
        updateTabs();
    }

    public int getTabPopupWidowRowHeight() {
        return this.mTabPopupWindowRowHeight;
    }

    public void setTabPopupWindowHeight(int height) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{height}, this, changeQuickRedirect, false, "511f61c975313c82387dbcfa094a9264", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{height}, this, changeQuickRedirect, false, "511f61c975313c82387dbcfa094a9264");
            return;
        }
        // Read when the popup button next opens the popup. Unlike the XML path, the value is not
        // normalized here.
        this.mTabPopupWindowHeight = height;
        updateTabs();
    }

    public int getTabPopupWidowHeight() {
        return this.mTabPopupWindowHeight;
    }

    /**
     * 设置TabPopWindow 背景图
     *
     * @param background
     */
    public void setTabPopupWindowBackgroundDrawable(@Nullable Drawable background) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{background}, this, changeQuickRedirect, false, "bc6c9f20255a672140ca031fa06d3856", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{background}, this, changeQuickRedirect, false, "bc6c9f20255a672140ca031fa06d3856");
            return;
        }
        // initPopupWindow passes the drawable to the popup right away.
        this.mTabPopupWindowBackgroundDrawable = background;
        initPopupWindow();
        updateTabs();
    }

    public Drawable getTabPopupWindowBackgroundDrawable() {
        return mTabPopupWindowBackgroundDrawable;
    }

    /**
     * 设置tab文字 图标的混排方式
     *
     * @param iconMode TAB_ICON_MODE_TOP 0,TAB_ICON_MODE_DOWN = 1;TAB_ICON_MODE_LEFT = 2;TAB_ICON_MODE_RIGHT = 3
     */
    public void setTabIconMode(int iconMode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{iconMode}, this, changeQuickRedirect, false, "0ae6c20a385df620727de1c30c92662e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{iconMode}, this, changeQuickRedirect, false, "0ae6c20a385df620727de1c30c92662e");
            return;
        }
        // MtTabView.setContent adds only children that are not already attached, so the child
        // order is fixed when a view is first filled. The rebuild creates fresh views, so the new
        // order applies.
        this.mTabIconMode = iconMode;
        updateTabs();
    }

    public int getTabIconMode() {
        return this.mTabIconMode;
    }

    /**
     * 设置混排 文字 和 图标的距离
     *
     * @param internal
     */
    public void setTabIconInternal(int internal) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{internal}, this, changeQuickRedirect, false, "255f97410e1eca6045adf08488aa4b5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{internal}, this, changeQuickRedirect, false, "255f97410e1eca6045adf08488aa4b5c");
            return;
        }
        // Applied as a margin on the icon, on the side that faces the text, when the views are
        // rebuilt.
        this.mTabIconInternal = internal;
        updateTabs();
    }

    public int getTabIconInternal() {
        return this.mTabIconInternal;
    }

    /**
     * 设置当前tab为第几个，触发类型为 TAB_TYPE_INIT
     *
     * @param position
     */
    public void setSelectedTab(int position) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "23b6ffc8775e19a37661d2b9b69a94e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "23b6ffc8775e19a37661d2b9b69a94e2");
            return;
        }
        // Uses TAB_TYPE_INIT so that listener2 can tell programmatic selection apart from taps and
        // swipes.
        setSelectedTab(position, TAB_TYPE_INIT);
    }

    /**
     * 设置当前tab为第几个
     * 根据当前TabLayout的模式以及position与mSelectedTabPosition的关系，
     * 更新指示器位置和TabLayout的滚动位置
     *
     * @param position
     * @param type 触发类型
     */
    public void setSelectedTab(int position, int type) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{position, type}, this, changeQuickRedirect, false, "a2e48a4458b995e30ebca643088e3911", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, type}, this, changeQuickRedirect, false, "a2e48a4458b995e30ebca643088e3911");
            return;
        }
        // Out-of-range positions, including -1, are ignored without touching any state or calling
        // any listener.
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        switch (mTabLayoutMode) {
            case TAB_LAYOUT_MODE_FIXED:
            case TAB_LAYOUT_MODE_SCROLLABLE:
                // Restores the paint color. Whether anything is drawn still depends on
                // mTabIndicatorVisiable.
                mSlidingTabLayout.setIndicatorVisiable(true);
                // With a valid previous tab, the indicator slides from it; from 1 to 3, for
                // example, it moves right over 300 ms. Otherwise the previous and next positions
                // are the same, and the indicator appears in place.
                if (mSelectedTabPosition >= 0 && mSelectedTabPosition < mSlidingTabLayout.getTabViewsCount()) {
                    mSlidingTabLayout.setIndicatorPositionFromTabPosition(mSelectedTabPosition, position, mTabIndicatorWidth);
                    // Acts only in scroll mode and only when the two positions differ.
                    scrollXForTabLayout(mSelectedTabPosition, position);
                } else {
                    //移动初始位置
                    mSlidingTabLayout.setIndicatorPositionFromTabPosition(position, position, mTabIndicatorWidth);
                }
                break;
            case TAB_LAYOUT_MODE_POPUPABLE:
                // A tab that lives in the popup grid has no view in the bar, so the indicator is
                // hidden by making the paint transparent. When nothing was selected before, the
                // else branch runs instead, but setIndicatorPositionFromTabPosition then returns
                // because the position is outside the bar's children.
                if (position >= mSlidingTabLayout.getTabViewsCount() && mSelectedTabPosition != -1) {
                    mSlidingTabLayout.setIndicatorVisiable(false);
                } else {
                    mSlidingTabLayout.setIndicatorVisiable(true);
                    if (mSelectedTabPosition >= 0 && mSelectedTabPosition < mSlidingTabLayout.getTabViewsCount()) {
                        mSlidingTabLayout.setIndicatorPositionFromTabPosition(mSelectedTabPosition, position, mTabIndicatorWidth);
                        scrollXForTabLayout(mSelectedTabPosition, position);
                    } else {
                        mSlidingTabLayout.setIndicatorPositionFromTabPosition(position, position, mTabIndicatorWidth);
                    }
                }
                break;
            default:
                break;
        }
        // Stored before the views and listeners are updated, so listeners that call getSelectedTab
        // see the new tab.
        mSelectedTabPosition = position;
        //更新各tab的选中状态
        for (int i = 0; i < mTabs.size(); i++) {
            // The MtTabViews built for bar tabs get the selected state here.
            if (mTabs.get(i).getTabView() != null) {
                mTabs.get(i).getTabView().setSelected(i == mSelectedTabPosition);
            }
            // Custom views get the selected state too. Grid cells take theirs from getView when
            // the adapter is notified below.
            if (mTabs.get(i).getView() != null) {
                mTabs.get(i).getView().setSelected(i == mSelectedTabPosition);
            }
        }
        mSlidingTabLayout.updateTabViewInPop();
        //回调
        if (mTabSelectionListener != null) {
            // Listeners fire even when the position equals the previous selection, because nothing
            // above returns early in that case.
            mTabSelectionListener.onTabSelected(mTabs.get(position), position);
        }
        if (mTabSelectionListener2 != null) {
            mTabSelectionListener2.onTabSelected(mTabs.get(position), position, type);
        }
        if (mTabSelectionMgeListener != null) {
            mTabSelectionMgeListener.onTabSelected(mTabs.get(position), position);
        }
    }

    /**
     * 获取当前选中的tab
     *
     * @return
     */
    public MtTab getSelectedTab() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78180e10136647c6cbc9a60b3bd953ca", 4611686018427387904L)) {
            return (MtTab) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78180e10136647c6cbc9a60b3bd953ca");
        }
        // Returns null when nothing is selected or when the stored index falls outside the current
        // list.
        if (mSelectedTabPosition >= 0 && mSelectedTabPosition < mTabs.size()) {
            return mTabs.get(mSelectedTabPosition);
        }
        return null;
    }

    /**
     * 获取tab当前pos
     *
     * @return
     */
    public int getSelectedTabPosition() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a3407909a0ede2f12622bbf27e6f699", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a3407909a0ede2f12622bbf27e6f699");
        }
        // Returns 0 rather than -1 when there is no valid selection, so this value cannot tell the
        // first tab from no selection. getSelectedTab returns null in that case.
        if (mSelectedTabPosition >= 0 && mSelectedTabPosition < mTabs.size()) {
            return mSelectedTabPosition;
        }
        return 0;
    }


    /**
     * 将tabLayout 与 ViewPager进行关联
     *
     * @param pager
     */
    public void setupWithViewPager(@NonNull ViewPager pager) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{pager}, this, changeQuickRedirect, false, "ec52632e71ca17b0f2b0c0d359f2fdfa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pager}, this, changeQuickRedirect, false, "ec52632e71ca17b0f2b0c0d359f2fdfa");
            return;
        }
        // Without an adapter, nothing is wired up.
        if (pager.getAdapter() == null) {
            return;
        }
        // Pager to tabs: a swipe that settles on a page calls setSelectedTab with TAB_TYPE_SCROLL.
        MtTabLayoutOnPageChangeListener pageChangeListener = new MtTabLayoutOnPageChangeListener(this);
        pager.addOnPageChangeListener(pageChangeListener);
        // Tabs to pager: the selection listener calls setCurrentItem with the tab's position, so
        // tab indices must match page indices. This replaces any listener set with
        // setOnTabSelectionListener.
        MtViewPagerOnTabSelectedListener selectedListener = new MtViewPagerOnTabSelectedListener(pager);
        setOnTabSelectionListener(selectedListener);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "811ea552fddfb0a125fa8685f28b1650", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "811ea552fddfb0a125fa8685f28b1650");
            return;
        }
        // The superclass measures first, so getMeasuredWidth() holds this view's width for the
        // steps below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = getMeasuredWidth();
        //Tab popup 模式 判断列数是否改变,
        switch (mTabLayoutMode) {
            case TAB_LAYOUT_MODE_POPUPABLE:
                // The bar is measured against this view's own width, so it does not grow past it.
                mSlidingTabLayout.measure(MeasureSpec.makeMeasureSpec(width, mode), heightMeasureSpec);
                //展示几列
                if (mTabPopupWindowColumnNumber == TAB_POP_COLUMN_NUMBER_AUTO_FIX) {
                    // The split follows the width. 1080px divided by 270px gives 4 tabs in the
                    // bar; if the width becomes 1920px, the result of 7 differs, so tabs 4 to 6
                    // move from the grid into the bar through the rebuild below.
                    if (((getMeasuredWidth()) / mTabPopupWindowColumnWidth) != mPopupWindowTabBeginIndex) {
                        mPopupWindowTabBeginIndex = (getMeasuredWidth()) / mTabPopupWindowColumnWidth;
                        updateTabs();
                        // Reapplies the indicator and the selected states on the rebuilt views.
                        // When nothing is selected yet, the -1 position returns at the range
                        // check.
                        setSelectedTab(mSelectedTabPosition, TAB_TYPE_INIT);
                    }
                }
                break;
            case TAB_LAYOUT_MODE_FIXED:
                //按自身测量宽度测量SlidingTabLayout
                mSlidingTabLayout.measure(MeasureSpec.makeMeasureSpec(width, mode), heightMeasureSpec);
                break;
            // Scroll mode keeps the superclass measurement, in which the bar may be wider than
            // this view.
            case TAB_LAYOUT_MODE_SCROLLABLE:
                break;
            default:
                break;
        }
    }

    /**
     * 生成新Tab
     * popup模式下只有前 mPopupWindowTabBeginIndex 个tab加到布局中，其余在popupWindow中展示
     *
     * @param tab
     * @param position
     */
    private void createTabView(@Nullable MtTab tab, int position) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tab, position}, this, changeQuickRedirect, false, "b8a82301c4cd76e6d627ae1a34d66f2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tab, position}, this, changeQuickRedirect, false, "b8a82301c4cd76e6d627ae1a34d66f2c");
            return;
        }
        switch (mTabLayoutMode) {
            case TAB_LAYOUT_MODE_FIXED:
            case TAB_LAYOUT_MODE_SCROLLABLE:
                addTabViewInSliding(tab);
                break;
            case TAB_LAYOUT_MODE_POPUPABLE:
                // Tabs at or past the split index get no view here; the popup grid builds a cell
                // for them when it binds.
                if (position < mPopupWindowTabBeginIndex) {
                    addTabViewInSliding(tab);
                }
                break;
            default:
                break;
        }
    }

    private void addTabViewInSliding(@Nullable final MtTab tab) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tab}, this, changeQuickRedirect, false, "74b1d7a2a0ac869067421e240dbb901a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tab}, this, changeQuickRedirect, false, "74b1d7a2a0ac869067421e240dbb901a");
            return;
        }
        // A custom view from MtTab.setView is used as it is. Any MtTabView left from an earlier
        // build is dropped, so getTextView returns null for this tab.
        if (tab.mView != null) {
            if (tab.getTabView() != null) {
                tab.setTabView(null);
            }
            // Looks up the index at click time, so the handler stays correct after the list is
            // rebuilt. A tab no longer in the list gives -1, which setSelectedTab ignores.
            tab.mView.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "4de245a946285335eab26db686161bcf", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "4de245a946285335eab26db686161bcf");
                        return;
                    }
                    setSelectedTab(mTabs.indexOf(tab), TAB_TYPE_CLICK);
                }
            });
            mSlidingTabLayout.addTabViewInSliding(tab.mView, createLayoutParamsForTab(tab));
        } else {
            if (tab.getTabView() != null) {
                tab.setTabView(null);
            }
            // A fresh MtTabView is made on every build, so style fields read in its constructor or
            // in setContent take their current values.
            MtTabView tabView = new MtTabView(getContext());
            tabView.setContent(tab.mText, tab.mIcon);
            tabView.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c6a72cd3d30ea179622e3e011f0b1f25", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c6a72cd3d30ea179622e3e011f0b1f25");
                        return;
                    }
                    setSelectedTab(mTabs.indexOf(tab), TAB_TYPE_CLICK);
                }
            });
            // Keeps a reference so that setSelectedTab can mark the view selected and MtTab.update
            // and getTextView can reach it.
            tab.setTabView(tabView);
            mSlidingTabLayout.addTabViewInSliding(tabView, createLayoutParamsForTab(tab));
        }
    }

    /**
     * 创建TabView的一些公共参数，比如宽度
     * TabLayout               TabView
     * 固定宽度                      weight
     * 弹性宽度                      w
     *
     * @param tab
     * @return
     */
    private LinearLayout.LayoutParams createLayoutParamsForTab(MtTab tab) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tab}, this, changeQuickRedirect, false, "cf2bd6058c31dc50520372665498f1a6", 4611686018427387904L)) {
            return (LinearLayout.LayoutParams) PatchProxy.accessDispatch(new Object[]{tab}, this, changeQuickRedirect, false, "cf2bd6058c31dc50520372665498f1a6");
        }
        // The defaults are wrap-content width and full height. A mode without its own case, or a
        // popup column value that is neither positive nor auto-fit, keeps them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        switch (mTabLayoutMode) {
            case TAB_LAYOUT_MODE_FIXED:
                // Weights share the bar's width: weights 1, 2 and 1 on a 400px bar give 100px,
                // 200px and 100px. A weight of 0 or below counts as 1.
                if (tab.getWeight() > 0) {
                    layoutParams.width = 0;
                    layoutParams.weight = tab.getWeight();
                } else {
                    layoutParams.width = 0;
                    layoutParams.weight = 1;
                }
                break;
            case TAB_LAYOUT_MODE_SCROLLABLE:
                // A tab's own width wins; otherwise the tab uses mTabWidth, read from tab_width.
                if (tab.getWidth() > 0) {
                    layoutParams.width = tab.getWidth();
                    layoutParams.weight = 0;
                } else {
                    layoutParams.width = mTabWidth;
                    layoutParams.weight = 0;
                }
                break;
            case TAB_LAYOUT_MODE_POPUPABLE:
                // Auto-fit gives each bar tab the grid's column width. With fixed columns, the bar
                // tabs share equally the width that the popup button leaves.
                if (mTabPopupWindowColumnNumber == TAB_POP_COLUMN_NUMBER_AUTO_FIX) {
                    layoutParams.width = mTabPopupWindowColumnWidth;
                    layoutParams.weight = 0;
                } else if (mTabPopupWindowColumnNumber > 0) {
                    layoutParams.width = 0;
                    layoutParams.weight = 1;
                }
                break;
            default:
                break;
        }
        return layoutParams;
    }

    /**
     * 重新创建所有tab的View，使新的配置生效
     */
    private void updateTabs() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cd3bcb34464477b7ff330206e3aff662", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cd3bcb34464477b7ff330206e3aff662");
            return;
        }
        if (mTabs == null) {
            return;
        }
        // A copy is needed because removeTabs clears mTabs itself; passing mTabs to setTabs would
        // re-add nothing.
        ArrayList<MtTab> tabArrayList = new ArrayList<>();
        tabArrayList.addAll(mTabs);
        // setTabs clears everything again, and the extra call has no further effect.
        removeTabs();
        setTabs(tabArrayList);
        // Only the temporary list is cleared; mTabs keeps the copied references.
        tabArrayList.clear();
    }

    /**
     * scroll模式下，新选中的tab不在可见范围内时，滚动TabLayout
     *
     * @param prePosition  上一个pos
     * @param nextPosition 当前pos
     */
    private void scrollXForTabLayout(int prePosition, int nextPosition) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{prePosition, nextPosition}, this, changeQuickRedirect, false, "f9d9d3c8e70527832bd44a884e5caacb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{prePosition, nextPosition}, this, changeQuickRedirect, false, "f9d9d3c8e70527832bd44a884e5caacb");
            return;
        }
        // Scroll mode only, since the fixed and popup modes never scroll sideways.
        if (mTabLayoutMode == TAB_LAYOUT_MODE_SCROLLABLE && prePosition != nextPosition) {
            View preTabView = mSlidingTabLayout.mTabsLinearLayout.getChildAt(prePosition);
            View nextTabView = mSlidingTabLayout.mTabsLinearLayout.getChildAt(nextPosition);
            if (preTabView != null) {
                preTabView.getWidth();
            }
            if (nextTabView != null) {
                nextTabView.getWidth();
            }
            // A position without a child in the bar leaves the scroll unchanged.
            if (preTabView == null || nextTabView == null) {
                return;
            }
            int[] preLocation = new int[2];
            int[] nextLocation = new int[2];
            int[] layoutLocation = new int[2];
            // Screen coordinates compare the tab against this view's visible span, whatever the
            // current scroll offset is.
            preTabView.getLocationOnScreen(preLocation);
            nextTabView.getLocationOnScreen(nextLocation);
            getLocationOnScreen(layoutLocation);
            //新选中的tab超出可见范围时滚动
            if (layoutLocation[0] > nextLocation[0] || layoutLocation[0] + getWidth() < nextLocation[0] + nextTabView.getWidth()) {
                // Scrolls by the distance between the two tabs' left edges, so the strip moves as
                // far as the selection did. From a tab at x=0 to one at x=600 it scrolls 600px,
                // and moving back scrolls by the negative amount.
                scrollBy(nextTabView.getLeft() - preTabView.getLeft(), 0);
            }
        }
    }


    /**
     * Plain holder describing one tab, which MtTabLayout reads when building views. A tab shows
     * either its custom View or its text and icon in a generated MtTabView.
     */
    public static class MtTab {

        public static ChangeQuickRedirect changeQuickRedirect;
        private CharSequence mText;
        private Drawable mIcon;
        /**
         * Width in pixels, used only in scroll mode. A value of 0 or below means mTabWidth is
         * used.
         */
        private int mWidth;
        /**
         * Weight for fixed mode. A value of 0 or below counts as 1.
         */
        private float mWeight;

        //用户自定义的标识
        private Object mTag;
        /**
         * Indicator width for this tab. SlidingTabLayout.draw uses it only when the bar's previous
         * and next selected views are both custom views.
         */
        private int mIndicatorWidth;
        //自定义View
        private View mView;
        //不能在外界设置
        private MtTabView mTabView;

        public MtTab() {

        }

        public void setText(@Nullable CharSequence text) {
            this.mText = text;
        }

        public void setIcon(@Nullable Drawable icon) {
            this.mIcon = icon;
        }

        public CharSequence getText() {
            return this.mText;
        }

        public Drawable getIcon() {
            return this.mIcon;
        }

        public void setWidth(@Dimension int width) {
            this.mWidth = width;
        }

        public int getWidth() {
            return this.mWidth;
        }

        public void setWeight(float weight) {
            this.mWeight = weight;
        }

        public float getWeight() {
            return this.mWeight;
        }

        public void setTag(@Nullable Object tag) {
            this.mTag = tag;
        }

        public Object getTag() {
            return this.mTag;
        }

        /**
         * When set, this view replaces the generated MtTabView in the bar. Grid cells in popup
         * mode still show the text and icon.
         */
        public void setView(@Nullable View view) {
            this.mView = view;
        }

        public View getView() {
            return mView;
        }

        public void setIndicatorWidth(int width) {
            this.mIndicatorWidth = width;
        }

        public int getIndicatorWidth() {
            return this.mIndicatorWidth;
        }


        /**
         * Private, so only MtTabLayout links a tab to its generated view. The popup adapter clears
         * the link because grid cells are recycled between tabs.
         */
        private void setTabView(@Nullable MtTabView view) {
            this.mTabView = view;
        }

        private MtTabView getTabView() {
            return this.mTabView;
        }

        /**
         * Returns null for custom-view tabs, for tabs shown only in the popup grid, and for tabs
         * not yet built.
         */
        public TextView getTextView() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55e543c7386c38fdbe12234df5cb5ee1", 4611686018427387904L)) {
                return (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "55e543c7386c38fdbe12234df5cb5ee1");
            }
            return mTabView != null ? mTabView.getTextView() : null;
        }

        /**
         * Re-applies the text and icon after setText or setIcon without a full rebuild. It has no
         * effect while no MtTabView is linked.
         */
        public void update() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6c0c8b0541e3c45dab33bb2075594ed", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6c0c8b0541e3c45dab33bb2075594ed");
                return;
            }
            if (mTabView != null) {
                mTabView.setContent(this.mText, this.mIcon);
            }
        }
    }

    /**
     * TabView
     */
    public class MtTabView extends LinearLayout {
        /**
         * An inner, non-static view, so it reads the layout's style fields when it is built and
         * filled. Its text and icon children are created lazily by setContent.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        //文字颜色自定义
        private TextView mText;
        private ImageView mIcon;

        /**
         * Private, so only the layout and its popup adapter create these views.
         */
        private MtTabView(Context context) {
            super(context);
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{MtTabLayout.this, context}, this, changeQuickRedirect, false, "b96ac4bda82c00884c9047866a41e458", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{MtTabLayout.this, context}, this, changeQuickRedirect, false, "b96ac4bda82c00884c9047866a41e458");
                return;
            }
            // Padding comes from the layout at creation, so setTabPadding reaches tabs only
            // through rebuilt views.
            setPadding(mTabPaddingLeft, 0, mTabPaddingRight, 0);
        }

        public TextView getTextView() {
            return this.mText;
        }

        /**
         * Does not call the superclass, so only the text and the icon change their selected state,
         * and the text color selector follows it.
         */
        @Override
        public void setSelected(boolean selected) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Byte.valueOf(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "cf9098faf64c056432f41c2b825b1c28", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Byte.valueOf(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "cf9098faf64c056432f41c2b825b1c28");
                return;
            }
            if (mText != null) {
                mText.setSelected(selected);
            }
            if (mIcon != null) {
                mIcon.setSelected(selected);
            }
        }

        /**
         * 设置文字和图标，按 mTabIconMode 图文混排
         *
         * @param text   文字
         * @param isItem 图标
         */
        public void setContent(CharSequence text, Drawable isItem) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{text, isItem}, this, changeQuickRedirect, false, "24adc9427e9aa08e2733d36ab2957a71", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{text, isItem}, this, changeQuickRedirect, false, "24adc9427e9aa08e2733d36ab2957a71");
                return;
            }
            // Children are created the first time text or an icon is present and are then reused.
            // Empty text or a null icon hides the existing child with GONE instead of removing it.
            setGravity(Gravity.CENTER);
            if (!TextUtils.isEmpty(text)) {
                if (mText == null) {
                    mText = new TextView(getContext());
                    mText.setSingleLine(true);
                    //文字显示很长的文字末尾部分点点点
                    mText.setEllipsize(TextUtils.TruncateAt.END);
                    mText.setId(UUID.randomUUID().hashCode());
                    mText.setGravity(Gravity.CENTER);
                }
                mText.setText(text);
                mText.setVisibility(VISIBLE);
            } else {
                if (mText != null) {
                    mText.setVisibility(GONE);
                }
            }
            if (isItem != null) {
                if (mIcon == null) {
                    mIcon = new ImageView(getContext());
                }
                mIcon.setImageDrawable(isItem);
                mIcon.setScaleType(ImageView.ScaleType.CENTER);
                mIcon.setVisibility(VISIBLE);
            } else {
                if (mIcon != null) {
                    mIcon.setVisibility(GONE);
                }
            }
            // A null background leaves whatever background the view already had.
            if (mTabBackground != null) {
                setBackgroundDrawable(mTabBackground);
            }
            if (mText != null && mTabTextColors != null) {
                mText.setTextColor(mTabTextColors);
            }

            // Fresh params are built on each call, but they are used only when a child is attached
            // for the first time below.
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //TAB icon文本混排模式
            switch (mTabIconMode) {
                case TAB_ICON_MODE_TOP:
                    //文字在 icon 下方
                    setOrientation(LinearLayout.VERTICAL);
                    // indexOfChild prevents a child from being added twice when setContent runs
                    // again on a reused view, such as a recycled grid cell.
                    if (mIcon != null && indexOfChild(mIcon) < 0) {
                        //下部外边距
                        iconLayoutParams.setMargins(0, 0, 0, mTabIconInternal);
                        addView(mIcon, iconLayoutParams);
                    }
                    if (mText != null && indexOfChild(mText) < 0) {
                        addView(mText, textLayoutParams);
                    }
                    break;
                case TAB_ICON_MODE_DOWN:
                    //文字在icon 上方
                    setOrientation(LinearLayout.VERTICAL);
                    if (mText != null && indexOfChild(mText) < 0) {
                        addView(mText, textLayoutParams);
                    }
                    if (mIcon != null && indexOfChild(mIcon) < 0) {
                        //外边距
                        iconLayoutParams.setMargins(0, mTabIconInternal, 0, 0);
                        addView(mIcon, iconLayoutParams);
                    }
                    break;
                case TAB_ICON_MODE_LEFT:
                    //文字在icon 右侧
                    setOrientation(LinearLayout.HORIZONTAL);
                    if (mIcon != null && indexOfChild(mIcon) < 0) {
                        iconLayoutParams.setMargins(0, 0, mTabIconInternal, 0);
                        addView(mIcon, iconLayoutParams);
                    }
                    if (mText != null && indexOfChild(mText) < 0) {
                        addView(mText, textLayoutParams);
                    }
                    break;
                case TAB_ICON_MODE_RIGHT:
                    //文字在 icon 左侧
                    setOrientation(LinearLayout.HORIZONTAL);
                    if (mText != null && indexOfChild(mText) < 0) {
                        addView(mText, textLayoutParams);
                    }
                    if (mIcon != null && indexOfChild(mIcon) < 0) {
                        iconLayoutParams.setMargins(mTabIconInternal, 0, 0, 0);
                        addView(mIcon, iconLayoutParams);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Returns the wider of the text and the icon, using their laid-out widths, so it is 0
         * before layout. It is used for TAB_INDICATOR_WIDTH_AT_MOST.
         */
        public int getContentWidth() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "88fdf42dd1d2a2c8031b7bdb41f70a74", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "88fdf42dd1d2a2c8031b7bdb41f70a74");
            }
            int width = 0;
            int imgWidth = 0;
            if (mText != null) {
                width = mText.getWidth();
            }
            if (mIcon != null) {
                imgWidth = mIcon.getWidth();
            }
            return Math.max(width, imgWidth);
        }

        /**
         * Measures normally, then clamps the width between mTabMinWidth and mTabMaxWidth and
         * measures again with the clamped width and the original mode.
         */
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "068efa9ddf5bfb9a949e740ac3ac4e1d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "068efa9ddf5bfb9a949e740ac3ac4e1d");
                return;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // When neither bound is set, or a minimum lies above a positive maximum, the first
            // measurement stands.
            if (mTabMinWidth <= 0 && mTabMaxWidth <= 0) {
                return;
            } else if (mTabMinWidth > 0 && mTabMaxWidth > 0 && mTabMinWidth > mTabMaxWidth) {
                return;
            }
            int width = getMeasuredWidth();
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            // Example: a measured 260px with a 200px maximum gives 200px, and a measured 80px with
            // a 120px minimum gives 120px.
            if (mTabMinWidth > 0 && width < mTabMinWidth) {
                width = mTabMinWidth;
            }
            if (mTabMaxWidth > 0 && width > mTabMaxWidth) {
                width = mTabMaxWidth;
            }
            if (width > 0) {
                switch (mTabIconMode) {
                    case TAB_ICON_MODE_TOP:
                    case TAB_ICON_MODE_DOWN:
                        // The stacked modes give the text the whole bound, so long text ellipsizes
                        // instead of overflowing.
                        if (mText != null) {
                            if (mTabMaxWidth > 0) {
                                mText.setMaxWidth(mTabMaxWidth);
                            }
                            if (mTabMinWidth > 0) {
                                mText.setMinWidth(mTabMinWidth);
                            }
                        }
                        break;
                    case TAB_ICON_MODE_LEFT:
                    case TAB_ICON_MODE_RIGHT:
                        if (mText != null) {
                            // The side-by-side modes leave room for the icon: a 200px maximum with
                            // a 48px icon caps the text at 152px.
                            if (mIcon != null && mIcon.getMeasuredWidth() > 0) {
                                if (mTabMaxWidth > 0) {
                                    mText.setMaxWidth(mTabMaxWidth - mIcon.getMeasuredWidth());
                                }
                                if (mTabMinWidth > 0) {
                                    mText.setMinWidth(mTabMinWidth - mIcon.getMeasuredWidth());
                                }
                            } else {
                                if (mTabMaxWidth > 0) {
                                    mText.setMaxWidth(mTabMaxWidth);
                                }
                                if (mTabMinWidth > 0) {
                                    mText.setMinWidth(mTabMinWidth);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                // A second pass lays the children out within the clamped width.
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, mode), heightMeasureSpec);
            }
        }
    }

    /**
     * 承载tab和弹窗按钮的 SlidingTabLayout，负责绘制指示器
     */
    public class SlidingTabLayout extends LinearLayout {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Edges of the indicator as last drawn. Both start at -1, so the indicator is not drawn
         * before a tab has been positioned.
         */
        private int mIndicatorLeft;
        private int mIndicatorRight;
        /**
         * Centered edges under the previous and the next tab, recomputed in every draw from the
         * views' current positions.
         */
        private int mPreIndicatorLeft;
        private int mPreIndicatorRight;
        private int mNextIndicatorLeft;
        private int mNextIndicatorRight;

        /**
         * Either a width-mode constant or a pixel width, compared in draw.
         * setIndicatorPositionFromTabPosition overwrites it on each selection.
         */
        private int mIndicatorWidth;

        /**
         * Bar child indices that the animation runs between. The end listener copies mNextPosition
         * into mPrePosition.
         */
        private int mNextPosition;
        private int mPrePosition;
        /**
         * Mirrors whether the popup is open. The dismiss listener resets it when the popup closes
         * any other way.
         */
        private boolean mIsPopupWindowShow;

        private View mPreSelectedView;
        private View mNextSelectedView;
        //指示器动画进度
        private float mAnimatorFraction;
        /**
         * Created lazily on the first indicator update and reused for every later move.
         */
        private ValueAnimator mTabIndicatorAnimator;
        private static final long DURATION_TIME = 300;
        private Paint mSelectedIndicatorPaint;
        private Paint mBottomLinePaint;
        /**
         * Holds the tab views. Its children, not mTabs, decide the indices used for the indicator
         * and for scrolling.
         */
        private LinearLayout mTabsLinearLayout;
        private ImageView mPopupBtn;


        /**
         * Builds a horizontal row of two children: the tab container, which takes all the width
         * left over through weight 1, and the popup button at the end.
         */
        public SlidingTabLayout(Context context) {
            super(context);
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{MtTabLayout.this, context}, this, changeQuickRedirect, false, "9387a733bbf90cfa990e4bca76d6ca65", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{MtTabLayout.this, context}, this, changeQuickRedirect, false, "9387a733bbf90cfa990e4bca76d6ca65");
                return;
            }
            mSelectedIndicatorPaint = new Paint();
            mBottomLinePaint = new Paint();

            mIndicatorLeft = -1;
            mIndicatorRight = -1;
            //需要在draw()中绘制指示器
            setWillNotDraw(false);
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);

            // The paint colors and widths are copied from the layout's fields, which the outer
            // constructor filled before creating this view.
            mSelectedIndicatorPaint.setColor(mTabIndictorColor);
            mSelectedIndicatorPaint.setStrokeWidth(mTabIndicatorHeight);
            mBottomLinePaint.setColor(mTabBottomLineColor);
            mBottomLinePaint.setStrokeWidth(mTabBottomLineHeight);
            mTabsLinearLayout = new LinearLayout(context);
            mPopupBtn = new ImageView(context);
            mPopupBtn.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.commonui_pop_btn_hide));
            // Padding is given in raw pixels and is not scaled for density.
            mPopupBtn.setPadding(12, 12, 12, 12);
            mPopupBtn.setVisibility(VISIBLE);
            mPopupBtn.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "81270255ba6e863a5c40ebdea66fd974", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "81270255ba6e863a5c40ebdea66fd974");
                        return;
                    }
                    // Toggles on the tracked flag rather than on isShowing, then updates the
                    // button image to match.
                    if (mIsPopupWindowShow) {
                        mIsPopupWindowShow = false;
                        mPopupBtn.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.commonui_pop_btn_hide));
                        if (mTabsPopupWindow != null) {
                            if (mTabsPopupWindow.isShowing()) {
                                PopupUtils.dismissPopupWindow(mTabsPopupWindow);
                            }
                        }
                    } else {
                        mIsPopupWindowShow = true;
                        mPopupBtn.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.commonui_pop_btn_show));
                        if (mTabsPopupWindow != null) {
                            if (!mTabsPopupWindow.isShowing()) {
                                // The popup spans the whole tab layout's width; its height either
                                // wraps the grid or uses the fixed height. A stored height of 0 or
                                // below, other than -1, matches neither branch and keeps the size
                                // from the last opening.
                                if (mTabPopupWindowHeight == TAB_POP_HEIGHT_AUTO_FIX) {
                                    mTabsPopupWindow.setWidth(MtTabLayout.this.getWidth());
                                    mTabsPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                                } else if (mTabPopupWindowHeight > 0) {
                                    mTabsPopupWindow.setWidth(MtTabLayout.this.getWidth());
                                    mTabsPopupWindow.setHeight(mTabPopupWindowHeight);
                                }
                                PopupUtils.showPopupWindow(mTabsPopupWindow, SlidingTabLayout.this);
                                // Rebinds the grid so that its cells show the current selection.
                                mTabsPopupWindow.updatePopupWindow();
                            }
                        }
                    }
                }
            });
            //隐藏弹窗
            if (mTabsPopupWindow != null) {
                // Covers every way the popup closes, including a tap on a grid cell, so the next
                // button click opens it again.
                mTabsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onDismiss() {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f137106ebb447c14a11848937b61716b", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f137106ebb447c14a11848937b61716b");
                            return;
                        }
                        mIsPopupWindowShow = false;
                        mPopupBtn.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.commonui_pop_btn_hide));
                    }
                });
            }
            //放容器的 线性布局 参数
            LinearLayout.LayoutParams tabsLinearLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            tabsLinearLayoutParams.weight = 1;
            addView(mTabsLinearLayout, tabsLinearLayoutParams);

            LinearLayout.LayoutParams popupLinearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupLinearLayoutParams.setMargins(0, 0, 6, 0);
            addView(mPopupBtn, popupLinearLayoutParams);

        }

        /**
         * Counts only the tabs in the bar; in popup mode this is smaller than the number of tabs.
         */
        public int getTabViewsCount() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f73216a0113476987e27df655b142f71", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f73216a0113476987e27df655b142f71");
            }
            return mTabsLinearLayout.getChildCount();
        }

        /**
         * Returns null until the first indicator update creates the animator.
         */
        public ValueAnimator getTabIndicatorAnimator() {
            return mTabIndicatorAnimator;
        }

        /**
         * Appends to the container, so a view's index equals the order in which it was added.
         */
        public void addTabViewInSliding(@Nullable View tabView, @Nullable LinearLayout.LayoutParams layoutParams) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tabView, layoutParams}, this, changeQuickRedirect, false, "aaf662232083c3aebd33b21cff3a46ba", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{tabView, layoutParams}, this, changeQuickRedirect, false, "aaf662232083c3aebd33b21cff3a46ba");
                return;
            }
            mTabsLinearLayout.addView(tabView, layoutParams);
        }

        public void updateTabViewInPop() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e99dbbf8f7b156e9f7a7c6557283e75", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e99dbbf8f7b156e9f7a7c6557283e75");
                return;
            }
            if (mTabsPopupWindow != null) {
                mTabsPopupWindow.updatePopupWindow();
            }
        }

        public int indexOfTabView(@Nullable View tabView) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tabView}, this, changeQuickRedirect, false, "710b635d1e4454b07084b05490a7c2bb", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[]{tabView}, this, changeQuickRedirect, false, "710b635d1e4454b07084b05490a7c2bb");
            }
            return mTabsLinearLayout.indexOfChild(tabView);
        }

        public void removeTabViewInSliding(@Nullable View tabView) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tabView}, this, changeQuickRedirect, false, "5abafbad812911d13597ff940381bf75", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{tabView}, this, changeQuickRedirect, false, "5abafbad812911d13597ff940381bf75");
                return;
            }
            mTabsLinearLayout.removeView(tabView);
        }

        /**
         * Detaches every bar tab, including custom views, so they can be added again on the next
         * build.
         */
        public void removeAllTabViewsInSliding() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b812fa2872382b27bf28f3ba585f42f6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b812fa2872382b27bf28f3ba585f42f6");
                return;
            }
            mTabsLinearLayout.removeAllViews();
        }

        /**
         * Uses GONE rather than INVISIBLE, so in fixed and scroll modes the tab container takes
         * the button's space.
         */
        public void setPopBtnVisiable(boolean visiable) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Byte.valueOf(visiable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9693cee4944dfecfe348e74e3e31b304", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visiable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9693cee4944dfecfe348e74e3e31b304");
                return;
            }
            if (visiable) {
                mPopupBtn.setVisibility(VISIBLE);
            } else {
                mPopupBtn.setVisibility(GONE);
            }
        }

        /**
         * Shows or hides the indicator by paint color only. The layout's mTabIndicatorVisiable
         * still decides in draw whether anything is painted.
         */
        public void setIndicatorVisiable(boolean visiable) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Byte.valueOf(visiable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6a8e255b14cc4229e17c311eb042029f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visiable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6a8e255b14cc4229e17c311eb042029f");
                return;
            }
            if (visiable) {
                mSelectedIndicatorPaint.setColor(mTabIndictorColor);
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                mSelectedIndicatorPaint.setColor(Color.TRANSPARENT);
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }

        public void setIndicatorMode(int mode) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, false, "cdac1fb1a768938a0f4e0ddc8d2c139f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, false, "cdac1fb1a768938a0f4e0ddc8d2c139f");
                return;
            }
            // The mode itself is read from the layout's mTabIndicatorMode in draw; this only asks
            // for a redraw.
            ViewCompat.postInvalidateOnAnimation(this);
        }

        public void setIndicatorColor(@ColorInt int color) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, "c7b9104ed253445aad39ab74adcb64d1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, "c7b9104ed253445aad39ab74adcb64d1");
                return;
            }
            mSelectedIndicatorPaint.setColor(color);
            ViewCompat.postInvalidateOnAnimation(this);
        }

        public void setIndicatorHeight(int height) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{height}, this, changeQuickRedirect, false, "89256e088f23a1c76082ff18d666ace3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{height}, this, changeQuickRedirect, false, "89256e088f23a1c76082ff18d666ace3");
                return;
            }
            //设置画笔宽度
            mSelectedIndicatorPaint.setStrokeWidth(height);
            ViewCompat.postInvalidateOnAnimation(this);
        }

        public void setIndicatorWidth(int width) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{width}, this, changeQuickRedirect, false, "ce198658f8ceafdcf5bdd17d2ca1fc3d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{width}, this, changeQuickRedirect, false, "ce198658f8ceafdcf5bdd17d2ca1fc3d");
                return;
            }
            // The mode constants turn into the selected tab's width or content width when the
            // selected index is above 0 and that tab has an MtTabView; otherwise the stored value
            // stays. Positive widths are stored as given, and 0 or other negatives are ignored.
            // updateIndicator then restarts the move.
            switch (width) {
                case TAB_INDICATOR_WIDTH_EXACTLY:
                    //与选中tab的宽度一致
                    if (mSelectedTabPosition > 0 && mSelectedTabPosition < mTabs.size() && mTabs.get(mSelectedTabPosition).getTabView() != null) {
                        mIndicatorWidth = mTabs.get(mSelectedTabPosition).getTabView().getWidth();
                    }
                    break;
                case TAB_INDICATOR_WIDTH_AT_MOST:
                    //与选中tab的内容宽度一致
                    if (mSelectedTabPosition > 0 && mSelectedTabPosition < mTabs.size() && mTabs.get(mSelectedTabPosition).getTabView() != null) {
                        mIndicatorWidth = mTabs.get(mSelectedTabPosition).getTabView().getContentWidth();
                    }
                    break;
                default:
                    if (width > 0) {
                        mIndicatorWidth = width;
                    }
                    break;
            }
            updateIndicator();
        }

        private void initAnimator() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e61a3775824f9a658bdddcb9800c2ae", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e61a3775824f9a658bdddcb9800c2ae");
                return;
            }

            // Runs from 0 to 1 in 300 ms; draw multiplies the distance between the two tabs' edges
            // by this fraction.
            mTabIndicatorAnimator = new ValueAnimator();
            mTabIndicatorAnimator.setFloatValues(0f, 1f);
            mTabIndicatorAnimator.setDuration(DURATION_TIME);
            mTabIndicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{valueAnimator}, this, changeQuickRedirect, false, "0d1d894654d187b7b769ce198d3e8e07", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{valueAnimator}, this, changeQuickRedirect, false, "0d1d894654d187b7b769ce198d3e8e07");
                        return;
                    }
                    // Stores the fraction for draw and asks for a new frame.
                    mAnimatorFraction = valueAnimator.getAnimatedFraction();
                    ViewCompat.postInvalidateOnAnimation(SlidingTabLayout.this);
                }
            });
            mTabIndicatorAnimator.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationEnd(Animator animator) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "17cccac558f8dfadbffabfde2aa077ac", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "17cccac558f8dfadbffabfde2aa077ac");
                        return;
                    }
                    // From here on the previous and next tab are the same, so later draws and
                    // restarts keep the indicator still on that tab.
                    mPrePosition = mNextPosition;
                }
            });
        }

        /**
         * @param prePosition  上一个pos
         * @param nextPosition 当前pos
         * @param width        滚动条宽度
         */
        public void setIndicatorPositionFromTabPosition(int prePosition, int nextPosition, int width) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{prePosition, nextPosition, width}, this, changeQuickRedirect, false, "7bb0404e57cec89edafbb01c2924be42", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{prePosition, nextPosition, width}, this, changeQuickRedirect, false, "7bb0404e57cec89edafbb01c2924be42");
                return;
            }
            // Both positions must name children of the bar; tabs that live in the popup grid are
            // rejected here.
            if (prePosition < 0 || prePosition >= mTabsLinearLayout.getChildCount()) {
                return;
            }
            if (nextPosition < 0 || nextPosition >= mTabsLinearLayout.getChildCount()) {
                return;
            }

            if (mTabIndicatorAnimator == null) {
                initAnimator();
            }

            if (mTabIndicatorAnimator != null && mTabIndicatorAnimator.isRunning()) {
                // ValueAnimator.end() jumps to the final fraction and runs onAnimationEnd, so an
                // interrupted move finishes at its target before the new one begins.
                mTabIndicatorAnimator.end();
            }

            if (mTabIndicatorAnimator != null && !mTabIndicatorAnimator.isRunning()) {
                mPrePosition = prePosition;
                mNextPosition = nextPosition;
                mIndicatorWidth = width;
                updateIndicator();
            }
        }

        /**
         * 更新指示器对应的tab并开始动画
         */
        private void updateIndicator() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "be481fe7292230c7b3fab6166345b34d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "be481fe7292230c7b3fab6166345b34d");
                return;
            }
            // Returns only when both indices are outside the bar. If just one is, getChildAt gives
            // null for it, and draw keeps that side's last edges.
            if ((mPrePosition < 0 || mPrePosition >= mTabsLinearLayout.getChildCount()) &&
                    (mNextPosition < 0 || mNextPosition >= mTabsLinearLayout.getChildCount())) {
                return;
            }
            if (mTabIndicatorAnimator == null) {
                initAnimator();
            }
            //如果动画正在进行，直接停止，认为动画结束，然后根据新的coordinate更新indicator位置
            if (mTabIndicatorAnimator != null && mTabIndicatorAnimator.isRunning()) {
                mTabIndicatorAnimator.end();
            }
            //动画未在进行时，开始动画
            if (mTabIndicatorAnimator != null && !mTabIndicatorAnimator.isRunning()) {
                // The views are captured when the animation starts. draw reads their positions
                // again on each frame, so a layout change moves the indicator along with them.
                mPreSelectedView = mTabsLinearLayout.getChildAt(mPrePosition);
                mNextSelectedView = mTabsLinearLayout.getChildAt(mNextPosition);
                mTabIndicatorAnimator.start();
            }
        }

        /**
         * 绘制指示器和底部分割线
         *
         * @param canvas
         */
        @Override
        public void draw(Canvas canvas) {
            // Draws the children first, then the indicator on top of them and the bottom line on
            // either side of it. Nothing beyond the children is drawn while mTabIndicatorVisiable
            // is false.
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "0080054e0cbbad8e22063d2b807b4253", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "0080054e0cbbad8e22063d2b807b4253");
                return;
            }
            super.draw(canvas);
            //如果指示器不展示的话
            if (!mTabIndicatorVisiable) {
                return;
            }
            int preIndicatorWidth = 0;
            int nextIndicatorWidth = 0;
            // The width rules depend on the view types. Two generated tabs follow the mode in
            // mIndicatorWidth. Two custom views use each tab's own indicator width or the view's
            // width. A mix uses a positive mIndicatorWidth or the view's width.
            if (mPreSelectedView instanceof MtTabView && mNextSelectedView instanceof MtTabView) {
                //确定下一个和上一个指示器宽度准确值
                switch (mIndicatorWidth) {
                    case TAB_INDICATOR_WIDTH_EXACTLY:
                        //与tab的宽度一致
                        preIndicatorWidth = mPreSelectedView != null ? mPreSelectedView.getWidth() : 0;
                        nextIndicatorWidth = mNextSelectedView != null ? mNextSelectedView.getWidth() : 0;
                        break;
                    case TAB_INDICATOR_WIDTH_AT_MOST:
                        // The content width is 0 before layout, which centers a zero-width
                        // indicator, and the edge check below then skips drawing it.
                        preIndicatorWidth = mPreSelectedView != null ? ((MtTabView) mPreSelectedView).getContentWidth() : 0;
                        nextIndicatorWidth = mNextSelectedView != null ? ((MtTabView) mNextSelectedView).getContentWidth() : 0;
                        break;
                    default:
                        // Only a positive pixel width applies. Otherwise both widths stay 0, and
                        // the centering below yields a zero-width indicator that is not drawn.
                        if (mIndicatorWidth > 0) {
                            preIndicatorWidth = mIndicatorWidth;
                            nextIndicatorWidth = mIndicatorWidth;
                        }
                        break;
                }
            } else if (!(mPreSelectedView instanceof MtTabView) && !(mNextSelectedView instanceof MtTabView)) {
                // mPrePosition indexes both the bar's children and mTabs; they line up because bar
                // tabs are the leading entries of the list.
                if (mPrePosition >= 0 && mPrePosition < mTabs.size() && mTabs.get(mPrePosition).getIndicatorWidth() > 0) {
                    preIndicatorWidth = mTabs.get(mPrePosition).getIndicatorWidth();
                } else {
                    preIndicatorWidth = mPreSelectedView == null ? 0 : mPreSelectedView.getWidth();
                }
                if (mNextPosition >= 0 && mNextPosition < mTabs.size() && mTabs.get(mNextPosition).getIndicatorWidth() > 0) {
                    nextIndicatorWidth = mTabs.get(mNextPosition).getIndicatorWidth();
                } else {
                    nextIndicatorWidth = mNextSelectedView == null ? 0 : mNextSelectedView.getWidth();
                }
            } else {
                //自定义View与MtTabView混用时，使用mIndicatorWidth
                preIndicatorWidth = mIndicatorWidth > 0 ? mIndicatorWidth : (mPreSelectedView == null ? 0 : mPreSelectedView.getWidth());
                nextIndicatorWidth = mIndicatorWidth > 0 ? mIndicatorWidth : (mNextSelectedView == null ? 0 : mNextSelectedView.getWidth());
            }

            //完全居中
            if (mPreSelectedView != null) {
                // Centers the indicator in its tab: a 200px tab with a 120px indicator gives edges
                // 40px in from each side. An indicator wider than its tab is cut to the tab's
                // edges.
                if (mPreSelectedView.getWidth() > preIndicatorWidth) {
                    mPreIndicatorLeft = mPreSelectedView.getLeft() + (mPreSelectedView.getWidth() - preIndicatorWidth) / 2;
                    mPreIndicatorRight = mPreSelectedView.getRight() - (mPreSelectedView.getWidth() - preIndicatorWidth) / 2;
                } else {
                    mPreIndicatorLeft = mPreSelectedView.getLeft();
                    mPreIndicatorRight = mPreSelectedView.getRight();
                }
            }
            if (mNextSelectedView != null) {
                if (mNextSelectedView.getWidth() > nextIndicatorWidth) {
                    mNextIndicatorLeft = mNextSelectedView.getLeft() + (mNextSelectedView.getWidth() - nextIndicatorWidth) / 2;
                    mNextIndicatorRight = mNextSelectedView.getRight() - (mNextSelectedView.getWidth() - nextIndicatorWidth) / 2;
                } else {
                    mNextIndicatorLeft = mNextSelectedView.getLeft();
                    mNextIndicatorRight = mNextSelectedView.getRight();
                }
            }
            // The move interpolates the absolute distance and takes its sign from the direction
            // between positions. From edges 0-200 to 400-600 at fraction 0.5, both deltas are 200,
            // which gives edges 200-400.
            int deltaPreIndicatorLeft = (int) (Math.abs(mPreIndicatorLeft - mNextIndicatorLeft) * mAnimatorFraction);
            int deltaPreIndicatorRight = (int) (Math.abs(mPreIndicatorRight - mNextIndicatorRight) * mAnimatorFraction);
            if (mNextPosition > mPrePosition) {
                //向右移动
                mIndicatorLeft = mPreIndicatorLeft + deltaPreIndicatorLeft;
                mIndicatorRight = mPreIndicatorRight + deltaPreIndicatorRight;
            } else if (mNextPosition < mPrePosition) {
                //向左移动
                mIndicatorLeft = mPreIndicatorLeft - deltaPreIndicatorLeft;
                mIndicatorRight = mPreIndicatorRight - deltaPreIndicatorRight;
            } else {
                // Same position: the indicator sits on the target with no animation.
                mIndicatorLeft = mNextIndicatorLeft;
                mIndicatorRight = mNextIndicatorRight;
            }
            // Skips drawing until real edges exist; the initial -1 and the zero-width cases both
            // fail this test.
            if (mIndicatorLeft >= 0 && mIndicatorRight > mIndicatorLeft) {
                // Defaults to the bottom; an unknown mode keeps that default.
                float top = getHeight() - mTabIndicatorHeight;
                switch (mTabIndicatorMode) {
                    case TAB_INDICATOR_MODE_TOP:
                        top = getTop();
                        break;
                    case TAB_INDICATOR_MODE_BOTTOM:
                        top = getHeight() - mTabIndicatorHeight;
                        break;
                    default:
                        break;
                }
                canvas.drawRect(mIndicatorLeft, top, mIndicatorRight, top + mTabIndicatorHeight, mSelectedIndicatorPaint);
            }

            // Draws two segments, one from this view's left to the indicator's left and one from
            // the indicator's right to this view's right, so the line breaks under the indicator.
            if (mTabBottomLineVisiable) {
                //画两条线 左左  右右
                //左
                canvas.drawRect(getLeft(), getBottom() - mTabBottomLineHeight, mIndicatorLeft, getBottom(), mBottomLinePaint);
                //右
                canvas.drawRect(mIndicatorRight, getBottom() - mTabBottomLineHeight, getRight(),
                        getBottom(), mBottomLinePaint);
            }
        }

        /**
         * 当前布局变化后
         *
         * @param changed
         * @param left
         * @param top
         * @param right
         * @param bottom
         */
        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Byte.valueOf(changed ? (byte) 1 : (byte) 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, changeQuickRedirect, false, "cb27ab7f19c8086d2e36dcd22b128153", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Byte.valueOf(changed ? (byte) 1 : (byte) 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, changeQuickRedirect, false, "cb27ab7f19c8086d2e36dcd22b128153");
                return;
            }
            // After the children are placed, the indicator is recomputed. A layout pass during a
            // running move ends that move at its target.
            super.onLayout(changed, left, top, right, bottom);
            updateIndicator();
        }
    }

    /**
     * 当下拉时 展示popuwindows 时候的弹框
     */
    public class MtTabPopupWindow extends PopupWindow {
        /**
         * Popup holding a GridView of the tabs at or past the split index. It is an inner class,
         * so its adapter reads the layout's list, split and selection directly.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private GridView mTabGridView;
        private MtTabPopupAdapter adapter;
        private List<MtTab> mTabData;

        //创建POPUWINDOW 必须得有context
        private MtTabPopupWindow(Context context) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{MtTabLayout.this, context}, this, changeQuickRedirect, false, "a8af17b249bad125c7b927897e22d1cd", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{MtTabLayout.this, context}, this, changeQuickRedirect, false, "a8af17b249bad125c7b927897e22d1cd");
                return;
            }
            // The grid is the popup's whole content; its columns are set later by initPopupWindow.
            mTabGridView = new GridView(context);
            //取消焦点
            setFocusable(false);
            //外部点击是否消失 true 消失
            setOutsideTouchable(false);
            adapter = new MtTabPopupAdapter();
            mTabGridView.setAdapter(adapter);
            setContentView(mTabGridView);
            // Scrolls to the selected tab when that tab is in the grid. When the popup is built
            // from the layout's constructor, the selection is still -1, so nothing happens.
            if (mSelectedTabPosition - mPopupWindowTabBeginIndex >= 0) {
                mTabGridView.setSelection(mSelectedTabPosition - mPopupWindowTabBeginIndex);
            }

        }

        public void updatePopupWindow() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ac1fb4970388af79b7bf539964cce04", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ac1fb4970388af79b7bf539964cce04");
                return;
            }
            // Only rebinds the adapter; the grid reads mTabs and mSelectedTabPosition again on
            // each bind.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        public void setPopupWindowColumNumber(int columnNumber) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{columnNumber}, this, changeQuickRedirect, false, "b300b50776a0632330d6812d02acab61", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{columnNumber}, this, changeQuickRedirect, false, "b300b50776a0632330d6812d02acab61");
                return;
            }
            // Accepts either a column count or GridView.AUTO_FIT.
            mTabGridView.setNumColumns(columnNumber);
        }

        public void setPopupWindowColumnWidth(int columnWidth) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{columnWidth}, this, changeQuickRedirect, false, "46f98779f1b977b3e1022f8e645d6d13", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{columnWidth}, this, changeQuickRedirect, false, "46f98779f1b977b3e1022f8e645d6d13");
                return;
            }
            mTabGridView.setColumnWidth(columnWidth);
        }

        public void setPopupWindowBackgroundDrawable(@Nullable Drawable drawable) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, "c50be197ac5e92fd8252da5af5a4aacf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, "c50be197ac5e92fd8252da5af5a4aacf");
                return;
            }
            setBackgroundDrawable(drawable);
        }

        /**
         * Maps grid positions onto mTabs by adding mPopupWindowTabBeginIndex.
         */
        public class MtTabPopupAdapter extends BaseAdapter {
            public static ChangeQuickRedirect changeQuickRedirect;

            private MtTabPopupAdapter() {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{MtTabPopupWindow.this}, this, changeQuickRedirect, false, "ec7d04af495b79f4147844378d6ea988", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(new Object[]{MtTabPopupWindow.this}, this, changeQuickRedirect, false, "ec7d04af495b79f4147844378d6ea988");
                    return;
                }

            }

            public int getCount() {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b43913470f3bda1310e2b9aa2de5db1", 4611686018427387904L)) {
                    return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b43913470f3bda1310e2b9aa2de5db1");
                }
                // With 10 tabs and a split of 4 there are 6 cells. With fewer tabs than the split,
                // or outside popup mode, there are none.
                if (mTabs != null && mTabs.size() >= mPopupWindowTabBeginIndex) {
                    if (mTabLayoutMode == TAB_LAYOUT_MODE_POPUPABLE) {
                        return mTabs.size() - mPopupWindowTabBeginIndex;
                    }
                    return 0;
                }
                return 0;
            }


            public Object getItem(int position) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "23d768d450b7820cb87ace94d56828af", 4611686018427387904L)) {
                    return PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "23d768d450b7820cb87ace94d56828af");
                }
                // With a split of 4, position 0 maps to tab 4; a result out of range gives null.
                int realPos = (int) getItemId(position);
                if (realPos >= 0 && realPos < mTabs.size()) {
                    return mTabs.get(realPos);
                }
                return null;
            }

            public long getItemId(int position) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "1aaabaeaf2f498e7c49eb2320576b998", 4611686018427387904L)) {
                    return (long) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "1aaabaeaf2f498e7c49eb2320576b998");
                }
                // The id is the tab's index in mTabs, which both the click handler and the
                // selection check below rely on.
                return position + mPopupWindowTabBeginIndex;
            }

            public View getView(final int position, View convertView, ViewGroup parent) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false, "9eeb144aac175423e5d94c4bb53f00d3", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false, "9eeb144aac175423e5d94c4bb53f00d3");
                }
                // Selection is read at bind time, so the grid shows a new selection only after a
                // rebind through updatePopupWindow.
                final boolean isSelected = getItemId(position) == mSelectedTabPosition;
                final MtTab tab = (MtTab) getItem(position);
                if (tab == null) {
                    return null;
                }
                //清除tab持有的TabView
                tab.setTabView(null);
                // Recycled cells are always MtTabViews created here, so the cast below holds.
                if (convertView == null) {
                    convertView = new MtTabView(getContext());
                }
                MtTabView tabView = (MtTabView) convertView;
                tabView.setContent(tab.getText(), tab.getIcon());
                tabView.setSelected(isSelected);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every cell gets the configured row height and fills the width of its column.
                layoutParams.height = mTabPopupWindowRowHeight;
                convertView.setLayoutParams(layoutParams);
                convertView.setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View view) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7253a3e9858d03a6d7fe8d61bd807635", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7253a3e9858d03a6d7fe8d61bd807635");
                            return;
                        }
                        // Selects the tab by its real index, then closes the popup; the dismiss
                        // listener resets the popup button.
                        setSelectedTab((int) getItemId(position), TAB_TYPE_CLICK);
                        mTabGridView.requestFocus();
                        mTabGridView.setSelection(position);
                        PopupUtils.dismissPopupWindow(MtTabPopupWindow.this);
                    }
                });
                return convertView;
            }
        }
    }

    /**
     * 辅助ViewPager使用
     */
    public static class MtTabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Keeps only a weak reference, so the pager holding this listener does not keep the tab
         * layout alive.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        //上一次的滚动状态
        private int mPreviousScrollState;
        //当前pager 状态
        private int mScrollState;
        //记录上次滑动位置
        private int mLastValue = -1;

        private WeakReference<MtTabLayout> mTabLayoutWeakReference;

        public MtTabLayoutOnPageChangeListener(MtTabLayout layout) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{layout}, this, changeQuickRedirect, false, "978de1e01d610fcab5ea43d81bbd92f8", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{layout}, this, changeQuickRedirect, false, "978de1e01d610fcab5ea43d81bbd92f8");
                return;
            }
            this.mLastValue = -1;
            this.mTabLayoutWeakReference = new WeakReference<>(layout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * 页面选定被选中后,选定一个新的position
         * 只在拖动后惯性滑动到新页面时同步tab
         *
         * @param position
         */
        @Override
        public void onPageSelected(int position) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "a1e3c278d190dcf02bc823055a05e400", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "a1e3c278d190dcf02bc823055a05e400");
                return;
            }
            if (mTabLayoutWeakReference == null || mTabLayoutWeakReference.get() == null) {
                return;
            }
            final MtTabLayout tabLayout = mTabLayoutWeakReference.get();
            // Only a page reached by a drag that then settles moves the tab. A setCurrentItem call
            // from MtViewPagerOnTabSelectedListener does not start with a drag, so a tab tap is
            // not fed back into setSelectedTab.
            final boolean updateIndicator = mPreviousScrollState == ViewPager.SCROLL_STATE_DRAGGING && mScrollState == ViewPager.SCROLL_STATE_SETTLING;
            if (updateIndicator) {
                tabLayout.setSelectedTab(position, TAB_TYPE_SCROLL);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Keeps the last two states, so onPageSelected can check for the drag-then-settle
            // order.
            mPreviousScrollState = mScrollState;
            mScrollState = state;
        }
    }

    /**
     * tabLayout tab切换回调 ViewPager
     */
    public static class MtViewPagerOnTabSelectedListener implements MtTabSelectionListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<ViewPager> mViewPager;

        public MtViewPagerOnTabSelectedListener(ViewPager viewPager) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{viewPager}, this, changeQuickRedirect, false, "64259b472726a2d4859e58e290fffda1", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{viewPager}, this, changeQuickRedirect, false, "64259b472726a2d4859e58e290fffda1");
                return;
            }
            mViewPager = new WeakReference<>(viewPager);
        }

        @Override
        public void onTabSelected(MtTab tab, int position) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tab, Integer.valueOf(position)}, this, changeQuickRedirect, false, "e158edaae5b1cd1ca77ef8e42628c23f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{tab, Integer.valueOf(position)}, this, changeQuickRedirect, false, "e158edaae5b1cd1ca77ef8e42628c23f");
                return;
            }
            // The pager may already have been collected; in that case the tab change is not
            // forwarded.
            if (mViewPager == null || mViewPager.get() == null) {
                return;
            }
            // The page index is taken to be the same as the tab index.
            mViewPager.get().setCurrentItem(position);
        }
    }

    /**
     * tab选中回调
     */
    public interface MtTabSelectionListener {
        /**
         * Called after the selection state and the views have been updated.
         */
        void onTabSelected(MtTab tab, int pos);
    }

    /**
     * Variant that also reports what caused the selection, using the TAB_TYPE_* values.
     */
    public interface MtTabSelectionListener2 {
        /**
         * @param tab  选中的tab
         * @param pos  选中的pos
         * @param type 触发类型 0.初始 1.点击 2.滑动
         */
        void onTabSelected(MtTab tab, int pos, int type);
    }
}
