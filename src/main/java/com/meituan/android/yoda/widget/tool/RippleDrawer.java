/*
 * Holds the state shared by the ripple classes: the view to redraw, the paint, the animator with
 * an optional outside listener, a point, radius and scale settings, and status flags.
 * RippleUpdateListener writes animatedValue on each frame and invalidates the view.
 * RippleAnimatorListener sets and clears running from animator events, and reads keepRunning when
 * an animation ends.
 */
package com.meituan.android.yoda.widget.tool;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RippleDrawer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;
    public Paint paint;
    public ValueAnimator animator;
    /**
     * RippleAnimatorListener forwards every animator event here after updating running; null means
     * nothing is forwarded.
     */
    public Animator.AnimatorListener animatorListener;
    public Point point;
    public int baseRadius;
    public float scale;
    public boolean running;
    public float animatedValue;
    public float offset;
    /**
     * When true, an animation end leaves running as it was.
     */
    public boolean keepRunning;

    public RippleDrawer(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a patch replaces this constructor, every field keeps its Java default, including a
        // null paint and point.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dffc06b17d2d6be8b2a51397978873e9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dffc06b17d2d6be8b2a51397978873e9");
            return;
        }
        this.view = null;
        this.paint = new Paint();
        this.animator = null;
        this.point = new Point();
        this.baseRadius = 100;
        this.scale = 0.7f;
        this.running = false;
        this.animatedValue = 0.0f;
        this.offset = 0.0f;
        this.keepRunning = false;
        // The view is set last, after the defaults above, and RippleUpdateListener invalidates it
        // on every frame, so it should not be null.
        this.view = view;
        this.paint.setColor(Color.parseColor("#F0F0F0"));
        // Anti-aliasing smooths the edges of whatever this paint fills.
        this.paint.setAntiAlias(true);
    }
}
