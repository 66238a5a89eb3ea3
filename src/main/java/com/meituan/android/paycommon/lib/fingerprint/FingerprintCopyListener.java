/*
 * Copies a fixed text to the clipboard, using VerifyFingerprintActivity as the context. The text
 * and the activity are bound when create builds the listener, so every click copies the same
 * string. onClick passes its own dispatch check and then one tied to the activity before it calls
 * ClipboardUtils.copy.
 */
package com.meituan.android.paycommon.lib.fingerprint;

import android.view.View;

import com.meituan.android.paybase.utils.ClipboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintCopyListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifyFingerprintActivity activity;
    /**
     * Set once at creation and never changed; whatever was passed to create is what goes to
     * ClipboardUtils.copy.
     */
    private final String text;

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f45b90ae1f33fc01d10a406f2e69975", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f45b90ae1f33fc01d10a406f2e69975");
        } else {
            VerifyFingerprintActivity activity2 = this.activity;
            String text2 = this.text;
            Object[] objArr2 = {text2, v};
            ChangeQuickRedirect changeQuickRedirect3 = VerifyFingerprintActivity.changeQuickRedirect;
            // The activity-side check receives the text before the view; when it matches, the
            // clipboard is left untouched.
            if (PatchProxy.isSupport(objArr2, activity2, changeQuickRedirect3, false, "04c7bbd9b188f425f6d2c763039aaf94", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, activity2, changeQuickRedirect3, false, "04c7bbd9b188f425f6d2c763039aaf94");
                return;
            }
            ClipboardUtils.copy(activity2, text2);
        }
    }

    private FingerprintCopyListener(VerifyFingerprintActivity activity2, String text2) {
        this.activity = activity2;
        this.text = text2;
    }

    public static View.OnClickListener create(VerifyFingerprintActivity activity2, String text2) {
        Object[] objArr = {activity2, text2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With no static redirect, returns a new listener holding the given activity and text.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "790654ce8ec69126b0d7978d90009ae4", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "790654ce8ec69126b0d7978d90009ae4") : new FingerprintCopyListener(activity2, text2);
    }
}
