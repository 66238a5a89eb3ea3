/*
 * Scrolls a container so that an anchor view stays above the soft keyboard, reacting to each
 * global layout pass of the scroll view's tree. The keyboard height is taken as the part of the
 * root view lying below the visible display frame. While listening, each pass does one of three
 * things. It scrolls up by the anchor's overlap, capped by the bottom view's position. It scrolls
 * by how much the anchor's gap has changed since it was first cached. Or, once the keyboard is
 * hidden, it undoes all scrolling. Every scroll is added to scrollOffset, which
 * restoreScrollOffset and reset reverse. startObserving must be called to register the listener,
 * and stopObserving unregisters it.
 */
package com.meituan.passport.mtui.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.passport.LoginActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

public final class KeyboardObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Despite the name, this holds the gap below the anchor from measureBottomGap. Each instance
     * keeps its own, set on its first read.
     */
    private int cachedKeyboardHeight;
    /**
     * Gates the listener: while false, a layout pass only prints its log line and changes nothing.
     */
    boolean listening;
    Activity activity;
    private View anchorView;
    private View bottomView;
    /**
     * Public so callers can set it; it is used only in the line printed on each layout pass.
     */
    public String logTag;
    private LayoutListener layoutListener;
    /**
     * Sum of every vertical scrollBy the listener has made since the last restore, so that
     * restoreScrollOffset can undo them in one step.
     */
    int scrollOffset;
    private View scrollView;
    private boolean heightCached;

    /**
     * Runs on each global layout of the scroll view's tree after startObserving registers it,
     * holding its own references to the observer's three views.
     */
    public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private View anchorView;
        private View bottomView;
        private View scrollView;

        /**
         * Arguments come in the same order as in the outer constructor: scroll view, anchor,
         * bottom view.
         */
        public LayoutListener(View view, View view2, View view3) {
            View view4 = view;
            View view5 = view2;
            View view6 = view3;
            Object[] objArr = {KeyboardObserver.this, view4, view5, view6};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9354ad1f2b574dcdae5f45112f1f5e97", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9354ad1f2b574dcdae5f45112f1f5e97");
                return;
            }
            this.scrollView = view4;
            this.anchorView = view5;
            this.bottomView = view6;
        }

        @Override
        public final void onGlobalLayout() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb558f974190d297ccd7adcecb0d237d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cb558f974190d297ccd7adcecb0d237d");
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("KeyboardObserver-->>");
            sb.append(KeyboardObserver.this.logTag);
            sb.append("-->>onGlobalLayout");
            // The line goes to standard output on every pass, whether or not listening is set.
            System.out.println(sb.toString());
            if (KeyboardObserver.this.listening) {
                int keyboardHeight;
                int bottomGap;
                // A hidden keyboard, or a shown one taller than the anchor's cached bottom gap,
                // goes to the block below. A shown keyboard that fits within that gap goes to the
                // adjustment after it. Short-circuiting means the gap is first cached on the first
                // pass where the keyboard counts as shown.
                if (!KeyboardObserver.isKeyboardShown(KeyboardObserver.this) || KeyboardObserver.this.getCachedBottomGap() < KeyboardObserver.this.getKeyboardHeight()) {
                    Rect rect = new Rect();
                    this.scrollView.getWindowVisibleDisplayFrame(rect);
                    if (KeyboardObserver.isKeyboardShown(KeyboardObserver.this)) {
                        int[] iArr = new int[]{0, 0};
                        int[] iArr2 = new int[]{0, 0};
                        this.anchorView.getLocationInWindow(iArr);
                        this.bottomView.getLocationOnScreen(iArr2);
                        // How far the anchor's bottom edge lies past the visible frame: anchor
                        // bottom 1500 and frame bottom 1200 give 300.
                        keyboardHeight = (iArr[1] + this.anchorView.getHeight()) - rect.bottom;
                        // The observer's activity must be a LoginActivity; any other activity
                        // throws ClassCastException at this cast.
                        LoginActivity loginActivity = (LoginActivity) KeyboardObserver.this.activity;
                        Object[] objArr3 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect4 = LoginActivity.changeQuickRedirect;
                        int titleBarHeight;
                        if (PatchProxy.isSupport(objArr3, loginActivity, changeQuickRedirect4, false, "2747c5faffd4f3932944944484dcdc4d", 4611686018427387904L)) {
                            titleBarHeight = ((Integer) PatchProxy.accessDispatch(objArr3, loginActivity, changeQuickRedirect4, false, "2747c5faffd4f3932944944484dcdc4d")).intValue();
                        } else {
                            titleBarHeight = loginActivity.titleBar != null ? loginActivity.titleBar.getHeight() : 0;
                        }
                        // Upper limit on the scroll: the bottom view's screen top less the title
                        // bar (0 when absent) and the status bar, e.g. 700 - 100 - 60 = 540.
                        bottomGap = (iArr2[1] - titleBarHeight) - DisplayUtils.getStatusBarHeight(KeyboardObserver.this.activity);
                        // Keeps the smaller of overlap and limit, so the example scrolls 300,
                        // while an overlap of 600 would be cut to 540.
                        if (keyboardHeight <= bottomGap) {
                            bottomGap = keyboardHeight;
                        }
                        this.scrollView.scrollBy(0, bottomGap);
                        KeyboardObserver.this.scrollOffset = KeyboardObserver.this.scrollOffset + bottomGap;
                        return;
                    }
                    // Keyboard hidden: undo everything the listener has scrolled so far.
                    KeyboardObserver.this.restoreScrollOffset();
                    return;
                }
                KeyboardObserver observer = KeyboardObserver.this;
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = KeyboardObserver.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, observer, changeQuickRedirect3, false, "4d0327e8407e0002d1477d4bfff17508", 4611686018427387904L)) {
                    bottomGap = ((Integer) PatchProxy.accessDispatch(objArr2, observer, changeQuickRedirect3, false, "4d0327e8407e0002d1477d4bfff17508")).intValue();
                } else {
                    bottomGap = observer.measureBottomGap();
                    // Scrolls by how much the anchor's gap to the root bottom has changed since it
                    // was cached: cached 800 and current 900 give -100, which scrolls back by 100
                    // pixels.
                    bottomGap = observer.getCachedBottomGap() - bottomGap;
                }
                this.scrollView.scrollBy(0, bottomGap);
                KeyboardObserver.this.scrollOffset = KeyboardObserver.this.scrollOffset + bottomGap;
            }
        }
    }

    /**
     * Only stores the views, with scrollOffset at zero and no gap cached; nothing is attached
     * until startObserving.
     */
    public KeyboardObserver(Activity activity, View view, View view2, View view3) {
        View view4 = view;
        View view5 = view2;
        Activity activity2 = activity;
        View view6 = view3;
        Object[] objArr = {activity2, view4, view5, view6};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "59557ab17f05d63371f8f0b56615c55a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "59557ab17f05d63371f8f0b56615c55a");
            return;
        }
        this.logTag = "log_tag";
        this.scrollOffset = 0;
        this.heightCached = false;
        this.scrollView = view4;
        this.anchorView = view5;
        this.activity = activity2;
        this.bottomView = view6;
    }

    /**
     * No adjustment happens before this call. The listener is built on first use and kept across
     * later starts unless stopObserving has dropped it.
     */
    public final void startObserving() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ecbcd3db41b5e858d20f7471dee60343", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ecbcd3db41b5e858d20f7471dee60343");
            return;
        }
        this.listening = true;
        if (this.layoutListener == null) {
            this.layoutListener = new LayoutListener(this.scrollView, this.anchorView, this.bottomView);
        }
        this.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    /**
     * Clears listening, unregisters the listener and drops it, so the next start builds a new one.
     * scrollOffset is untouched, so the content stays scrolled until reset.
     */
    public final void stopObserving() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "474ac22a240c2c5c4ea42821aa4d0fb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "474ac22a240c2c5c4ea42821aa4d0fb5");
            return;
        }
        this.listening = false;
        if (this.layoutListener != null) {
            this.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
        if (this.layoutListener != null) {
            this.layoutListener = null;
        }
    }

    /**
     * Scrolls back by everything the listener added and zeroes the offset; the cached bottom gap
     * is kept.
     */
    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "81300c3b9524b77ed13e1f00d7469f58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "81300c3b9524b77ed13e1f00d7469f58");
        } else {
            restoreScrollOffset();
        }
    }

    // The keyboard counts as shown when it covers more than 30% of the root view.
    public static boolean isKeyboardShown(KeyboardObserver keyboardObserver) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, keyboardObserver, changeQuickRedirect2, false, "b886e1d5e0f20892e7f1d80fea5225f2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, keyboardObserver, changeQuickRedirect2, false, "b886e1d5e0f20892e7f1d80fea5225f2")).booleanValue();
        }
        // Root height 2000 with 700 covered gives 0.35 and counts as shown; 500 covered gives 0.25
        // and does not. The division is in double, so a zero root height gives infinity or NaN
        // rather than an exception.
        int height = keyboardObserver.activity.getWindow().getDecorView().getRootView().getHeight();
        if (((double) keyboardObserver.getKeyboardHeight()) / ((double) height) > 0.3d) {
            return true;
        }
        return false;
    }

    void restoreScrollOffset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aad90f4d07411fc84949ef0e16053398", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aad90f4d07411fc84949ef0e16053398");
            return;
        }
        // Negating the total undoes the listener's scrolling: an offset of 300 becomes scrollBy(0,
        // -300).
        this.scrollView.scrollBy(0, -this.scrollOffset);
        this.scrollOffset = 0;
    }

    int measureBottomGap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "de695082606397b411836c274cf8e4d2", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "de695082606397b411836c274cf8e4d2")).intValue();
        }
        int height = this.activity.getWindow().getDecorView().getRootView().getHeight();
        int[] iArr = new int[]{0, 0};
        this.anchorView.getLocationInWindow(iArr);
        // Distance from the anchor's bottom edge to the bottom of the root view: root 2000, anchor
        // top 1000 and height 200 give 800.
        return height - (iArr[1] + this.anchorView.getHeight());
    }

    int getCachedBottomGap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b7cad72c0fcf91dcece724a828c388da", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b7cad72c0fcf91dcece724a828c388da")).intValue();
        }
        // Measured on the first call only; the constructor alone clears heightCached, so later
        // keyboard changes and reset never re-measure.
        if (!this.heightCached) {
            cachedKeyboardHeight = measureBottomGap();
            this.heightCached = true;
        }
        return cachedKeyboardHeight;
    }

    int getKeyboardHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "64a8dc5c5e53e8bbaa29c3034d60cc99", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "64a8dc5c5e53e8bbaa29c3034d60cc99")).intValue();
        }
        Rect rect = new Rect();
        this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Root height less the visible frame's bottom, e.g. 2000 - 1300 = 700, or 0 when nothing
        // covers the window.
        return this.activity.getWindow().getDecorView().getRootView().getHeight() - rect.bottom;
    }
}
