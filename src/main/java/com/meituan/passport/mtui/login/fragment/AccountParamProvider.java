/*
 * Supplies the fragment's account string as a click parameter. getParam first lets a registered
 * patch answer, either for this provider or for the fragment. Otherwise it reads the fragment's
 * account field when it is called, so the value is whatever the field holds at the moment of the
 * click.
 */
package com.meituan.passport.mtui.login.fragment;

import com.meituan.passport.clickaction.ClickAction2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccountParamProvider implements ClickAction2 {
    private final DynamicAccountLoginFragment fragment;
    public static ChangeQuickRedirect patchRedirect;

    public AccountParamProvider(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object getParam() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "158f6594967961eab4461f6eda9a979d", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "158f6594967961eab4461f6eda9a979d");
        }
        DynamicAccountLoginFragment fragment = this.fragment;
        // Two patch checks run in turn, this provider's then the fragment's, and the field is read
        // only when neither is registered.
        return PatchProxy.isSupport(new Object[0], fragment, DynamicAccountLoginFragment.patchRedirect, false, "f8639c06582076bef29ecf9864751f57", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], fragment, DynamicAccountLoginFragment.patchRedirect, false, "f8639c06582076bef29ecf9864751f57") : fragment.account;
    }
}
