/*
 * Provides a horizontally scrolling bar of options that the user toggles by tapping.
 * CustomFilterBar holds one LinearLayout, OptionContainer, and fills it through replaceOptions,
 * which binds each FilterOptionView to the bar and gives it its list index as its position. A tap
 * runs FilterOptionView.performClick, which flips the option's selected flag through
 * updateOptionSelection and scrolls the bar toward that option via setCurrentPosition. It then
 * passes the selected options to every OnFilterOptionSelectedListener and calls the click
 * listener. Styled attributes fix option padding, minimum and maximum widths, layout mode and
 * gravity. onMeasure and OptionContainer.onMeasure then size the bar and stretch or equalize the
 * options from those values.
 */
package com.sankuai.waimai.business.page.home.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.widget.tablayout.IndicatorDrawable;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Annotated as a ViewPager decor view, so a ViewPager that contains it lays it out as a decoration
 * rather than treating it as a page.
 */
@ViewPager.DecorView
public class CustomFilterBar extends HorizontalScrollView {
    /**
     * Handed to each PatchProxy.isSupport call in this class; whenever that call returns true, the
     * guarded method returns what PatchProxy.accessDispatch gives and skips the rest of its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by the scroll animator built in ensureScrollAnimator, so animated scrolls to an
     * option ease in and out.
     */
    public static final Interpolator interpolator = new FastOutSlowInInterpolator();
    /**
     * Only one click listener is kept. dispatchOptionClick calls it after the tapped option's
     * selection has already changed and the selection listeners have run.
     */
    private OnFilterOptionClickListener clickListener;
    /**
     * Mirrors the container's children in order, and each option's position equals its index here;
     * replaceOptions rebuilds both together.
     */
    private ArrayList<FilterOptionView> filterOptions;
    /**
     * Consulted only together with layoutMode 1. Value 0 lets options share the width by weight.
     * Value 1 asks OptionContainer.onMeasure to give every option the widest option's width, and
     * that method switches it back to 0 when they do not fit.
     */
    public int layoutGravity;
    /**
     * Mode 0 lets the container grow wider than the bar and scroll, and selecting an option
     * centres it; in other modes the scroll target is 0. Mode 1, the default, measures the
     * container at exactly the bar's width.
     */
    public int layoutMode;
    /**
     * Pixel size from filterOptionMaxWidth, -1 when absent; a positive value replaces the
     * screen-derived maxWidth in onMeasure.
     */
    private int optionMaxWidth;
    /**
     * Pixel size from filterOptionMinWidth, -1 when absent; getFilterOptionMinWidth then
     * substitutes a mode-dependent default.
     */
    private int optionMinWidth;
    /**
     * The bar's single child, added with super.addView in the constructor; every option is placed
     * inside it.
     */
    private OptionContainer optionContainer;
    /**
     * These four paddings are applied to each option in FilterOptionView.setFilterBar, not to the
     * bar itself.
     */
    public int paddingBottom;
    public int paddingEnd;
    public int paddingStart;
    public int paddingTop;
    /**
     * Minimum option width used in layout mode 0 when filterOptionMinWidth is not set; -1 when
     * absent.
     */
    private int scrollableOptionMinWidth;
    /**
     * addSelectedListener refuses duplicates, and notification walks this list from its last entry
     * to its first.
     */
    private ArrayList<OnFilterOptionSelectedListener> selectedListeners;
    /**
     * Remembers the listener given to the deprecated setter, so a later call can remove it from
     * selectedListeners before adding its replacement.
     */
    private OnFilterOptionSelectedListener selectedListener;
    /**
     * Created lazily on the first animated scroll and reused afterwards.
     */
    private ValueAnimator scrollAnimator;
    /**
     * Upper bound on each option's width. It is the screen width at construction, then in
     * onMeasure either optionMaxWidth or the measured width less 56 dp. Options copy it in
     * setFilterBar, so a value computed later reaches only options added afterwards. Example: bar
     * measured at 1080 px, no optionMaxWidth, density 3 gives 1080 - 168 = 912 px.
     */
    public int maxWidth;
    /**
     * Index of the option the bar last scrolled to, or -1 for none; replaceOptions sets -1 so the
     * next selection jumps instead of animating.
     */
    private int currentPosition;
    public int selectMode;
    /**
     * Pixel width of the gap between options; the divider drawable is set up only when this is
     * above zero.
     */
    public int dividerWidth;

    /**
     * Source-retained marker annotations with no members, so they add nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public @interface LayoutMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public @interface LayoutGravity {
    }

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public @interface SelectMode {
    }

    /**
     * Base for one option view. A subclass supplies the layout resource, initView to look up its
     * views, bindData(T) for the first draw and bindData(T, boolean) to redraw for a selection
     * state. The bar calls setFilterBar, setPosition, refreshSelection and reset as the option is
     * added, tapped and removed.
     */
    public abstract static class FilterOptionView<T> extends FrameLayout {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null until replaceOptions adopts the option, and null again after reset; replaceOptions
         * refuses an option whose bar is a different instance.
         */
        public CustomFilterBar filterBar;
        protected Object tag;
        private View contentView;
        private T data;
        /**
         * Copy of the bar's maxWidth taken in setFilterBar; it stays 0 until then, and zero or
         * less turns off the clamp in onMeasure.
         */
        private int maxWidth;
        /**
         * Index within the bar, -1 while the option is not in one.
         */
        private int position;
        /**
         * Package-visible so notifySelectionChanged can read it directly.
         */
        boolean selected;

