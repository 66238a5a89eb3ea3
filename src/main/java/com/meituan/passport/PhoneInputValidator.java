/*
 * Shared, stateless EnableController that decides whether a PassportEditText should be enabled by
 * passing its current text to BindPhoneActivity.isInputValid().
 */
package com.meituan.passport;

import android.text.Editable;

import com.meituan.passport.view.PassportEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneInputValidator implements PassportEditText.EnableController {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The single instance is created when the class loads; it holds no state, so one object serves
     * every caller.
     */
    private static final PhoneInputValidator INSTANCE = new PhoneInputValidator();

    public static PassportEditText.EnableController getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean isEnabled(Editable s) {
        Object[] objArr = {s};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7b9952369016013fa053b76f2c4289e0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7b9952369016013fa053b76f2c4289e0")).booleanValue();
        }
        // Outside a patch, the answer comes straight from BindPhoneActivity.isInputValid, with no
        // checks added here.
        return BindPhoneActivity.isInputValid(s);
    }
}
