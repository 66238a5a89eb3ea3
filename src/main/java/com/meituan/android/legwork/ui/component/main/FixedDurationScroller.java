/*
 * A Scroller that makes every scroll it starts last scrollDuration milliseconds, whatever duration
 * the caller passes. Each method first asks PatchProxy whether a hot patch handles it; if one
 * does, the call goes there and the method's own body is skipped.
 */
package com.meituan.android.legwork.ui.component.main;

import android.content.Context;
import android.widget.Scroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FixedDurationScroller extends Scroller {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Duration in milliseconds that both startScroll overloads use. It is 1000 after construction,
     * and callers may change it before the next scroll starts.
     */
    public int scrollDuration;

    public FixedDurationScroller(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "394b905f918735af5338634113175caf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "394b905f918735af5338634113175caf");
            return;
        }
        scrollDuration = 1000;
    }

    /**
     * The duration argument is dropped, so a call that asks for 250 ms still scrolls over
     * scrollDuration, which is 1000 ms by default.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        if (PatchProxy.isSupport(new Object[]{startX, startY, dx, dy, duration}, this, quickRedirect, false, "5f8553bed5fe07ad8678f3013adc7ef6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{startX, startY, dx, dy, duration}, this, quickRedirect, false, "5f8553bed5fe07ad8678f3013adc7ef6");
            return;
        }
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        if (PatchProxy.isSupport(new Object[]{startX, startY, dx, dy}, this, quickRedirect, false, "bb5b5d79b4908280c6374b6fc41097a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{startX, startY, dx, dy}, this, quickRedirect, false, "bb5b5d79b4908280c6374b6fc41097a7");
            return;
        }
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

}
