/*
 * A touch listener that drags a floating TextView around its window by rewriting its
 * WindowManager.LayoutParams. It records gesture start data in a shared DragState. A touch that
 * never leaves the touch slop is turned into a click when the finger lifts.
 */
package com.sankuai.waimai.store.debug;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.utils.PopupUtils;

public final class DragState$2 implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DragState val$dragState;
    public final WindowManager.LayoutParams val$params;
    public final int val$touchSlop;
    public final TextView val$textView;
    public final WindowManager val$windowManager;

    public DragState$2(DragState dragState, WindowManager.LayoutParams layoutParams, int touchSlop, WindowManager windowManager, TextView textView) {
        this.val$dragState = dragState;
        this.val$params = layoutParams;
        this.val$touchSlop = touchSlop;
        this.val$windowManager = windowManager;
        this.val$textView = textView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object[] objArr = {view, motionEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "b4b6934bde0fb1a9b563172742dc327d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "b4b6934bde0fb1a9b563172742dc327d")).booleanValue();
        }
        // Other actions fall through and are still consumed.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Here moved means "still a tap": it is set true on down and cleared once the
                // finger passes the slop, and it stays false for the rest of the gesture.
                this.val$dragState.moved = true;
                this.val$dragState.downRawX = motionEvent.getRawX();
                this.val$dragState.downRawY = motionEvent.getRawY();
                this.val$dragState.startX = this.val$params.x;
                this.val$dragState.startY = this.val$params.y;
                break;
            case MotionEvent.ACTION_UP:
                if (this.val$dragState.moved) {
                    // performClick runs the view's click listener, so a plain tap still behaves as
                    // a click even though every touch is consumed.
                    this.val$textView.performClick();
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float rawX = motionEvent.getRawX() - this.val$dragState.downRawX;
                float rawY = motionEvent.getRawY() - this.val$dragState.downRawY;
                // The offset is measured from the down point, not the last move. For example, with
                // slop 8, a down at (100,200) and a move to (105,212), dy is 12 and at least 8, so
                // x becomes startX+5 and y becomes startY+12.
                if (Math.abs(rawX) >= this.val$touchSlop || Math.abs(rawY) >= this.val$touchSlop) {
                    this.val$dragState.moved = false;
                    this.val$params.x = (int) (this.val$dragState.startX + rawX);
                    this.val$params.y = (int) (this.val$dragState.startY + rawY);
                    PopupUtils.updateViewLayout(this.val$windowManager, this.val$textView, this.val$params);
                    break;
                }
        }
        // Every event is consumed, so the view's normal click handling never sees the touch.
        return true;
    }
}
