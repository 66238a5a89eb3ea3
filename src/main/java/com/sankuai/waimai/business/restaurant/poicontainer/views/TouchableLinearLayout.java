/*
 * A LinearLayout whose touch handling can be switched off at runtime: every constructor sets
 * touchable to true after the superclass setup, setTouchable flips it, and dispatchTouchEvent
 * consults it for each incoming event before the normal LinearLayout dispatch runs.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 设置为true时容器可以正常响应Touch事件，设置为false时可以传递Touch事件到下层的元素上，允许底层元素响应Touch事件。
 */
public class TouchableLinearLayout extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gate read on every dispatched event; no XML attribute feeds it, so only setTouchable changes
     * it after construction.
     */
    private boolean touchable;

    public TouchableLinearLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy takes over this constructor, the early return also skips the touchable
        // assignment below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d3b66f4fd93b9755621951427d07cf91", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d3b66f4fd93b9755621951427d07cf91");
            return;
        }
        touchable = true;
    }

    public TouchableLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "694b40ad6cb9fe31f9b31f921e5f3cfd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "694b40ad6cb9fe31f9b31f921e5f3cfd");
            return;
        }
        touchable = true;
    }

    public TouchableLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ff6a595f530bab6e73e925c6f640b54", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ff6a595f530bab6e73e925c6f640b54");
            return;
        }
        touchable = true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TouchableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e66dfb38527a0c83ec950ff2e218560a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e66dfb38527a0c83ec950ff2e218560a");
            return;
        }
        touchable = true;
    }

    public void setTouchable(boolean touchable) {
        // Takes effect from the next event; turning it off in the middle of a gesture means the
        // children never receive that gesture's remaining move or up events.
        this.touchable = touchable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9e2c8955edddc603955d6811983231f8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9e2c8955edddc603955d6811983231f8")).booleanValue();
        }
        // With touchable false, super is never called, so neither this layout nor its children see
        // the event, and returning false for ACTION_DOWN tells the parent ViewGroup it was not
        // consumed, so the parent goes on to offer it to the other children beneath this one.
        return this.touchable && super.dispatchTouchEvent(event);
    }
}
