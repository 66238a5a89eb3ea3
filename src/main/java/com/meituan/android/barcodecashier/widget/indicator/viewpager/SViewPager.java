/*
 * Wraps ViewPager so that swiping can be switched off. While canScroll is false, which is the
 * default, it neither intercepts nor handles touches, so swipes never change the page and events
 * go on to child views. setCanScroll turns ViewPager's own touch handling back on.
 */
package com.meituan.android.barcodecashier.widget.indicator.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;

public class SViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and also set by setCanScroll; both touch methods read it on every event.
     */
    public boolean canScroll;

    public SViewPager(Context context) {
        super(context);
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0985dbd27af57dbc5d4994bb15415680", 6917529027641081856L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0985dbd27af57dbc5d4994bb15415680");
            return;
        }

        canScroll = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "eb49f68cf139fff4a5ced7802434bfcf", 4611686018427387904L)) {
            return ((Boolean) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "eb49f68cf139fff4a5ced7802434bfcf")).booleanValue();
        }

        // Defer to ViewPager only when scrolling is enabled.
        if(canScroll) {
            try {
                return super.onInterceptTouchEvent(event);
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "e0f2d655b1778b1249c80dbc775bd6b3", 4611686018427387904L)) {
            return ((Boolean) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "e0f2d655b1778b1249c80dbc775bd6b3")).booleanValue();
        }

        if(canScroll) {
            return super.onTouchEvent(event);
        }

        // Returning false reports the event as unhandled, so the pager never starts a drag.
        return false;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
