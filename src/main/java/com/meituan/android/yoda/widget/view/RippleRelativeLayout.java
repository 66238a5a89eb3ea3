/*
 * Lays out children like a RelativeLayout and paints a growing circle from each touch point
 * underneath them. It keeps an idle flag and an OtherTypeListener that RippleFinishListener uses
 * to report the end of a ripple. The RippleDrawer that holds the animation state exists only
 * between onAttachedToWindow and onDetachedFromWindow, so touch handling and drawing rely on the
 * view being attached. onTouchEvent clears idle and starts the animator on ACTION_DOWN.
 * dispatchDraw paints the circle while the helper is marked running. Detaching ends the animator
 * and drops the helper and the listener.
 */
package com.meituan.android.yoda.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.meituan.android.yoda.interfaces.OtherTypeListener;
import com.meituan.android.yoda.widget.tool.RippleAnimatorListener;
import com.meituan.android.yoda.widget.tool.RippleDrawer;
import com.meituan.android.yoda.widget.tool.RippleUpdateListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RippleRelativeLayout extends RelativeLayout {

    /**
     * Redirect checked at the top of the methods below and left to the layout when null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // TAG
    private static final String TAG = "RippleRelativeLayout";

    // 将点击点发出的波点动画封装一下
    private RippleDrawer rippleHelper;

    // false after a touch down, set back to true once the listener has been notified
    private boolean idle = true;

    // notifies the listener when run
    private Runnable dismissRunnable = new Runnable() {
        // Does nothing when no listener is set.
        @Override
        public final void run() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46e5eb1562062193721038e731d2212e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46e5eb1562062193721038e731d2212e");
                return;
            }
            if (listener != null) {
                listener.onEvent();
            }
        }
    };

    // yoda类型listener
    private OtherTypeListener listener;

    public static OtherTypeListener getListener(RippleRelativeLayout layout) {
        return layout.listener;
    }

    // always marks the layout idle
    public static boolean setIdle(RippleRelativeLayout layout, boolean idle) {
        layout.idle = true;
        return true;
    }

    public static boolean isIdle(RippleRelativeLayout layout) {
        return layout.idle;
    }

    public static Runnable getDismissRunnable(RippleRelativeLayout layout) {
        return layout.dismissRunnable;
    }

    /**
     * Calls super(context) directly; the other constructors add no setup of their own, so the
     * choice of constructor changes nothing here.
     */
    public RippleRelativeLayout(Context context) {
        super(context);
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "fa90a828be588fcb00161c9836cd7bc7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "fa90a828be588fcb00161c9836cd7bc7");
        }
    }

    public RippleRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "aed8b98fc4842dfe093429a801c8f540", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "aed8b98fc4842dfe093429a801c8f540");
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d88a73ff5be8902139f2c8c953170816", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d88a73ff5be8902139f2c8c953170816");
            return;
        }
        super.onAttachedToWindow();
        // accessible after attachedToWindow
        this.rippleHelper = new RippleDrawer(this);
        // baseRadius later becomes the animator duration in milliseconds and scale its start
        // value, so each ripple animates from 0.3 to 1.0 over 250 ms.
        this.rippleHelper.baseRadius = 250;
        this.rippleHelper.scale = 0.3F;
        // 动画结束回调listener 接出动画结束事件
        this.rippleHelper.animatorListener = new RippleFinishListener(this);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "3c423e3e0f922b51247d8324689595bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "3c423e3e0f922b51247d8324689595bf");
            return;
        }
        // rippleHelper is null before the first attach and after detach.
        RippleDrawer helper = this.rippleHelper;
        // The helper's draw step has its own redirect; when it is taken, PatchProxy handles
        // drawing in place of the circle below.
        if (RippleDrawer.changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{canvas}, helper, RippleDrawer.changeQuickRedirect, false, "e82aea99335e61483c4f34c1b88e21cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, helper, RippleDrawer.changeQuickRedirect, false, "e82aea99335e61483c4f34c1b88e21cc");
        } else if (helper.running) {
            // Radius is offset scaled by animatedValue. The circle is drawn before
            // super.dispatchDraw, so the children paint over it.
            canvas.drawCircle(helper.point.x, helper.point.y, helper.offset * helper.animatedValue, helper.paint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "bee7600da10d346217df841e93f68238", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "bee7600da10d346217df841e93f68238")).booleanValue();
        }
        // Any ACTION_DOWN clears idle, even when no new ripple starts because one is still
        // animating; RippleFinishListener sets it back.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            idle = false;
        }
        // event收发再交给rippleHelper进行处理
        RippleDrawer helper = this.rippleHelper;
        // The dispatched result is discarded; this path still returns super.onTouchEvent.
        if (RippleDrawer.changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{event}, helper, RippleDrawer.changeQuickRedirect, false, "775eaf8b170e8658f8166ef1ee83f200", 4611686018427387904L)) {
            ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, helper, RippleDrawer.changeQuickRedirect, false, "775eaf8b170e8658f8166ef1ee83f200")).booleanValue();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // keepRunning records that a finger is down; ACTION_UP clears it.
            helper.keepRunning = true;
            float x = event.getX();
            float y = event.getY();
            if (RippleDrawer.changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{x, y}, helper, RippleDrawer.changeQuickRedirect, false, "e2c58ed6a792a5bda0a60599d02288b2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{x, y}, helper, RippleDrawer.changeQuickRedirect, false, "e2c58ed6a792a5bda0a60599d02288b2");
            } else if (helper.animator == null || !helper.animator.isRunning()) {
                // Reached only when no animator exists or it has stopped, so a touch during a
                // ripple does not restart it. Each quarter of the view picks the opposite corner,
                // and points on a center line go to the earlier branch. In a 400x200 view, a touch
                // at (100, 50) is in the top-left quarter, so offset is sqrt(300^2 + 150^2) ≈
                // 335.4.
                helper.point.set((int) x, (int) y);
                // distance from the touch point to the farthest corner
                helper.offset = (float) (RippleDrawer.changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], helper, RippleDrawer.changeQuickRedirect, false, "fa871fd1befb907a794ab0bcc84046d3", 4611686018427387904L)
                        ? ((Double) PatchProxy.accessDispatch(new Object[0], helper, RippleDrawer.changeQuickRedirect, false, "fa871fd1befb907a794ab0bcc84046d3")).doubleValue()
                        : helper.point.x <= helper.view.getWidth() / 2 && helper.point.y <= helper.view.getHeight() / 2
                        ? Math.sqrt(Math.pow(helper.view.getWidth() - helper.point.x, 2.0) + Math.pow(helper.view.getHeight() - helper.point.y, 2.0))
                        : helper.point.x >= helper.view.getWidth() / 2 && helper.point.y <= helper.view.getHeight() / 2
                        ? Math.sqrt(Math.pow(helper.point.x, 2.0) + Math.pow(helper.view.getHeight() - helper.point.y, 2.0))
                        : helper.point.x <= helper.view.getWidth() / 2 && helper.point.y >= helper.view.getHeight() / 2
                        ? Math.sqrt(Math.pow(helper.view.getWidth() - helper.point.x, 2.0) + Math.pow(helper.point.y, 2.0))
                        : Math.sqrt(Math.pow(helper.point.x, 2.0) + Math.pow(helper.point.y, 2.0)));
                // Only the update listeners of the previous animator are removed before it is
                // replaced.
                if (helper.animator != null) {
                    helper.animator.removeAllUpdateListeners();
                }
                // A new animator for each ripple, from scale to 1.0, with baseRadius reused as its
                // duration in milliseconds.
                helper.animator = ValueAnimator.ofFloat(helper.scale, 1.0F);
                helper.animator.setDuration(helper.baseRadius);
                helper.animator.setInterpolator(new LinearOutSlowInInterpolator());
                // RippleAnimatorListener and RippleUpdateListener, both bound to the helper,
                // receive the animator's lifecycle events and per-frame updates.
                helper.animator.addListener(new RippleAnimatorListener(helper));
                helper.animator.addUpdateListener(RippleUpdateListener.create(helper));
                helper.animator.start();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // On release, the circle is removed at once only if the animation has already stopped
            // while the helper is still marked running. Otherwise a running ripple keeps going,
            // now with keepRunning false.
            helper.keepRunning = false;
            if (helper.animator != null && !helper.animator.isRunning() && helper.running) {
                helper.running = false;
                // Redraws the layout without the circle.
                helper.view.invalidate();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDetachedFromWindow() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "35660f832eab373c62ea8903b8dbf2cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "35660f832eab373c62ea8903b8dbf2cc");
            return;
        }
        // The superclass detach runs first, then the helper is torn down.
        super.onDetachedFromWindow();
        RippleDrawer helper = this.rippleHelper;
        if (RippleDrawer.changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], helper, RippleDrawer.changeQuickRedirect, false, "6e476ecab55d7cd1dcc3012e2e2d1fad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], helper, RippleDrawer.changeQuickRedirect, false, "6e476ecab55d7cd1dcc3012e2e2d1fad");
        } else {
            if (helper.animator != null) {
                // end() jumps the animator to its final value and fires its end callbacks before
                // the listeners and the view reference are cleared.
                if (helper.animator.isRunning()) {
                    helper.animator.end();
                }
                helper.animator.removeAllUpdateListeners();
                helper.animator = null;
            }
            // Drops the helper's links back to this layout.
            helper.animatorListener = null;
            helper.view = null;
        }
        // rippleHelper is rebuilt on the next attach; the listener is not restored here.
        this.rippleHelper = null;
        this.listener = null;
    }
}
