/*
 * Supplies one shared callback for PrivacyPhoneDegradeDialogFragment that answers a degrade event
 * by showing the bind-phone dialog for the given number, unless a Robust patch redirect handles it
 * first.
 */
package com.meituan.android.legwork.ui.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneDegradeListener implements PrivacyPhoneDegradeDialogFragment.Callback {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Eagerly created and holds no instance state, so the same object serves every caller.
     */
    private static final PhoneDegradeListener instance = new PhoneDegradeListener();

    public static PrivacyPhoneDegradeDialogFragment.Callback getInstance() {
        return instance;
    }

    @Override
    public final void onPhoneDegrade(final String phoneNum) {
        Object[] objArr = {phoneNum};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4823f70b81f09fe149c10c48023d95f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4823f70b81f09fe149c10c48023d95f0");
            return;
        }
        // The number is passed through unchanged.
        ChangeBindPhoneDialogFragment.showBindPhone(phoneNum);
    }
}
