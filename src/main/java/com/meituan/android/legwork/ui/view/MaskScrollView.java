/*
 * Scroll view whose content container's first child is pushed down by a RelativeLayout top margin;
 * behind its children it paints a mask in the legwork_map_background color with a
 * transparent-to-opaque gradient edge. External code sets contentHeight, visibleTop and
 * scrollSpeed. updateGradient combines them with the scroll offset and the child's window position
 * into a LinearGradient that draw paints before the children. Scrolling and margin changes
 * (through applyMargin, called directly or at the end of animateMargin) recompute the gradient.
 * checkScrollState reports to the ScrollListener when the child's top crosses the visibleTop line,
 * and touches starting at or above the child are refused.
 */
package com.meituan.android.legwork.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.meituan.android.legwork.ui.util.KeyboardUtil;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.KeyboardUtils;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MaskScrollView extends ScrollView {
    /**
     * Half the fade length: every placement in updateGradient spans gradientSpan*2, i.e. 44dp.
     */
    public static final int gradientSpan = DisplayUtils.dp2px(22);
    /**
     * Height of the band above visibleTop where updateGradient switches from following the child
     * to the scrollSpeed formula.
     */
    public static final int transitionDistance = DisplayUtils.dp2px(10);
    public static ChangeQuickRedirect patchRedirect;
    private int backgroundColor;
    /**
     * contentHeight, visibleTop and scrollSpeed are set from outside. While contentHeight is 0 or
     * less, updateGradient returns early and draw paints no mask.
     */
    public int contentHeight;
    private int currentScrollY;
    /**
     * Once found, the child is reused for the view's lifetime even if the hierarchy changes. A
     * null result is looked up again on the next call.
     */
    private View firstChildCache;
    private LinearGradient gradient;
    private float gradientStart;
    /**
     * Shared buffer for the child's y position. It is filled from getLocationOnScreen on
     * touch-down and from getLocationInWindow in updateGradient, and canBehindShow reads whichever
     * ran last.
     */
    private int[] location;
    private Paint maskPaint;
    private boolean preview;
    public float scrollSpeed;
    private ScrollListener scrollListener;
    /**
     * Holds 1 or 2. It starts at 1 and is changed only in checkScrollState.
     */
    private int scrollState;
    private int topOffset;
    public int visibleTop;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScrollState {
    }

    public MaskScrollView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "b4d791bc17c7f13e359cc7f6831707d1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "b4d791bc17c7f13e359cc7f6831707d1");
            return;
        }
        // init is not called by the constructors. The paint and color come from onFinishInflate,
        // or lazily from updateGradient.
        this.location = new int[]{0, 0};
        this.topOffset = KeyboardUtil.getStatusBarHeight();
        this.contentHeight = 0;
        this.visibleTop = 0;
        this.scrollState = 1;
    }

    public MaskScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "6741f04ab728bd019d9fbf81a8c70821", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "6741f04ab728bd019d9fbf81a8c70821");
            return;
        }
        this.location = new int[]{0, 0};
        this.topOffset = KeyboardUtil.getStatusBarHeight();
        this.contentHeight = 0;
        this.visibleTop = 0;
        this.scrollState = 1;
    }

    public MaskScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, patchRedirect, false, "1ce2b3ae9bde5b09c60f526d099bc7a3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, patchRedirect, false, "1ce2b3ae9bde5b09c60f526d099bc7a3");
            return;
        }
        this.location = new int[]{0, 0};
        this.topOffset = KeyboardUtil.getStatusBarHeight();
        this.contentHeight = 0;
        this.visibleTop = 0;
        this.scrollState = 1;
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9ae912ab53d02ca614c0098b8c20e24e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9ae912ab53d02ca614c0098b8c20e24e");
            return;
        }
        super.onFinishInflate();
        if (getFirstChild() == null) {
            return;
        }
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "31efed074f6745a3aa91acab4f1298c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "31efed074f6745a3aa91acab4f1298c4");
            return;
        }
        this.backgroundColor = getResources().getColor(R.color.legwork_map_background);
        this.maskPaint = new Paint(1);
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public void setListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Nullable
    public View getFirstChild() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f1b3356e376324cd1e8facf18771e6c6", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f1b3356e376324cd1e8facf18771e6c6");
        }
        if (this.firstChildCache != null) {
            return this.firstChildCache;
        }
        // Requires child 0 to be a ViewGroup with at least one child. Any other layout yields
        // null.
        if (getChildCount() > 0 && getChildAt(0) != null && (getChildAt(0) instanceof ViewGroup) && ((ViewGroup) getChildAt(0)).getChildCount() > 0 && ((ViewGroup) getChildAt(0)).getChildAt(0) != null) {
            this.firstChildCache = ((ViewGroup) getChildAt(0)).getChildAt(0);
        } else {
            this.firstChildCache = null;
        }
        return this.firstChildCache;
    }

    /**
     * True when the last recorded child y is above topOffset + visibleTop, e.g. y 150 with offset
     * 60 and visibleTop 100 gives 150 < 160, so true.
     */
    public final boolean canBehindShow() {
        if (this.location == null) {
            return false;
        }
        return this.location[1] < this.topOffset + this.visibleTop;
    }

    /**
     * Animates the child's topMargin from its current value to start.bottom over time
     * milliseconds, handing each frame to MaskRectUpdateListener with a copy of start. applyMargin
     * sets the final margin, notifies the listener and updates the gradient at the end. A null
     * child, start or layout params makes this a no-op, and callback then never fires.
     */
    public final void animateMargin(@Nullable final Rect start, long time, @Nullable final AnimationCallback callback) {
        if (PatchProxy.isSupport(new Object[]{start, new Long(time), callback}, this, patchRedirect, false, "36c807aad7ef5014fa3b47c729a489a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{start, new Long(time), callback}, this, patchRedirect, false, "36c807aad7ef5014fa3b47c729a489a3");
            return;
        }
        View firstChild = getFirstChild();
        if (firstChild == null || start == null) {
            return;
        }
        // The child's parent must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) firstChild.getLayoutParams();
        if (params == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(params.topMargin, start.bottom);
        animator.setDuration(time);
        animator.addUpdateListener(MaskRectUpdateListener.create(this, new Rect(start)));
        animator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAnimationStart(Animator animation) {
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, patchRedirect, false, "021298c4036e0e3541f143988f586304", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, patchRedirect, false, "021298c4036e0e3541f143988f586304");
                    return;
                }
                // This is the caller's own Rect, not the copy, so changes the caller makes to it
                // during the animation affect the final margin.
                MaskScrollView.this.applyMargin(start);
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
            }

            @Override
            public final void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Sets the child's topMargin to rect.bottom and re-applies the params to request a layout,
     * then notifies the listener and recomputes the gradient. This method reads only rect.bottom.
     */
    public final void applyMargin(@Nullable Rect rect) {
        if (PatchProxy.isSupport(new Object[]{rect}, this, patchRedirect, false, "08035755c82d7fca2233ffd81d78e89a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rect}, this, patchRedirect, false, "08035755c82d7fca2233ffd81d78e89a");
            return;
        }
        View firstChild = getFirstChild();
        if (firstChild == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) firstChild.getLayoutParams();
        if (params == null || rect == null) {
            return;
        }
        params.topMargin = rect.bottom;
        firstChild.setLayoutParams(params);
        if (this.scrollListener != null) {
            this.scrollListener.onRectChanged(rect);
        }
        updateGradient();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(oldl), Integer.valueOf(oldt)}, this, patchRedirect, false, "dfa01301d319264fa6492a926903c40d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(oldl), Integer.valueOf(oldt)}, this, patchRedirect, false, "dfa01301d319264fa6492a926903c40d");
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        // The state check and onScrolled run before the child check, so they happen even without a
        // first child.
        checkScrollState(t, oldt);
        if (this.scrollListener != null) {
            this.scrollListener.onScrolled(t);
        }
        View firstChild = getFirstChild();
        if (firstChild == null) {
            return;
        }
        updateGradient();
    }

    // Notifies the listener when the content crosses the visible-top threshold while scrolling slowly.
    private void checkScrollState(int t, int oldt) {
        if (PatchProxy.isSupport(new Object[]{new Integer(t), new Integer(oldt)}, this, patchRedirect, false, "c124ebf1cb7d2a8349216696cf7e3cc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(t), new Integer(oldt)}, this, patchRedirect, false, "c124ebf1cb7d2a8349216696cf7e3cc5");
            return;
        }
        log("checkScrollState:" + t + " " + oldt);
        // Steps of more than 10 px between calls are skipped, so after a fast fling the state
        // changes only on a later small step. Without a listener nothing changes.
        if (Math.abs(t - oldt) <= 10 && this.scrollListener != null) {
            boolean flag = !canBehindShow();
            log("canBehindShow:" + flag + " " + this.scrollState);
            // Each branch fires only on a change: flag true moves the state from 2 to 1, and flag
            // false moves it from 1 to 2. Repeated calls on the same side therefore notify once.
            if (flag && this.scrollState == 2) {
                this.scrollState = 1;
                this.scrollListener.onScrollStateChanged(this.scrollState);
            } else if (!flag && this.scrollState == 1) {
                this.scrollState = 2;
                this.scrollListener.onScrollStateChanged(this.scrollState);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "96c1cadf6828427846ab93901aa1fb2e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "96c1cadf6828427846ab93901aa1fb2e")).booleanValue();
        }
        if (getFirstChild() == null) {
            boolean onTouchEvent = super.onTouchEvent(event);
            return onTouchEvent;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideSoftKeyboard(this);
            getFirstChild().getLocationOnScreen(this.location);
            // Returning false for a down at or above the child's recorded y means this view takes
            // no part in the rest of that gesture.
            if (event.getY() <= this.location[1]) {
                return false;
            }
            boolean onTouchEvent2 = super.onTouchEvent(event);
            return onTouchEvent2;
        } else {
            boolean onTouchEvent3 = super.onTouchEvent(event);
            return onTouchEvent3;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "13749dbc811ced1dbaa18ee11aa8a740", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "13749dbc811ced1dbaa18ee11aa8a740");
            return;
        }
        // Drawn before super.draw, so the mask lies under the children. The canvas is in scrolled
        // coordinates, so the rect runs from gradientStart to the visible bottom (measured height
        // plus scroll offset). CLAMP fills everything below the gradient's end with solid
        // backgroundColor.
        if (this.gradient != null && this.contentHeight > 0) {
            canvas.drawRect(0.0f, this.gradientStart, getMeasuredWidth(), getMeasuredHeight() + this.currentScrollY, this.maskPaint);
            log("绘制区域 " + this.gradientStart + " " + (getMeasuredHeight() + this.currentScrollY));
        }
        super.draw(canvas);
    }

    public void updateGradient() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8e4f2052b0db1b6fe463efae98db2ca8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8e4f2052b0db1b6fe463efae98db2ca8");
            return;
        }
        View firstChild = getFirstChild();
        // Needs a child, a positive contentHeight and a measured height. Until then no gradient
        // exists and draw skips the mask.
        if (firstChild == null || this.contentHeight <= 0 || getMeasuredHeight() <= 0) {
            return;
        }
        firstChild.getLocationInWindow(this.location);
        // The child's top below topOffset in window pixels. It selects one of the three placements
        // below.
        int distance = this.location[1] - this.topOffset;
        this.currentScrollY = getScrollY();
        log("可见区域:" + distance + " 位移:" + this.currentScrollY);
        float endGradient;
        // Well below visibleTop, the gradient starts at the child's top in content coordinates.
        // Outside preview it is pushed down further by heightDiff, scaled from 1 at scroll 0 to 0
        // at scrollRange. E.g. with height 1000, contentHeight 800, visibleTop 100 and band 30,
        // scrollRange is 670, so at scroll 335 and distance 400 the start is 400 + 335 + 200*0.5 =
        // 835.
        if (distance >= this.visibleTop + transitionDistance) {
            log("和scrollView移动速度一致");
            if (this.preview) {
                this.gradientStart = distance + this.currentScrollY;
            } else {
                float heightDiff = getMeasuredHeight() - this.contentHeight;
                float scrollRange = this.contentHeight - this.visibleTop - transitionDistance;
                this.gradientStart = distance + this.currentScrollY + heightDiff * (1.0f - this.currentScrollY / scrollRange);
            }
            endGradient = this.gradientStart + (gradientSpan * 2);
            log("startGradient:" + this.gradientStart + " end:" + endGradient);
        } else if (distance > this.visibleTop) {
            log("渐变加速移动");
            float speed = this.scrollSpeed;
            float transition = transitionDistance;
            this.gradientStart = this.currentScrollY + this.visibleTop - speed * (1.0f - (distance - this.visibleTop) / transition);
            endGradient = this.gradientStart + (gradientSpan * 2);
            log("startGradient:" + this.gradientStart + " end:" + endGradient);
        } else {
            this.gradientStart = this.currentScrollY - (gradientSpan * 2);
            endGradient = this.currentScrollY;
        }
        // Covers views whose onFinishInflate found no child, so the paint and backgroundColor are
        // set before first use.
        if (this.maskPaint == null) {
            init();
        }
        // Color 0 is fully transparent, so the fade runs from nothing at gradientStart to
        // backgroundColor at endGradient.
        this.gradient = new LinearGradient(0.0f, this.gradientStart, 0.0f, endGradient, 0, this.backgroundColor, Shader.TileMode.CLAMP);
        log("start:" + this.gradientStart + " end:" + endGradient);
        this.maskPaint.setShader(this.gradient);
        invalidate();
    }

    public void log(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, patchRedirect, false, "f7b8d97ce232a3005786d63898b39195", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, patchRedirect, false, "f7b8d97ce232a3005786d63898b39195");
        } else {
            LogUtils3.log("mask_scroll", content);
        }
    }

    public interface AnimationCallback {
        void onFinish();
    }

    /**
     * onScrolled gets the raw scroll y, onRectChanged gets the Rect passed to applyMargin, and
     * onScrollStateChanged gets the new state, 1 or 2.
     */
    public interface ScrollListener {
        void onScrolled(int scrollY);

        void onRectChanged(Rect rect);

        void onScrollStateChanged(int state);
    }
}
