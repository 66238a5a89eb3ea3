/*
 * Forwards camera auto-focus results to the static PayBaseCameraFragment.handleAutoFocus through
 * one shared instance, which keeps no per-call state and so can serve any number of focus
 * requests.
 */
package com.meituan.android.ocr;

import android.hardware.Camera;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AutoFocusCallbackImpl implements Camera.AutoFocusCallback {
    public static ChangeQuickRedirect redirectPatch;
    private static final AutoFocusCallbackImpl INSTANCE = new AutoFocusCallbackImpl();

    public static Camera.AutoFocusCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        // The success flag reaches PatchProxy boxed as a Byte, 1 for true and 0 for false; when
        // the redirect takes the call, the fragment handler is skipped.
        Object[] objArr = {Byte.valueOf(success ? (byte) 1 : 0), camera};
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        PayBaseCameraFragment.handleAutoFocus(success, camera);
    }
}
