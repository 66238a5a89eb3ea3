/*
 * Detects taps and long presses on the RecyclerView as a whole from its own touch stream, rather
 * than through View's built-in click handling. On ACTION_DOWN, onTouchEvent starts a pending touch
 * and posts a LongPressRunnable after the system long-press timeout. On ACTION_UP it posts a
 * ClickRunnable if the touch is still pending, while moving more than 5 pixels or any other action
 * cancels both. onTouchEvent and the two inner runnables share touchPending and the queued
 * callbacks. A long press clears touchPending and removes the click callback, and a release
 * removes the long press, so one gesture fires at most one of the two listeners.
 */
package com.sankuai.waimai.bussiness.order.list.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ClickableRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Gate checked by onTouchEvent; it starts true after construction and follows setClickable
     * afterwards.
     */
    private boolean clickEnabled;
    private View.OnClickListener clickListener;
    private ClickRunnable clickRunnable;
    /**
     * Position of the last ACTION_DOWN in view-local coordinates, used as the origin for the
     * movement check.
     */
    public float downX;
    public float downY;
    private View.OnLongClickListener longClickListener;
    private LongPressRunnable longPressRunnable;
    /**
     * True from an ACTION_DOWN until the gesture is released, moved away, cancelled or turned into
     * a long press; only a release while it is true produces a click.
     */
    private boolean touchPending;

    /**
     * Posted on release, so the click listener runs on a later pass of the message loop after the
     * current touch event has finished; it receives this RecyclerView as the clicked view.
     */
    public final class ClickRunnable implements Runnable {
        public static ChangeQuickRedirect changeRedirect;

        private ClickRunnable() {
            Object[] args = {ClickableRecyclerView.this};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d1dbae24a694d48da72ee170d9fa9b1d", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d1dbae24a694d48da72ee170d9fa9b1d");
            }
        }

        @Override
        public final void run() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c148a6c609349e929b7ae6b0c399c538", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c148a6c609349e929b7ae6b0c399c538");
            } else if (ClickableRecyclerView.this.clickListener != null) {
                ClickableRecyclerView.this.clickListener.onClick(ClickableRecyclerView.this);
            }
        }
    }

    /**
     * Posted on ACTION_DOWN with the long-press timeout as its delay; if it runs before the
     * release or a cancel, the gesture becomes a long press.
     */
    public final class LongPressRunnable implements Runnable {
        public static ChangeQuickRedirect changeRedirect;

        private LongPressRunnable() {
            Object[] args = {ClickableRecyclerView.this};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "477efd7580848323e4d467acdf9d1570", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "477efd7580848323e4d467acdf9d1570");
            }
        }

        @Override
        public final void run() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7e6a46a8eca5843eb37bbb3981f5d918", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7e6a46a8eca5843eb37bbb3981f5d918");
                return;
            }
            // Clearing the flag and any queued click makes the coming ACTION_UP skip the click.
            ClickableRecyclerView.this.touchPending = false;
            if (ClickableRecyclerView.this.clickRunnable != null) {
                ClickableRecyclerView.this.removeCallbacks(ClickableRecyclerView.this.clickRunnable);
            }
            if (ClickableRecyclerView.this.longClickListener != null) {
                // The boolean returned by onLongClick is ignored.
                ClickableRecyclerView.this.longClickListener.onLongClick(ClickableRecyclerView.this);
            }
        }
    }

    public ClickableRecyclerView(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // A patch redirect replaces the whole constructor body, including the starting values
        // below.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7286350e4330702e7918b3d3a95f1f31", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7286350e4330702e7918b3d3a95f1f31");
            return;
        }
        // clickEnabled must start true, since Java's default false would disable gesture tracking
        // until setClickable(true) is called.
        this.clickEnabled = true;
        this.touchPending = false;
        this.downX = 0.0f;
        this.downY = 0.0f;
    }

    public ClickableRecyclerView(Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Object[] args = {context, attributeSet, Integer.valueOf(defStyle)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "67194f4ce538af82a0c0559eabdf3e5d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "67194f4ce538af82a0c0559eabdf3e5d");
            return;
        }
        this.clickEnabled = true;
        this.touchPending = false;
        this.downX = 0.0f;
        this.downY = 0.0f;
    }

    /**
     * Always returns what RecyclerView.onTouchEvent returned. Gesture tracking runs only for
     * events the RecyclerView consumed while clicking is enabled, so events it declines neither
     * start nor cancel a pending click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] args = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "73ed37d4100320b59cc183eade6ef929", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "73ed37d4100320b59cc183eade6ef929")).booleanValue();
        }
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        if (onTouchEvent && this.clickEnabled) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new DOWN first drops any callbacks left over from the previous gesture, so
                    // they cannot fire during this one.
                    if (this.longPressRunnable != null) {
                        removeCallbacks(this.longPressRunnable);
                    }
                    if (this.clickRunnable != null) {
                        removeCallbacks(this.clickRunnable);
                    }
                    // The long-press runnable is created once and reused; without a long-click
                    // listener, nothing is posted.
                    if (this.longPressRunnable == null && this.longClickListener != null) {
                        this.longPressRunnable = new LongPressRunnable();
                    }
                    if (this.longClickListener != null) {
                        postDelayed(this.longPressRunnable, (long) ViewConfiguration.getLongPressTimeout());
                    }
                    this.downX = motionEvent.getX();
                    this.downY = motionEvent.getY();
                    this.touchPending = true;
                    break;
                case MotionEvent.ACTION_UP:
                    // Only a touch that was not moved away, cancelled or turned into a long press
                    // becomes a click.
                    if (this.touchPending) {
                        this.touchPending = false;
                        if (this.clickRunnable == null && this.clickListener != null) {
                            this.clickRunnable = new ClickRunnable();
                        }
                        // Removing before posting keeps at most one click queued when releases
                        // arrive in quick succession.
                        if (this.clickRunnable != null) {
                            removeCallbacks(this.clickRunnable);
                        }
                        if (this.clickListener != null) {
                            post(this.clickRunnable);
                        }
                    }
                    // A release before the long-press timeout cancels the pending long press.
                    if (this.longPressRunnable != null) {
                        removeCallbacks(this.longPressRunnable);
                        break;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moving more than 5px from the down point cancels the pending click and long press.
                    if (!(Math.abs(motionEvent.getX() - this.downX) <= 5.0f && Math.abs(motionEvent.getY() - this.downY) <= 5.0f)) {
                        // Example: down at (100, 200) and a move to (104, 206) gives a dy of 6, so
                        // the gesture is cancelled, while a move to (105, 195) stays within both
                        // limits. The limit is in raw pixels and is not scaled by screen density.
                        this.touchPending = false;
                        if (this.clickRunnable != null) {
                            removeCallbacks(this.clickRunnable);
                        }
                        if (this.longPressRunnable != null) {
                            removeCallbacks(this.longPressRunnable);
                            break;
                        }
                    }
                    break;
                // getAction() keeps the pointer-index bits. ACTION_CANCEL and secondary-pointer
                // down or up events therefore all land here and cancel the gesture.
                default:
                    this.touchPending = false;
                    if (this.clickRunnable != null) {
                        removeCallbacks(this.clickRunnable);
                    }
                    if (this.longPressRunnable != null) {
                        removeCallbacks(this.longPressRunnable);
                        break;
                    }
                    break;
            }
        }
        return onTouchEvent;
    }

    @Override
    public void setClickable(boolean clickable) {
        Object[] args = {Byte.valueOf(clickable ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bf1ba34b1e232230fd2fdd9c3af051c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bf1ba34b1e232230fd2fdd9c3af051c0");
            return;
        }
        // super.setClickable keeps the View flag in step, while clickEnabled is the value
        // onTouchEvent actually checks.
        super.setClickable(clickable);
        this.clickEnabled = clickable;
    }

    /**
     * Stores the listener without calling super, so View's own click dispatch never gets it; it is
     * reached only through ClickRunnable.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    /**
     * Also kept out of View's own handling and reached only through LongPressRunnable. Passing
     * null stops new long presses from being posted; one already posted still runs and finds no
     * listener.
     */
    @Override
    public void setOnLongClickListener(@Nullable View.OnLongClickListener onLongClickListener) {
        this.longClickListener = onLongClickListener;
    }
}
