/*
 * Enable controller for the name input. It answers with ModifyUserNameActivity.isNameLengthValid,
 * so the input counts as enabled once the weighted name length reaches 4.
 */
package com.meituan.passport.addifun.information;

import android.text.Editable;

import com.meituan.passport.view.PassportEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserNameEnableChecker implements PassportEditText.EnableController {
    public static ChangeQuickRedirect patchRedirect;

    private final ModifyUserNameActivity activity;

    public UserNameEnableChecker(final ModifyUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean isEnabled(final Editable editable) {
        // A registered patch decides instead of the length rule.
        if (PatchProxy.isSupport(new Object[]{editable}, this, patchRedirect, false, "c4b7590504f0632c77858e68366416a5", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{editable}, this, patchRedirect, false, "c4b7590504f0632c77858e68366416a5");
        }
        return ModifyUserNameActivity.isNameLengthValid(activity, editable);
    }
}
