package com.meituan.passport;

import android.text.Editable;

import com.meituan.passport.view.PassportEditText;
import com.meituan.robust.ChangeQuickRedirect;

/** The new password of a locked account is complete once both inputs hold 8 characters or more. */
public final class PasswordEnableController implements PassportEditText.EnableController {
    public static ChangeQuickRedirect patchRedirect;
    private final ResetPasswordFragment fragment;

    public PasswordEnableController(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isEnabled(Editable editable) {
        PassportEditText password = ResetPasswordFragment.getPasswordEditText(fragment);
        PassportEditText confirm = ResetPasswordFragment.getConfirmPasswordEditText(fragment);
        return password != null && confirm != null && password.length() >= 8 && confirm.length() >= 8;
    }
}
