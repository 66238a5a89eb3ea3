package com.meituan.passport;

import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.exception.PassportException;
import com.meituan.robust.ChangeQuickRedirect;

/** The new password was refused (too simple, or the two differ): the reason shows at the input. */
public final class ResetResponseConverter implements ResponseConverter {
    public static ChangeQuickRedirect patchRedirect;
    private final ResetPasswordFragment fragment;

    public ResetResponseConverter(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleError(PassportException exception, boolean silent) {
        if (!fragment.isAdded()) {
            return true;
        }
        ResetPasswordFragment.getConfirmPasswordEditText(fragment).setError(exception.getMessage());
        return false;
    }
}
