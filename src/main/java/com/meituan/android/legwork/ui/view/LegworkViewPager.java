/*
 * Wraps the support ViewPager so that an exception thrown while handling or intercepting a touch
 * is logged through LogUtils3 and reported as not handled instead of propagating. An optional
 * TouchInterceptor is given each touch's x and y and can veto interception. When it is null,
 * interception follows ViewPager's own rules.
 */
package com.meituan.android.legwork.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LegworkViewPager extends ViewPager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null means no veto. It is set through setInterceptDistinct and read on every interception
     * check.
     */
    private TouchInterceptor interceptListener;

    public LegworkViewPager(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "83d421f0ab5f25d6e0eb0fd91137411e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "83d421f0ab5f25d6e0eb0fd91137411e");
        }
    }

    public LegworkViewPager(Context context, AttributeSet set) {
        super(context, set);
        if (PatchProxy.isSupport(new Object[]{context, set}, this, patchRedirect, false, "fbc5837a66e76d2da747e365c1b52338", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, set}, this, patchRedirect, false, "fbc5837a66e76d2da747e365c1b52338");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled;
        // When patchRedirect has a registered replacement for this method, its result is returned
        // and the body below is skipped. The same check opens every method in these views.
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "0b8d047ac12a09e65c8f4243bd9d24b4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "0b8d047ac12a09e65c8f4243bd9d24b4")).booleanValue();
        }
        try {
            // A failure here logs the exception and returns false, so the event counts as
            // unconsumed instead of crashing the touch dispatch.
            handled = super.onTouchEvent(event);
        } catch (Exception e) {
            LogUtils3.logException("LegworkViewPager", e);
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "1d8132c68f17f80bd97ce18b09188072", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "1d8132c68f17f80bd97ce18b09188072")).booleanValue();
        }
        try {
            // A false answer returns false before ViewPager sees the event, so the pager does not
            // take that gesture and its own interception state is not updated for it.
            if (interceptListener != null && !interceptListener.intercept(event.getX(), event.getY())) {
                return false;
            }
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            LogUtils3.logException("LegworkViewPager", e);
            return false;
        }
    }

    public void setInterceptDistinct(TouchInterceptor touchInterceptor) {
        interceptListener = touchInterceptor;
    }

    /**
     * Receives the event's view-local x and y and returns true to let the pager go on with its
     * normal interception.
     */
    public interface TouchInterceptor {
        boolean intercept(float x, float y);
    }
}
