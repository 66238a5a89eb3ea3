/*
 * Turns raw touch events into a single tap callback. A press starts a candidate tap, and any move
 * or release farther than the system touch slop from the press point cancels it. A release within
 * the slop calls onTap. The four fields carry state from ACTION_DOWN to later events of the same
 * gesture, so one instance should serve one view at a time.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ClickTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int downX;
    private int downY;
    /**
     * True from ACTION_DOWN until the gesture leaves the slop or is cancelled. It is not cleared
     * after onTap; only the next ACTION_DOWN resets it.
     */
    private boolean tapping;
    /**
     * A scaled pixel distance from ViewConfiguration. Each axis is checked against it separately,
     * so the allowed area is a square, not a circle.
     */
    private int touchSlop;

    public ClickTouchListener(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        this.tapping = false;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Object[] args = {view, motionEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = x;
                this.downY = y;
                this.tapping = true;
                // Returning true claims the gesture, so the view keeps receiving the MOVE and UP
                // events that follow.
                return true;
            case MotionEvent.ACTION_UP:
                // Example with slop 8 and a press at (100,100): a release at (105,96) gives
                // offsets 5 and 4, so onTap runs; a release at (110,100) gives 10, so there is no
                // tap.
                if (!this.tapping || Math.abs(this.downX - x) > this.touchSlop || Math.abs(this.downY - y) > this.touchSlop) {
                    this.tapping = false;
                    return false;
                }
                onTap(view, motionEvent);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The tap survives while both offsets stay within the slop. The first move beyond
                // it drops the tap for the rest of the gesture, even if the finger comes back.
                if (!this.tapping || (Math.abs(this.downX - x) <= this.touchSlop && Math.abs(this.downY - y) <= this.touchSlop)) {
                    return this.tapping;
                }
                this.tapping = false;
                return this.tapping;
            case MotionEvent.ACTION_CANCEL:
                this.tapping = false;
                return false;
            default:
                return false;
        }
    }

    public abstract void onTap(View view, MotionEvent motionEvent);
}
