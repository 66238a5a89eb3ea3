/*
 * Closes a BarCodePreActivity when its content area is tapped; that activity gets the listener
 * from the static factory createClickListener in its onCreate.
 */
package com.meituan.android.barcodecashier.barcode;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ContentClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final BarCodePreActivity activity;

    @Override
    public final void onClick(View view) {
        // Two patch checks run in turn: first this listener's own, then one keyed to
        // BarCodePreActivity.patchRedirect with the activity as target, so a patch on either class
        // can take over the tap.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "237f720030881dc1c88ccb65fe011064", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "237f720030881dc1c88ccb65fe011064");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{view}, activity, BarCodePreActivity.patchRedirect, false, "78e01e83b67ffc0bfb5125d1065792a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, activity, BarCodePreActivity.patchRedirect, false, "78e01e83b67ffc0bfb5125d1065792a8");
            return;
        }
        // tapping the content area closes the page
        if (activity.isActivityAlive(activity)) {
            // finish is called only while isActivityAlive reports the activity alive, so a tap
            // during teardown does nothing.
            activity.finish();
        }
    }

    /**
     * The constructor is private, so instances come only from createClickListener.
     */
    private ContentClickListener(BarCodePreActivity barCodePreActivity) {
        this.activity = barCodePreActivity;
    }

    /**
     * Returns the patched listener when a patch is registered; otherwise it returns a new listener
     * bound to the given activity.
     */
    public static View.OnClickListener createClickListener(BarCodePreActivity barCodeMainActivity) {
        return PatchProxy.isSupport(new Object[]{barCodeMainActivity}, null, patchRedirect, true, "4ce2c9b71fd58ce8fed0b463ee8f3add", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{barCodeMainActivity}, null, patchRedirect, true, "4ce2c9b71fd58ce8fed0b463ee8f3add") : new ContentClickListener(barCodeMainActivity);
    }
}
