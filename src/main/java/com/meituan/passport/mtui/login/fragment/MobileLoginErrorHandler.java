/*
 * Shows one specific login error inline on the MobileIndexFragment it was built with. handleError
 * returns false only for a non-silent error with code 101012, after writing the message into the
 * fragment's errorText. Every other case returns true without touching the view.
 */
package com.meituan.passport.mtui.login.fragment;

import android.graphics.Color;

import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.exception.PassportException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MobileLoginErrorHandler implements ResponseConverter {
    public static ChangeQuickRedirect patchRedirect;
    private final MobileIndexFragment fragment;

    public MobileLoginErrorHandler(MobileIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleError(PassportException exception, boolean silent) {
        if (PatchProxy.isSupport(new Object[]{exception, new Byte(silent ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "62cd2b986028362b0f65f43f871d9efb", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{exception, new Byte(silent ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "62cd2b986028362b0f65f43f871d9efb");
        }
        MobileIndexFragment mobileIndexFragment = this.fragment;
        Object[] objArr = new Object[2];
        objArr[0] = exception;
        // The boolean travels boxed as a Byte, 1 for true and 0 for false, because patch arguments
        // are passed as an Object array.
        objArr[1] = new Byte(silent ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = MobileIndexFragment.patchRedirect;
        if (PatchProxy.isSupport(objArr, mobileIndexFragment, changeQuickRedirect, false, "0cf2d3238bf561bb7987d48d84ef4720", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, mobileIndexFragment, changeQuickRedirect, false, "0cf2d3238bf561bb7987d48d84ef4720")).booleanValue();
        }
        // For example, a silent 101012, or a non-silent error with any other code, takes this
        // early return.
        if (silent || exception.code != 101012) {
            return true;
        }
        mobileIndexFragment.errorText.setEnabled(true);
        mobileIndexFragment.errorText.setText(exception.getMessage());
        // The color string is fixed here, so every inline error of this kind uses the same color.
        mobileIndexFragment.errorText.setTextColor(Color.parseColor("#F63F3F"));
        return false;
    }
}
