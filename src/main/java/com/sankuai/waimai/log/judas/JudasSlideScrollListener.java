/*
 * Turns RecyclerView scroll-state changes into at most one ButtonEvents.onSlide call per drag. The
 * hasSlid flag is set when a drag is first reported and cleared when scrolling goes idle or starts
 * settling, so the next drag after either state is reported again.
 */
package com.sankuai.waimai.log.judas;

import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

public final class JudasSlideScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * True from the first reported drag until the next idle or settling state.
     */
    private boolean hasSlid;
    /**
     * May be null; drags then still set hasSlid and are logged, but no callback fires.
     */
    private ButtonEvents listener;

    public JudasSlideScrollListener(ButtonEvents buttonEvents) {
        Object[] objArr = {buttonEvents};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // If PatchProxy handles construction, the fields below keep Java defaults (false and
        // null).
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0705d0adc7ebd120eab567b9fe9bf00c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0705d0adc7ebd120eab567b9fe9bf00c");
            return;
        }
        this.hasSlid = false;
        this.listener = buttonEvents;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Object[] objArr = {recyclerView, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc93578e6a9032fb5545160ee3dd8428", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc93578e6a9032fb5545160ee3dd8428");
            return;
        }
        // i follows RecyclerView's scroll states: 0 idle, 1 dragged by the user, 2 settling after
        // a fling.
        switch (i) {
            case 0:
                this.hasSlid = false;
                return;
            case 1:
                // Report only the first drag of each scroll gesture
                if (!this.hasSlid) {
                    if (this.listener != null) {
                        this.listener.onSlide();
                    }
                    this.hasSlid = true;
                    LogUtils2.debug("JudasSlideRecyclerOnScrollListener", "滑动了");
                    break;
                } else {
                    return;
                }
            case 2:
                // Clearing here makes a drag that interrupts a fling count as a new slide, e.g.
                // drag (reported), fling to settling (cleared), touch and drag again (reported).
                this.hasSlid = false;
                return;
            default:
                return;
        }
    }
}
