/*
 * A stateless singleton that lets PassportEditText ask whether its current text is long enough. It
 * delegates to InputNewPassportFragment.isPasswordLengthValid, which accepts 8 or more characters.
 */
package com.meituan.passport.mtui.retrieve.fragment;

import android.text.Editable;

import com.meituan.passport.view.PassportEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PasswordLengthValidator implements PassportEditText.EnableController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once at class load; it holds no per-instance state, so every password field shares
     * this one object.
     */
    private static final PasswordLengthValidator instance = new PasswordLengthValidator();

    public static PassportEditText.EnableController getInstance() {
        return instance;
    }

    @Override // com.meituan.passport.view.PassportEditText.EnableController
    public final boolean isEnabled(Editable editable) {
        Object[] args = {editable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9a57f8d9266ea13914f275ac3404279c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "9a57f8d9266ea13914f275ac3404279c")).booleanValue();
        }
        // Passes the editable straight through, so null handling is whatever isPasswordLengthValid
        // does.
        return InputNewPassportFragment.isPasswordLengthValid(editable);
    }
}
