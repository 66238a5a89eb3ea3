/*
 * Limits a multi-line TextView to a set number of lines and switches it between that limit and its
 * full text, with or without a height animation. attachListener registers a PreDrawListener. On
 * the next pre-draw it detaches itself, records the laid-out line count through updateLines, and
 * applies pendingExpand through setExpanded without animation. After that, a click goes through
 * onClick to toggle, which animates the max height with one reused FoldAnimation. currentLines,
 * maxLines and expanded are shared by all of these, and FoldCallback hears whether folding is
 * possible and which state was applied.
 */
package com.sankuai.waimai.store.widgets.text;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.shangou.stone.util.MathUtils;

/**
 * 多行文本伸缩帮助类
 */
public final class TextFoldHelper implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * computeHeight reads this view's Layout. The first setExpanded that gets that far runs from
     * the pre-draw pass, after the text has been laid out.
     */
    public TextView textView;
    private int maxLines;                       // 指定的最多行数
    private int currentLines;                   // 文本当前实际行数
    /**
     * updateLines clears it whenever the text fits in maxLines, so text that fits never reports as
     * expanded.
     */
    private boolean expanded;                   // 为 true 时高度限制在 maxLines 行以内
    /**
     * Starts true, so unless a caller changes it first, the first pre-draw limits the height to
     * maxLines lines.
     */
    public boolean pendingExpand;               // 首次绘制前传给 setExpanded 的初始状态

    /**
     * Set by the listener's own constructor, and cleared by detachListener after a successful
     * removal.
     */
    private PreDrawListener preDrawListener;    // ViewTree 监听器
    public FoldCallback callback;               // 回调
    /**
     * Created by the first animated setExpanded and reused afterwards with new heights.
     */
    private FoldAnimation foldAnimation;        // 动画

    public TextFoldHelper(@NonNull TextView textView, int maxLines) {
        Object[] objArr = {textView, Integer.valueOf(maxLines)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "92e222782ed2b5dbbcd2462dda8cfc45", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "92e222782ed2b5dbbcd2462dda8cfc45");
            return;
        }
        // With zero lines the text counts as fitting, so setExpanded does nothing until
        // updateLines stores more than maxLines lines.
        this.currentLines = 0;
        this.expanded = false;
        this.pendingExpand = true;
        this.textView = textView;
        this.maxLines = maxLines;
    }

    public void attachListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b310a45a4883ed6289eec11e07d18a1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b310a45a4883ed6289eec11e07d18a1c");
            return;
        }
        try {
            // The PreDrawListener constructor stores itself in preDrawListener, so the log call
            // below can read the field right after registration.
            this.textView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener());
            log("add " + this.preDrawListener.hashCode());
        } catch (Exception e) {
            log("error");
            LogUtil2.logThrowable(e);
        }
    }

    public void detachListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "51981f2a6f2249acc77c08afc8b7f3c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "51981f2a6f2249acc77c08afc8b7f3c9");
            return;
        }
        // Without a current listener this does nothing, so a repeated detach has no effect.
        if (this.preDrawListener != null) {
            try {
                this.textView.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
                log("remove " + this.preDrawListener.hashCode());
                // The field is cleared only after removal succeeds; if removal throws, it keeps
                // the listener.
                this.preDrawListener = null;
            } catch (Exception e) {
                LogUtil2.logThrowable(e);
            }
        }
    }

    /**
     * 文本的行数是否超过指定的最大行数限制
     *
     * @return true 是
     */
    private boolean exceedsMaxLines() {
        // Equal counts do not exceed the limit: with maxLines 3, three lines give false and four
        // give true.
        return this.currentLines > this.maxLines;
    }

    /**
     * Flips the stored state and returns what setExpanded returns, so false means nothing was
     * changed.
     */
    public final boolean toggle(boolean animated) {
        Object[] objArr = {Byte.valueOf(animated ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "378227804569574912c53d0bdd58eed0", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "378227804569574912c53d0bdd58eed0")).booleanValue() : setExpanded(!this.expanded, animated);
    }

    /**
     * Returns false without touching any state when the text fits in maxLines lines or an
     * animation is still running. Otherwise it stores expand and then sets or animates the max
     * height. With expand true the height covers min lines; with false it covers all currentLines.
     */
    public final boolean setExpanded(boolean expand, boolean animated) {
        Object[] objArr = {Byte.valueOf(expand ? (byte) 1 : (byte) 0), Byte.valueOf(animated ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9808ad4d1769dc9dd960c75bf97e82b2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9808ad4d1769dc9dd960c75bf97e82b2")).booleanValue();
        }
        if (!exceedsMaxLines()) {
            return false;
        }
        if (this.foldAnimation != null && this.foldAnimation.isRunning()) {
            return false;
        }
        this.expanded = expand;
        // This line is reached only when currentLines exceeds maxLines, so min equals maxLines.
        // With maxLines 3 and 5 lines, expand true targets computeHeight(3) and false targets
        // computeHeight(5).
        int min = Math.min(this.maxLines, this.currentLines);
        int targetHeight = computeHeight(expand ? min : this.currentLines);
        // Without animation the height changes at once and the callback fires right away. With
        // animation the callback fires from applyTransformation on the last frame.
        if (!animated) {
            if (this.textView != null) {
                this.textView.setMaxHeight(targetHeight);
            }
            notifyExpandState();
            return true;
        }
        // The animation starts from the other state's height: collapsing 5 lines to 3 runs from
        // computeHeight(5) down to computeHeight(3).
        int startHeight = computeHeight(expand ? this.currentLines : min);
        // The running check above ensures the reused animation is not mid-run when its heights are
        // replaced.
        if (this.foldAnimation != null) {
            this.foldAnimation.setHeights(startHeight, targetHeight);
        } else {
            this.foldAnimation = new FoldAnimation().setHeights(startHeight, targetHeight);
        }
        if (this.textView != null) {
            this.textView.startAnimation(this.foldAnimation);
        }
        return true;
    }

    /**
     * Stores a measured line count. With invokeCallback true, it reports through onFoldableChanged
     * whether the text exceeds maxLines, even when the value has not changed.
     */
    public void updateLines(int lines, boolean invokeCallback) {
        Object[] objArr = {Integer.valueOf(lines), Byte.valueOf(invokeCallback ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "707f3c9f286dd552f26221134ca69167", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "707f3c9f286dd552f26221134ca69167");
            return;
        }
        this.currentLines = lines;
        boolean exceedsMaxLines = exceedsMaxLines();
        if (!exceedsMaxLines) {
            this.expanded = false;
        }
        if (this.callback != null && invokeCallback) {
            this.callback.onFoldableChanged(exceedsMaxLines);
        }
    }

    private void notifyExpandState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea51c5223b843841e36f4f0333e18c65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea51c5223b843841e36f4f0333e18c65");
        } else if (this.callback != null) {
            this.callback.onExpandStateChanged(this.expanded);
        }
    }

    /**
     * Returns the pixel height of the first lineCount lines plus the top and bottom compound
     * padding, since getLineTop(lineCount) is the bottom of the last of those lines. With 40px
     * lines and 8px padding on each side, 3 lines give 120 + 16 = 136.
     */
    private int computeHeight(int lineCount) {
        Object[] objArr = {Integer.valueOf(lineCount)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aa2072a199a62472586d8613f4bb83f0", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aa2072a199a62472586d8613f4bb83f0")).intValue() : this.textView.getLayout().getLineTop(lineCount) + this.textView.getCompoundPaddingTop() + this.textView.getCompoundPaddingBottom();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "389c245fafdc00a85c5248f14e29379d", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "389c245fafdc00a85c5248f14e29379d");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // A second patch check, with its own key and no arguments, can take over the toggle step.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "9238bd8141a3ac2b60a4957d0209b3cb", 4611686018427387904L)) {
            ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "9238bd8141a3ac2b60a4957d0209b3cb")).booleanValue();
        } else {
            // A click always asks for animation and ignores the result, so a click on short text
            // or during an animation changes nothing.
            toggle(true);
        }
    }

    /**
     * Moves the TextView's max height from startHeight to endHeight over 200 ms at a constant
     * rate. It registers itself as its own listener, but those listener methods are empty.
     */
    public final class FoldAnimation extends Animation implements Animation.AnimationListener {
        public static ChangeQuickRedirect patchRedirect;
        private int startHeight;
        private int endHeight;

        public FoldAnimation() {
            Object[] objArr = {TextFoldHelper.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "342a5a34ad67098420203cdaa9b4d1fd", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "342a5a34ad67098420203cdaa9b4d1fd");
                return;
            }
            setDuration(200L);
            setInterpolator(new LinearInterpolator());
            setAnimationListener(this);
        }

        /**
         * Not guarded by the patch check. It returns this so that the first use can chain it onto
         * the constructor.
         */
        public final FoldAnimation setHeights(int startHeight, int endHeight) {
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            return this;
        }

        public final boolean isRunning() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // Counts as running from the first frame until the end, so an animation that was
            // created but has not started does not block setExpanded.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "893fe6a267179e636dc9022773a36106", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "893fe6a267179e636dc9022773a36106")).booleanValue() : hasStarted() && !hasEnded();
        }

        @Override // android.view.animation.Animation
        public final void applyTransformation(float interpolatedTime, Transformation transformation) {
            Object[] objArr = {Float.valueOf(interpolatedTime), transformation};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b53aa3751d32988636957c70a4a639b1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b53aa3751d32988636957c70a4a639b1");
                return;
            }
            // Linear interpolation truncated toward zero: going from 216 to 136, time 0.5 gives
            // 216 + (int)(-40.0) = 176.
            TextFoldHelper.this.textView.setMaxHeight(((int) ((this.endHeight - this.startHeight) * interpolatedTime)) + this.startHeight);
            // The state callback fires on the frame whose time MathUtils.isEqual treats as 1.0f,
            // after the final height has been set.
            if (MathUtils.isEqual(interpolatedTime, 1.0f)) {
                TextFoldHelper.this.notifyExpandState();
            }
        }

        @Override // android.view.animation.Animation.AnimationListener
        public final void onAnimationStart(Animation animation) {
        }

        @Override // android.view.animation.Animation.AnimationListener
        public final void onAnimationEnd(Animation animation) {
        }

        @Override // android.view.animation.Animation.AnimationListener
        public final void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Every debug message is logged under the TextFoldHelper tag.
     */
    private void log(String msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a6b30e3ba6f625a10ffcc439e154eb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a6b30e3ba6f625a10ffcc439e154eb3");
        } else {
            LogUtil2.log("TextFoldHelper", msg, new Object[0]);
        }
    }

    /**
     * One-shot listener that measures the text once it is laid out; its constructor makes it the
     * helper's current listener.
     */
    public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        public static ChangeQuickRedirect patchRedirect;

        public PreDrawListener() {
            Object[] objArr = {TextFoldHelper.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "62b45414eb99130b97b379d240ed3737", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "62b45414eb99130b97b379d240ed3737");
            } else {
                TextFoldHelper.this.preDrawListener = this;
            }
        }

        @Override // android.view.ViewTreeObserver.OnPreDrawListener
        public final boolean onPreDraw() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3783dafab9f2162527efb27fd90cfa26", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3783dafab9f2162527efb27fd90cfa26")).booleanValue();
            }
            try {
                if (TextFoldHelper.this.preDrawListener != null) {
                    TextFoldHelper.this.log("onPreDraw " + TextFoldHelper.this.preDrawListener.hashCode() + ", this = " + hashCode());
                }
                // It detaches before measuring, so it runs for only one pre-draw even if a later
                // step throws.
                TextFoldHelper.this.detachListener();
                // A missing textView counts as zero lines, which does not exceed a non-negative
                // maxLines, so setExpanded below then returns false.
                int lineCount = TextFoldHelper.this.textView != null ? TextFoldHelper.this.textView.getLineCount() : 0;
                TextFoldHelper.this.updateLines(lineCount, true);
                // Applied without animation, so the first drawn frame already has the chosen
                // height.
                TextFoldHelper.this.setExpanded(TextFoldHelper.this.pendingExpand, false);
            } catch (Exception e) {
                LogUtil2.logThrowable(e);
            }
            // Returning false cancels this drawing pass, so a frame with the unadjusted height is
            // not drawn.
            return false;
        }
    }

    /**
     * updateLines sends onFoldableChanged when asked. onExpandStateChanged follows each applied
     * state, either at once or on the animation's last frame.
     */
    public interface FoldCallback {
        void onFoldableChanged(boolean foldable);

        void onExpandStateChanged(boolean expanded);
    }
}
