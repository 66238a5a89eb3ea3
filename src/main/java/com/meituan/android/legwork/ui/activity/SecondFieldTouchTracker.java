/*
 * Watches touches on the activity's addressEdit field. When the finger lifts, it turns the cursor
 * on and reports a click statistic. It never consumes an event. Before any of that, a PatchProxy
 * check for this listener and then one keyed on the activity can each take over the call and
 * return the dispatched Boolean.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SecondFieldTouchTracker implements View.OnTouchListener {
    public static ChangeQuickRedirect quickRedirect;
    private final AddAddressActivity activity;

    private SecondFieldTouchTracker(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    public static View.OnTouchListener create(AddAddressActivity addAddressActivity) {
        if (PatchProxy.isSupport(new Object[]{addAddressActivity}, null, quickRedirect, true, "41a6a1bac2c4886bd8cd02e44c9d7837", 4611686018427387904L)) {
            return (View.OnTouchListener) PatchProxy.accessDispatch(new Object[]{addAddressActivity}, null, quickRedirect, true, "41a6a1bac2c4886bd8cd02e44c9d7837");
        }
        return new SecondFieldTouchTracker(addAddressActivity);
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, quickRedirect, false, "600d6f8efe24740869da928eceb47016", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, quickRedirect, false, "600d6f8efe24740869da928eceb47016")).booleanValue();
        }
        AddAddressActivity addAddressActivity = this.activity;
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "151518cedf98109c95161bdd55a5508a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "151518cedf98109c95161bdd55a5508a")).booleanValue();
        }
        // Down and move events skip the update and the statistic.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // The cursor is turned on for every lift, whether or not the field already has focus.
            addAddressActivity.setCursorVisible(addAddressActivity.addressEdit, true);
            // Both branches report the same event id, and isBanma only chooses which page id is
            // sent with businessType and addressType.
            if (addAddressActivity.isBanma) {
                StatisticsReporter.report(addAddressActivity, "b_mpye31bu", "c_banma_xgts78ad", addAddressActivity.businessType, addAddressActivity.addressType);
                return false;
            }
            StatisticsReporter.report(addAddressActivity, "b_mpye31bu", "paotui_addresseditbpage", addAddressActivity.businessType, addAddressActivity.addressType);
            // Returning false leaves the event unconsumed, so the EditText still runs its own
            // touch handling, such as taking focus and placing the cursor.
            return false;
        }
        // Down, move and cancel actions fall through here untouched, so the field processes them
        // exactly as if no listener were attached.
        return false;
    }
}