        public abstract void bindData(T t);

        /**
         * Called on every selection change with the new state, so the subclass draws its selected
         * look here.
         */
        public abstract void bindData(T t, boolean z);

        @LayoutRes
        public abstract int getFilterViewLayoutRes();

        public abstract void initView();

        /**
         * The steps run in order: the content view is inflated before initView so that views can
         * be looked up, and bindData(T) runs before anything is selected. initView and bindData
         * run inside this superclass constructor, so a subclass's own field initializers have not
         * run yet when they are called.
         */
        public FilterOptionView(Context context, T t) {
            super(context);
            Object[] objArr = {context, t};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d37fccf709c7efcb1af8984c0e25aaf8", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d37fccf709c7efcb1af8984c0e25aaf8");
                return;
            }
            this.position = -1;
            this.selected = false;
            this.data = t;
            setupContentView();
            initView();
            bindData(this.data);
            // Being clickable lets taps reach performClick even when the subclass sets no listener
            // of its own.
            setClickable(true);
        }

        private void setupContentView() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b7c49bc9d8c0267d86496346f62577f8", 4611686018427387904L)) {
                // Inflating with this FrameLayout as the parent but not attaching it lets the root
                // get FrameLayout.LayoutParams, which makes the cast below valid. The size is then
                // forced to MATCH_PARENT in both directions, and the root is centered.
                this.contentView = LayoutInflater.from(getContext()).inflate(getFilterViewLayoutRes(), this, false);
                FrameLayout.LayoutParams layoutParamsGenerateLayoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
                layoutParamsGenerateLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParamsGenerateLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParamsGenerateLayoutParams.gravity = Gravity.CENTER;
                addView(this.contentView, layoutParamsGenerateLayoutParams);
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b7c49bc9d8c0267d86496346f62577f8");
        }

        /**
         * Called by replaceOptions before the option is added to the container; the paddings come
         * from the bar's attributes.
         */
        void setFilterBar(@NonNull CustomFilterBar customFilterBar) {
            Object[] objArr = {customFilterBar};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "df6278729811d06e0cf969bc01a16660", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "df6278729811d06e0cf969bc01a16660");
                return;
            }
            this.filterBar = customFilterBar;
            this.maxWidth = customFilterBar.getFilterOptionMaxWidth();
            ViewCompat.setPaddingRelative(this, customFilterBar.paddingStart, customFilterBar.paddingTop, customFilterBar.paddingEnd, customFilterBar.paddingBottom);
        }

        /**
         * super.performClick fires any plain OnClickListener first. While the option belongs to a
         * bar, the method then toggles the selection and notifies selection listeners through
         * clearOptionSelection. It calls the bar's click listener and returns true even when super
         * returned false.
         */
        @Override // android.view.View
        public boolean performClick() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a4175fd532a97ed609e2ce5c5570daf3", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a4175fd532a97ed609e2ce5c5570daf3")).booleanValue();
            }
            boolean zPerformClick = super.performClick();
            if (this.filterBar != null) {
                CustomFilterBar.clearOptionSelection(this.filterBar, this, false, true);
                CustomFilterBar.dispatchOptionClick(this.filterBar, this);
                return true;
            }
            return zPerformClick;
        }

        /**
         * Flips the current state, so tapping an already selected option deselects it.
         */
        void refreshSelection() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bd20afcfa55fbe854a14575712a0f40f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bd20afcfa55fbe854a14575712a0f40f");
            } else {
                setSelected(this.selected ^ true);
            }
        }

        /**
         * Only stores the flag and rebinds. View's own selected state is left as it was, so the
         * selected look comes from bindData(data, z), and isSelected reads the field.
         */
        @Override // android.view.View
        public void setSelected(boolean z) {
            Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb956ce6c2681e6dc05b1932b52b8b8a", 4611686018427387904L)) {
                this.selected = z;
                bindData(this.data, z);
            } else {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb956ce6c2681e6dc05b1932b52b8b8a");
            }
        }

        @Override // android.view.View
        public boolean isSelected() {
            return this.selected;
        }

        public void setFilterOptionTag(Object optionTag) {
            this.tag = optionTag;
        }

        public Object getFilterOptionTag() {
            return this.tag;
        }

        public T getFilterOptionData() {
            return this.data;
        }

        public int getPosition() {
            return this.position;
        }

        public void setPosition(int i) {
            this.position = i;
        }

        /**
         * Caps the width spec at maxWidth when maxWidth is positive. Example: with maxWidth 300,
         * EXACTLY 500 becomes AT_MOST 300 and UNSPECIFIED also becomes AT_MOST 300, while EXACTLY
         * 250 is left alone.
         */
        @Override // android.widget.FrameLayout, android.view.View
        public void onMeasure(int i, int i2) {
            Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e659725d567a7758a0a06870c3076d3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e659725d567a7758a0a06870c3076d3");
                return;
            }
            int size = View.MeasureSpec.getSize(i);
            int mode = View.MeasureSpec.getMode(i);
            if (this.maxWidth > 0 && (mode == View.MeasureSpec.UNSPECIFIED || size > this.maxWidth)) {
                i = View.MeasureSpec.makeMeasureSpec(this.maxWidth, View.MeasureSpec.AT_MOST);
            }
            super.onMeasure(i, i2);
        }

        /**
         * Undoes setFilterBar and setPosition after replaceOptions removes the option, so the same
         * instance can be passed to replaceOptions again. setSelected(false) also redraws it as
         * unselected.
         */
        void reset() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "772966a7b0ca2751835d4dac9fa1c823", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "772966a7b0ca2751835d4dac9fa1c823");
                return;
            }
            this.filterBar = null;
            setSelected(false);
            this.tag = null;
            this.position = -1;
        }
    }

    /**
     * Receives the tapped option after its selection has been toggled.
     */
    public interface OnFilterOptionClickListener {
        void onOptionClick(FilterOptionView filterOptionView);
    }

    /**
     * Receives the options whose selected flag is set, in container order, after each selection
     * change; the list is empty when none is selected.
     */
    public interface OnFilterOptionSelectedListener {
        void onOptionsSelected(List<FilterOptionView> list);
    }

    /**
     * Delegates to the three-argument constructor, so all setup has already run by the time this
     * constructor's own patch check executes.
     */
    public CustomFilterBar(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8d2aa2913bab1c0783a60f9d69d303f5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8d2aa2913bab1c0783a60f9d69d303f5");
        }
    }

    public CustomFilterBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8778d8b09a105980fdc34b91badd1a04", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8778d8b09a105980fdc34b91badd1a04");
        }
    }

    /**
     * The order of setup matters. The theme check can throw before any attribute is read, and the
     * attributes fix option paddings and widths. Only then is the container created and given its
     * divider and gravity.
     */
    public CustomFilterBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7c23a6658cd81d60c80877b75b2db0ef", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7c23a6658cd81d60c80877b75b2db0ef");
            return;
        }
        this.filterOptions = new ArrayList<>();
        this.currentPosition = 0;
        this.maxWidth = 0;
        this.selectedListeners = new ArrayList<>();
        this.maxWidth = DisplayUtils.getScreenWidth(context);
        checkThemeAttrs(context);
        setHorizontalScrollBarEnabled(false);
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.contentInsetStart, R.attr.filterOptionPaddingStart, R.attr.filterOptionPaddingTop, R.attr.filterOptionPaddingEnd, R.attr.filterOptionPaddingBottom, R.attr.filterOptionPadding, R.attr.filterOptionSpacing, R.attr.filterOptionMinWidth, R.attr.filterOptionMaxWidth, R.attr.scrollableFilterOptionMinWidth, R.attr.layoutMode, R.attr.selectMode, R.attr.layoutGravity});
        // Indexes count positions in the attribute array above. Index 5, filterOptionPadding, is
        // the default for all four sides, and indexes 1 to 4 override single sides. Example:
        // filterOptionPadding 8 px with filterOptionPaddingTop 4 px gives start 8, top 4, end 8,
        // bottom 4.
        int dimensionPixelSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(5, 0);
        this.paddingBottom = dimensionPixelSize;
        this.paddingEnd = dimensionPixelSize;
        this.paddingTop = dimensionPixelSize;
        this.paddingStart = dimensionPixelSize;
        this.paddingStart = typedArrayObtainStyledAttributes.getDimensionPixelSize(1, this.paddingStart);
        this.paddingTop = typedArrayObtainStyledAttributes.getDimensionPixelSize(2, this.paddingTop);
        this.paddingEnd = typedArrayObtainStyledAttributes.getDimensionPixelSize(3, this.paddingEnd);
        this.paddingBottom = typedArrayObtainStyledAttributes.getDimensionPixelSize(4, this.paddingBottom);
        // dividerWidth is still 0 at this point, so a missing attribute leaves no gap.
        this.dividerWidth = typedArrayObtainStyledAttributes.getDimensionPixelSize(6, this.dividerWidth);
        this.optionMinWidth = typedArrayObtainStyledAttributes.getDimensionPixelSize(7, -1);
        this.optionMaxWidth = typedArrayObtainStyledAttributes.getDimensionPixelSize(8, -1);
        this.scrollableOptionMinWidth = typedArrayObtainStyledAttributes.getDimensionPixelSize(9, -1);
        // These indexes also follow the array order, which is why layoutGravity is read from 12
        // before selectMode is read from 11.
        this.layoutMode = typedArrayObtainStyledAttributes.getInt(10, 1);
        this.layoutGravity = typedArrayObtainStyledAttributes.getInt(12, 0);
        this.selectMode = typedArrayObtainStyledAttributes.getInt(11, 0);
        typedArrayObtainStyledAttributes.recycle();
        this.optionContainer = new OptionContainer(context);
        // super.addView is needed here because this class's own addView overloads add nothing.
        super.addView(this.optionContainer, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (this.dividerWidth > 0) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "c3948fe5f1186bb83f7e6673528cec77", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "c3948fe5f1186bb83f7e6673528cec77");
            } else {
                // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so the drawable is drawn only between
                // options, not before the first or after the last.
                this.optionContainer.setShowDividers(2);
                IndicatorDrawable indicatorDrawable = new IndicatorDrawable(getContext());
                indicatorDrawable.setIndicatorWidth(this.dividerWidth, 0);
                indicatorDrawable.clearColor(0);
                this.optionContainer.setDividerDrawable(indicatorDrawable);
            }
        }
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "230e088b503346786e2b8e2f7d612396", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "230e088b503346786e2b8e2f7d612396");
        } else {
            // START is used for both modes. The container has no children yet, so
            // applyOptionLayout changes nothing here. Options get their params from
            // createOptionLayoutParams when added.
            ViewCompat.setPaddingRelative(this.optionContainer, 0, 0, 0, 0);
            switch (this.layoutMode) {
                case 0:
                case 1:
                    this.optionContainer.setGravity(Gravity.START);
                    break;
            }
            applyOptionLayout(true);
        }
    }

    /**
     * Kept for single-listener callers. It swaps out the listener it set last time and leaves
     * listeners added through addSelectedListener in place; passing null just removes the previous
     * one.
     */
    @Deprecated
    public void setOnFilterOptionSelectedListener(@Nullable OnFilterOptionSelectedListener onFilterOptionSelectedListener) {
        Object[] objArr = {onFilterOptionSelectedListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6bce1ca1a1c7237c3379b2bf75bd57dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6bce1ca1a1c7237c3379b2bf75bd57dd");
            return;
        }
        if (this.selectedListener != null) {
            removeSelectedListener(this.selectedListener);
        }
        this.selectedListener = onFilterOptionSelectedListener;
        if (onFilterOptionSelectedListener != null) {
            addSelectedListener(onFilterOptionSelectedListener);
        }
    }

    public void setOnFilterOptionClickListener(OnFilterOptionClickListener onFilterOptionClickListener) {
        this.clickListener = onFilterOptionClickListener;
    }

    /**
     * The contains check uses equals, so adding the same listener twice still notifies it once.
     */
    public final void addSelectedListener(@NonNull OnFilterOptionSelectedListener onFilterOptionSelectedListener) {
        Object[] objArr = {onFilterOptionSelectedListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "61b0f3ce4076eefcdfcb8a3885326b8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "61b0f3ce4076eefcdfcb8a3885326b8d");
        } else if (!this.selectedListeners.contains(onFilterOptionSelectedListener)) {
            this.selectedListeners.add(onFilterOptionSelectedListener);
        }
    }

    public final void removeSelectedListener(@NonNull OnFilterOptionSelectedListener onFilterOptionSelectedListener) {
        Object[] objArr = {onFilterOptionSelectedListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3d3afb8344da53592c8ac31cf9813278", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3d3afb8344da53592c8ac31cf9813278");
        } else {
            this.selectedListeners.remove(onFilterOptionSelectedListener);
        }
    }

    public int getFilterOptionCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3f361027366852c6ae8500807382415c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3f361027366852c6ae8500807382415c")).intValue();
        }
        if (this.filterOptions == null) {
            return 0;
        }
        return this.filterOptions.size();
    }

    /**
     * Returns the live list, not a copy; changing it directly puts it out of step with the
     * container's children and the options' positions.
     */
    public ArrayList<FilterOptionView> getFilterOptions() {
        return this.filterOptions;
    }

    /**
     * Delays pressed-state feedback only while the container is wider than the bar, so a
     * horizontal drag that starts on an option is less likely to flash it pressed.
     */
    @Override // android.view.ViewGroup
    public boolean shouldDelayChildPressedState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9dcac1ce0679d7c7d109f8992a1bd331", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9dcac1ce0679d7c7d109f8992a1bd331")).booleanValue();
        }
        return getFilterOptionScrollRange() > 0;
    }

    private int getFilterOptionScrollRange() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "712a6f2fb04a651462cb8ee95f7949fa", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "712a6f2fb04a651462cb8ee95f7949fa")).intValue();
        }
        // Example: a container 1200 px wide in a bar 1080 px wide with no padding gives 120, so
        // the bar can scroll; a container narrower than the bar gives 0 through Math.max.
        return Math.max(0, this.optionContainer.getWidth() - getWidth() - getPaddingLeft() - getPaddingRight());
    }

    /**
     * Clears the bar and then adds the given options in list order. The list must not be null, and
     * an empty list leaves the bar empty. No selection listener is called here, and an option
     * passed back in after being removed returns unselected because reset cleared it.
     */
    public final void replaceOptions(List<FilterOptionView> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a8fd2c07da087daa04ea36068c615432", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a8fd2c07da087daa04ea36068c615432");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "0b09ee683d029e125bb36bf728fe7d60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "0b09ee683d029e125bb36bf728fe7d60");
        } else {
            // Removing from the last index down keeps the indexes still to be visited valid, and
            // resetting each removed option frees it to join a bar again.
            for (int childCount = this.optionContainer.getChildCount() - 1; childCount >= 0; childCount--) {
                FilterOptionView filterOptionView = (FilterOptionView) this.optionContainer.getChildAt(childCount);
                this.optionContainer.removeViewAt(childCount);
                if (filterOptionView != null) {
                    filterOptionView.reset();
                }
            }
            this.filterOptions.clear();
            // -1 makes setCurrentPosition jump straight to the next selected option rather than
            // animate from a stale position.
            this.currentPosition = -1;
            requestLayout();
        }
        if (list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                FilterOptionView filterOptionView2 = list.get(i);
                Object[] objArr3 = {filterOptionView2};
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "ee949b1a83871b8ec84898f21ff86b6d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "ee949b1a83871b8ec84898f21ff86b6d");
                } else if (filterOptionView2.filterBar == null || filterOptionView2.filterBar == this) {
                    int size2 = this.filterOptions.size();
                    Object[] objArr4 = {filterOptionView2, Integer.valueOf(size2)};
                    ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "4d6bd93176804e44b942b421a1508b5a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "4d6bd93176804e44b942b421a1508b5a");
                    } else {
                        // size2 is the current count, so the option is appended and the
                        // renumbering loop below runs zero times on this path.
                        filterOptionView2.setPosition(size2);
                        filterOptionView2.setFilterBar(this);
                        this.filterOptions.add(size2, filterOptionView2);
                        int size3 = this.filterOptions.size();
                        for (int index = size2 + 1; index < size3; index++) {
                            this.filterOptions.get(index).setPosition(index);
                        }
                    }
                    // Inserting at an index equal to the position keeps the container order the
                    // same as filterOptions.
                    this.optionContainer.addView(filterOptionView2, filterOptionView2.getPosition(), createOptionLayoutParams());
                } else {
                    com.dianping.judas.util.LogUtils.log("FilterOptionView belongs to a different CustomFilterBar.");
                }
            }
        }
    }

    /**
     * Height fills the container; applyOptionParams then sets width and weight for the current
     * mode.
     */
    private LinearLayout.LayoutParams createOptionLayoutParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ff5b3f38572b5f75eda70b3d41aa978a", 4611686018427387904L)) {
            return (LinearLayout.LayoutParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ff5b3f38572b5f75eda70b3d41aa978a");
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        applyOptionParams(layoutParams);
        return layoutParams;
    }

    /**
     * Static so that FilterOptionView can call it with its own bar; with no click listener set it
     * does nothing.
     */
    public static void dispatchOptionClick(CustomFilterBar customFilterBar, FilterOptionView filterOptionView) {
        Object[] objArr = {filterOptionView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, customFilterBar, changeQuickRedirect2, false, "27bbe9845bab147eea1decab81d9852a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, customFilterBar, changeQuickRedirect2, false, "27bbe9845bab147eea1decab81d9852a");
        } else if (customFilterBar.clickListener != null) {
            customFilterBar.clickListener.onOptionClick(filterOptionView);
        }
    }

    /**
     * Passes z false and z2 true on to updateOptionSelection, so the option's state is toggled,
     * the bar scrolls toward it and listeners are told.
     */
    public static void clearOptionSelection(CustomFilterBar customFilterBar, FilterOptionView filterOptionView, boolean z, boolean z2) {
        customFilterBar.updateOptionSelection(filterOptionView, false, true);
    }

    /**
     * z true forces the option on and z false toggles it, while z2 decides whether to scroll.
     * Listeners are notified even when the option is null, and a null option with z2 true sets the
     * current position to -1.
     */
    private void updateOptionSelection(FilterOptionView filterOptionView, boolean z, boolean z2) {
        Object[] objArr = {filterOptionView, Byte.valueOf(z ? (byte) 1 : (byte) 0), Byte.valueOf(z2 ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e43a6fb721870be8b354885ac5607bc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e43a6fb721870be8b354885ac5607bc5");
            return;
        }
        if (filterOptionView != null) {
            if (z) {
                filterOptionView.setSelected(true);
            } else {
                filterOptionView.refreshSelection();
            }
        }
        if (z2) {
            setCurrentPosition(filterOptionView != null ? filterOptionView.getPosition() : -1);
        }
        notifySelectionChanged();
    }

    /**
     * Chooses between jumping and animating. Example: from -1 to 3 the bar jumps at once; from 2
     * to 5, or from 3 to 3 again, it animates. Moving to -1 leaves the scroll where it is and only
     * records -1.
     */
    private void setCurrentPosition(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b2921c467d829a59901bbec50d44abb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b2921c467d829a59901bbec50d44abb2");
            return;
        }
        int previousPosition = this.currentPosition;
        if (previousPosition == i) {
            smoothScrollToPosition(i);
            return;
        }
        if (previousPosition == -1 && i != -1) {
            scrollToPosition(i, 0.0f, false);
        } else {
            smoothScrollToPosition(i);
        }
        this.currentPosition = i;
    }

    /**
     * Falls back to an immediate scroll when the bar is detached, not yet laid out, or holds an
     * option of zero width, because child positions read then would give a wrong target. Otherwise
     * it animates from the current scrollX, and does nothing when already at the target.
     */
    private void smoothScrollToPosition(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea83eb8a851a1850a796668442d4c403", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea83eb8a851a1850a796668442d4c403");
            return;
        }
        if (i == -1) {
            return;
        }
        if (getWindowToken() == null || !ViewCompat.isLaidOut(this) || this.optionContainer.hasZeroWidthChild()) {
            scrollToPosition(i, 0.0f, false);
            return;
        }
        int scrollX = getScrollX();
        int scrollOffsetForPosition = getScrollOffsetForPosition(i, 0.0f);
        if (scrollX != scrollOffsetForPosition) {
            ensureScrollAnimator();
            this.scrollAnimator.setIntValues(scrollX, scrollOffsetForPosition);
            this.scrollAnimator.start();
        }
    }

    /**
     * f is a fraction of the way toward the next option, and the rounded index must name an
     * existing option: with 5 options, i 4 and f 0.6 round to 5 and nothing happens. A running
     * animation is cancelled so it cannot overwrite the jump, and HorizontalScrollView.scrollTo
     * clamps the target to the scroll range.
     */
    private void scrollToPosition(int i, float f, boolean z) {
        Object[] objArr = {Integer.valueOf(i), Float.valueOf(f), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a90931b2188e70ee32359a1bd39658e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a90931b2188e70ee32359a1bd39658e");
            return;
        }
        int iRound = Math.round(i + f);
        if (iRound < 0 || iRound >= this.optionContainer.getChildCount()) {
            return;
        }
        if (this.scrollAnimator != null && this.scrollAnimator.isRunning()) {
            this.scrollAnimator.cancel();
        }
        scrollTo(getScrollOffsetForPosition(i, f), 0);
    }

    /**
     * Returns the scrollX that centres option i in the bar, moved f of the way toward the next
     * option. Example: an option with left 900 and width 200 in a 1080 px bar gives 900 + 100 -
     * 540 = 460. With f 0.5 and a next option 240 wide, the shift is 440 * 0.5 * 0.5 = 110, giving
     * 570 left to right and 350 right to left. In layout modes other than 0 it returns 0.
     */
    private int getScrollOffsetForPosition(int i, float f) {
        Object[] objArr = {Integer.valueOf(i), Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "419f5a3351f67ac9af32ca4607c38506", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "419f5a3351f67ac9af32ca4607c38506")).intValue();
        }
        if (this.layoutMode == 0) {
            View childAt = this.optionContainer.getChildAt(i);
            View nextChild = i + 1 < this.optionContainer.getChildCount() ? this.optionContainer.getChildAt(i + 1) : null;
            int width = childAt != null ? childAt.getWidth() : 0;
            int nextWidth = nextChild != null ? nextChild.getWidth() : 0;
            // Centers the option in the bar, shifted toward the next option by the offset fraction
            int centerOffset = childAt != null ? (childAt.getLeft() + (width / 2)) - (getWidth() / 2) : 0;
            int shift = (int) (((width + nextWidth) * 0.5f) * f);
            return ViewCompat.getLayoutDirection(this) == 0 ? centerOffset + shift : centerOffset - shift;
        }
        return 0;
    }

    /**
     * Builds the animator once, with a 300 ms eased run in which each frame scrolls the bar to the
     * animated value; callers reset its start and end with setIntValues before each start.
     */
    private void ensureScrollAnimator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "010a257200680e6e28eeefd61279b99c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "010a257200680e6e28eeefd61279b99c");
        } else if (this.scrollAnimator == null) {
            this.scrollAnimator = new ValueAnimator();
            this.scrollAnimator.setInterpolator(interpolator);
            this.scrollAnimator.setDuration(300L);
            this.scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Object[] objArr2 = {valueAnimator};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "569c755348dd2dc89ecd5e1ed9d45b34", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "569c755348dd2dc89ecd5e1ed9d45b34");
                    } else {
                        // The animated value is an Integer because the range was set with
                        // setIntValues.
                        CustomFilterBar.this.scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                    }
                }
            });
        }
    }

    /**
     * Walks the container's children rather than filterOptions and splits them by their selected
     * flag into new lists on every call, so a listener may keep the list it receives.
     */
    private void notifySelectionChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0a3461a9c7bf9c2247910dfe55838858", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0a3461a9c7bf9c2247910dfe55838858");
            return;
        }
        int childCount = this.optionContainer.getChildCount();
        List<FilterOptionView> selectedOptions = new ArrayList<>(childCount);
        List<FilterOptionView> unselectedOptions = new ArrayList<>(childCount);
        for (int i = 0; i < childCount; i++) {
            FilterOptionView filterOptionView = (FilterOptionView) this.optionContainer.getChildAt(i);
            if (filterOptionView != null) {
                if (filterOptionView.selected) {
                    selectedOptions.add(filterOptionView);
                } else {
                    unselectedOptions.add(filterOptionView);
                }
            }
        }
        notifySelectedListeners(selectedOptions);
        notifyUnselectedListeners(unselectedOptions);
    }

    /**
     * Walks from the last listener to the first, so a listener that removes itself inside its
     * callback causes no index error and does not skip the next one.
     */
    private void notifySelectedListeners(@NonNull List<FilterOptionView> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b13955a2af720df49e0b50f51e8c813c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b13955a2af720df49e0b50f51e8c813c");
            return;
        }
        for (int size = this.selectedListeners.size() - 1; size >= 0; size--) {
            this.selectedListeners.get(size).onOptionsSelected(list);
        }
    }

    private void notifyUnselectedListeners(@NonNull List<FilterOptionView> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "80fbda6e1e8bd27a80cc9c531ceef77f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "80fbda6e1e8bd27a80cc9c531ceef77f");
            return;
        }
        for (int size = this.selectedListeners.size() - 1; size >= 0; size--) {
            this.selectedListeners.get(size);
        }
    }

    /**
     * Fails fast in the constructor: a theme without colorPrimary throws IllegalArgumentException
     * before any other setup, and the TypedArray is recycled before the throw.
     */
    private void checkThemeAttrs(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b8becba349c3873c2b5270b115429315", 4611686018427387904L)) {
            TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.colorPrimary});
            boolean missing = !typedArray.hasValue(0);
            typedArray.recycle();
            if (missing) {
                throw new IllegalArgumentException("You need to use a Theme.AppCompat theme (or descendant) with the design library.");
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b8becba349c3873c2b5270b115429315");
        }
    }

    /**
     * Reapplies the minimum width and the width and weight for the current mode to every option,
     * whose params must be LinearLayout.LayoutParams as createOptionLayoutParams makes them. z
     * true requests a new layout for each option; OptionContainer.onMeasure passes false because
     * it re-measures straight afterwards.
     */
    public final void applyOptionLayout(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "626b573be3cc5555d72cca2565fe7f6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "626b573be3cc5555d72cca2565fe7f6f");
            return;
        }
        for (int i = 0; i < this.optionContainer.getChildCount(); i++) {
            View childAt = this.optionContainer.getChildAt(i);
            childAt.setMinimumWidth(getFilterOptionMinWidth());
            applyOptionParams((LinearLayout.LayoutParams) childAt.getLayoutParams());
            if (z) {
                childAt.requestLayout();
            }
        }
    }

    /**
     * Layout mode 1 with gravity 0 gives each option width 0 and weight 1, so the options split
     * the container equally: 4 options in 1080 px get 270 px each when there are no dividers.
     * Every other combination lets options wrap their content.
     */
    private void applyOptionParams(LinearLayout.LayoutParams layoutParams) {
        Object[] objArr = {layoutParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b7e9df3262364dfaf4073702f2af7b79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b7e9df3262364dfaf4073702f2af7b79");
            return;
        }
        if (this.layoutMode == 1 && this.layoutGravity == 0) {
            layoutParams.width = 0;
            layoutParams.weight = 1.0f;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.weight = 0.0f;
        }
    }

    /**
     * Fixes the height first. AT_MOST becomes EXACTLY at the smaller of 48 dp plus vertical
     * padding and the offered size, UNSPECIFIED becomes exactly that default, and EXACTLY is kept.
     * Example at density 3 with no padding: the default is 144 px, so AT_MOST 200 gives EXACTLY
     * 144.
     */
    @Override // android.widget.HorizontalScrollView, android.view.View
    public void onMeasure(int i, int i2) {
        boolean remeasureChild;
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8565c7171d6dd240a731af951e78a236", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8565c7171d6dd240a731af951e78a236");
            return;
        }
        int defaultHeightPx = dpToPx(getDefaultHeight()) + getPaddingTop() + getPaddingBottom();
        switch (View.MeasureSpec.getMode(i2)) {
            case View.MeasureSpec.AT_MOST:
                i2 = View.MeasureSpec.makeMeasureSpec(Math.min(defaultHeightPx, View.MeasureSpec.getSize(i2)), View.MeasureSpec.EXACTLY);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                i2 = View.MeasureSpec.makeMeasureSpec(defaultHeightPx, View.MeasureSpec.EXACTLY);
                break;
        }
        int size = View.MeasureSpec.getSize(i);
        // maxWidth is refreshed only when the width is bounded, since an UNSPECIFIED spec carries
        // no usable size.
        if (View.MeasureSpec.getMode(i) != View.MeasureSpec.UNSPECIFIED) {
            this.maxWidth = this.optionMaxWidth > 0 ? this.optionMaxWidth : size - dpToPx(56);
        }
        super.onMeasure(i, i2);
        // HorizontalScrollView measures its child with an unbounded width, so the container is
        // measured again here when its width must follow the bar. Mode 0 stretches it only when it
        // is narrower than the bar, which leaves wider content scrollable; mode 1 sets it to
        // exactly the bar's width whether it was wider or narrower.
        if (getChildCount() == 1) {
            View childAt = getChildAt(0);
            switch (this.layoutMode) {
                case 0:
                    remeasureChild = childAt.getMeasuredWidth() < getMeasuredWidth();
                    break;
                case 1:
                    remeasureChild = childAt.getMeasuredWidth() != getMeasuredWidth();
                    break;
                default:
                    remeasureChild = false;
                    break;
            }
            if (remeasureChild) {
                // This exact width is what lets OptionContainer.onMeasure run its equal-width
                // pass.
                childAt.measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY), getChildMeasureSpec(i2, getPaddingTop() + getPaddingBottom(), childAt.getLayoutParams().height));
            }
        }
    }

    public final int dpToPx(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9e063fa0856450cb0905664c98e4529", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9e063fa0856450cb0905664c98e4529")).intValue() : DisplayUtils.dp2px(getContext(), i);
    }

    private int getDefaultHeight() {
        return 48;
    }

    /**
     * An explicit filterOptionMinWidth wins; otherwise mode 0 uses scrollableFilterOptionMinWidth
     * and the other modes use 0.
     */
    private int getFilterOptionMinWidth() {
        if (this.optionMinWidth == -1) {
            return this.layoutMode == 0 ? this.scrollableOptionMinWidth : 0;
        }
        return this.optionMinWidth;
    }

    /**
     * Layout attributes on XML children are not read; the default params are returned instead.
     */
    @Override // android.widget.FrameLayout, android.view.ViewGroup
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        Object[] objArr = {attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "61471c5552b83ba2017b1f8eb9ecbd48", 4611686018427387904L) ? (FrameLayout.LayoutParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "61471c5552b83ba2017b1f8eb9ecbd48") : generateDefaultLayoutParams();
    }

    /**
     * Read by each option in setFilterBar when it is added.
     */
    public int getFilterOptionMaxWidth() {
        return this.maxWidth;
    }

    // Children are only added through replaceOptions; direct additions are ignored.
    @Override // android.view.ViewGroup
    public void addView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "384206309e0a9f6ea63a8976966b8c4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "384206309e0a9f6ea63a8976966b8c4e");
        }
    }

    @Override // android.view.ViewGroup
    public void addView(View view, int i) {
        Object[] objArr = {view, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3044b027fec386530f3db57e305c07a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3044b027fec386530f3db57e305c07a6");
        }
    }

    @Override // android.view.ViewGroup
    public void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        Object[] objArr = {view, Integer.valueOf(i), layoutParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7069da07337cad1fab1c981d406d8fc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7069da07337cad1fab1c981d406d8fc8");
        }
    }

    @Override // android.view.ViewGroup
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
        Object[] objArr = {view, layoutParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a5cea38d7ade999290575bde21135c10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a5cea38d7ade999290575bde21135c10");
        }
    }

    /**
     * Inner rather than static because its measuring reads and changes the bar's layoutMode and
     * layoutGravity.
     */
    public final class OptionContainer extends LinearLayout {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Last layout direction seen, -1 before the first callback, so the first reported
         * direction counts as a change.
         */
        private int rtlDirection;

        public OptionContainer(Context context) {
            super(context);
            Object[] objArr = {CustomFilterBar.this, context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dc57ac7ebbfce3d3a0fae84f4cc0edff", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dc57ac7ebbfce3d3a0fae84f4cc0edff");
                return;
            }
            this.rtlDirection = -1;
            // Keeps drawing enabled so that onDraw runs, which is where LinearLayout paints the
            // divider drawable.
            setWillNotDraw(false);
        }

        /**
         * Returns true as soon as any child has zero or negative width, which includes children
         * that are gone or not yet laid out, and false for an empty container.
         * smoothScrollToPosition uses it to avoid animating toward offsets computed from missing
         * widths.
         */
        public final boolean hasZeroWidthChild() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ea337e35b206af6712ebeecd8078087", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ea337e35b206af6712ebeecd8078087")).booleanValue();
            }
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (getChildAt(i).getWidth() <= 0) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Before API 23 it requests a new layout whenever the reported direction differs from the
         * last one it recorded; on later versions it only calls super.
         */
        @Override // android.view.ViewGroup, android.view.View
        public final void onRtlPropertiesChanged(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b15029d83f2ea0eda9d6c81a321d0523", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b15029d83f2ea0eda9d6c81a321d0523");
                return;
            }
            super.onRtlPropertiesChanged(i);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && this.rtlDirection != i) {
                requestLayout();
                this.rtlDirection = i;
            }
        }

        /**
         * Runs the equal-width pass only for an exact width, which the bar supplies when it
         * re-measures the container, and only for layout mode 1 with gravity 1.
         */
        @Override // android.widget.LinearLayout, android.view.View
        public final void onMeasure(int i, int i2) {
            Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "78fe8b5cc4c1257ae4110155f1ef36fb", 4611686018427387904L)) {
                super.onMeasure(i, i2);
                if (View.MeasureSpec.getMode(i) != View.MeasureSpec.EXACTLY) {
                    return;
                }
                if (CustomFilterBar.this.layoutMode != 1 || CustomFilterBar.this.layoutGravity != 1) {
                    return;
                }
                int childCount = getChildCount();
                boolean paramsChanged = false;
                int widestWidth = 0;
                for (int index = 0; index < childCount; index++) {
                    View childAt = getChildAt(index);
                    if (childAt.getVisibility() == View.VISIBLE) {
                        widestWidth = Math.max(widestWidth, childAt.getMeasuredWidth());
                    }
                }
                // Without a visible option that has a width there is nothing to equalise.
                if (widestWidth <= 0) {
                    return;
                }
                // Example at density 3: 16 dp is 48 px, so a 1080 px container leaves 984 px. Four
                // options with a widest of 200 need 800, so each gets 200 px. Five need 1000, so
                // gravity drops to 0 and the options share about 216 px each by weight. The
                // fallback persists for later measures because layoutGravity is changed on the
                // bar.
                int px = CustomFilterBar.this.dpToPx(16);
                // Give every option the widest option's width if they all fit; otherwise fall back to weighted layout
                if (widestWidth * childCount <= getMeasuredWidth() - (px * 2)) {
                    for (int index = 0; index < childCount; index++) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getChildAt(index).getLayoutParams();
                        // Options that already match are skipped, so a stable layout does not
                        // trigger a second measure.
                        if (layoutParams.width != widestWidth || layoutParams.weight != 0.0f) {
                            layoutParams.width = widestWidth;
                            layoutParams.weight = 0.0f;
                            paramsChanged = true;
                        }
                    }
                } else {
                    CustomFilterBar.this.layoutGravity = 0;
                    CustomFilterBar.this.applyOptionLayout(false);
                    paramsChanged = true;
                }
                // Measures again only when some params changed, so the new widths take effect in
                // this same pass.
                if (paramsChanged) {
                    super.onMeasure(i, i2);
                    return;
                }
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "78fe8b5cc4c1257ae4110155f1ef36fb");
        }
    }
}
