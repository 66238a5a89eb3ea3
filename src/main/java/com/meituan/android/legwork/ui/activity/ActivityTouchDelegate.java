/*
 * Forwards touch events from a view to the address-adding activity's onRootTouch and returns its
 * answer, so the activity alone decides whether each touch is consumed. Instances come only from
 * the static create method. Each method first runs a PatchProxy check, and when that check reports
 * support the call goes to accessDispatch instead of the plain code.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityTouchDelegate implements View.OnTouchListener {
    /**
     * Static redirect handed to both PatchProxy checks in this class; isSupport consults it to
     * decide whether a call is dispatched elsewhere.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final AddAddressActivity activity;

    private ActivityTouchDelegate(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    public static View.OnTouchListener create(AddAddressActivity addAddressActivity) {
        // When this static factory is redirected, the listener comes back from accessDispatch and
        // no new instance is built here.
        if (PatchProxy.isSupport(new Object[]{addAddressActivity}, null, quickRedirect, true, "3af7e96f0959e135cbf99778182b05d2", 4611686018427387904L)) {
            return (View.OnTouchListener) PatchProxy.accessDispatch(new Object[]{addAddressActivity}, null, quickRedirect, true, "3af7e96f0959e135cbf99778182b05d2");
        }
        return new ActivityTouchDelegate(addAddressActivity);
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, quickRedirect, false, "69438ae38b4d808df64bbcaf17bb4fff", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, quickRedirect, false, "69438ae38b4d808df64bbcaf17bb4fff")).booleanValue();
        }
        return this.activity.onRootTouch(view, motionEvent);
    }
}
