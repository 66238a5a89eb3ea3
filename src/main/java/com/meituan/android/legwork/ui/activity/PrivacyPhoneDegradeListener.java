/*
 * Degrade listener for the privacy phone dialog that passes the text it receives to the order
 * detail activity's copyText. Two patch hooks are checked in turn, first this class's and then the
 * activity's, and either one can replace the copy.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.ui.dialog.PrivacyPhoneDegradeDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrivacyPhoneDegradeListener implements PrivacyPhoneDegradeDialogFragment.OnDegradeListener {
    public static ChangeQuickRedirect quickRedirect;
    private final OrderDetailActivity activity;

    public PrivacyPhoneDegradeListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDegrade(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, quickRedirect, false, "e0319708cec46cc02e0eecefb32b6767", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, quickRedirect, false, "e0319708cec46cc02e0eecefb32b6767");
        } else {
            OrderDetailActivity activity = this.activity;
            Object[] args = {text};
            ChangeQuickRedirect activityRedirect = OrderDetailActivity.changeQuickRedirect;
            // An active activity-side patch receives the same text argument, and copyText is then
            // skipped.
            if (PatchProxy.isSupport(args, activity, activityRedirect, false, "25a8e22710008be2c6711569bdeeeb36", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, activity, activityRedirect, false, "25a8e22710008be2c6711569bdeeeb36");
                return;
            }
            // The text is passed on as received, with no check for null or empty.
            activity.copyText(text);
        }
    }
}
