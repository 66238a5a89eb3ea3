/*
 * Risk-check request for a password change holding three password wrappers: the new password, its
 * repetition and a confirm password. It is valid only when the parent's check passes and all three
 * wrappers exist. addParams() encrypts each value with Encryptor before adding it as pwd, pwd2 and
 * cpwd, and clear() resets the parent state before the three wrappers. isPasswordMatch() compares
 * the values of the first two wrappers.
 */
package com.meituan.passport.pojo.request;

import android.text.TextUtils;

import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.encryption.Encryptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class PasswordRequest extends RiskCheckRequest {
    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;
    public ClickActionHelper<String> password;
    public ClickActionHelper<String> repeatPassword;
    public ClickActionHelper<String> confirmPassword;

    @Override
    public final boolean isValid() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PasswordRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "546e0841ee79f7f9fc395d2ffbf523b6",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "546e0841ee79f7f9fc395d2ffbf523b6");
        }
        // The parent check comes first, and because && short-circuits, the field checks run only
        // once it passes.
        return super.isValid()
               && password != null && repeatPassword != null && confirmPassword != null;
    }

    @Override
    public final void addParams(Map<String, Object> params) {
        Object[] args = {params};
        ChangeQuickRedirect changeQuickRedirect = PasswordRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "35c0c31f4003403d8cad69bca5218eea",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "35c0c31f4003403d8cad69bca5218eea");
            return;
        }
        // Each value goes through Encryptor before it enters the map, so params receives the
        // encrypted form rather than the typed text; every wrapper must be non-null here.
        addParam(params, "pwd", Encryptor.encrypt(password.getValue()));
        addParam(params, "pwd2", Encryptor.encrypt(repeatPassword.getValue()));
        addParam(params, "cpwd", Encryptor.encrypt(confirmPassword.getValue()));
    }

    @Override
    public final void clear() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PasswordRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "40381be1d37fe70867755c4dd5bcd51c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "40381be1d37fe70867755c4dd5bcd51c");
            return;
        }
        // Parent state is cleared before the password wrappers, matching isValid(), which also
        // checks the parent first.
        super.clear();
        password.clear();
        repeatPassword.clear();
        confirmPassword.clear();
    }

    /**
     * 密码一致：
     * <p>新密码与 重复新密码 一致
     *
     * @return 密码是否一致
     */
    public final boolean isPasswordMatch() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PasswordRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2e4f6887ff9dcd24cfe577d45bb10724",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "2e4f6887ff9dcd24cfe577d45bb10724");
        }
        // TextUtils.equals treats two nulls as equal, so two unset values count as a match;
        // confirmPassword takes no part in this check.
        return TextUtils.equals(password.getValue(), repeatPassword.getValue());
    }
}
