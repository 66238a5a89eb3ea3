/*
 * Supplies a Boolean click parameter that is true when the fragment has voice enabled or a code
 * already sent. getParam lets a patch on itself, then one on the fragment, answer first. Otherwise
 * it computes the value from the fragment's two flags when it is called.
 */
package com.meituan.passport.mtui.login.fragment;

import com.meituan.passport.clickaction.ClickAction2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlagParamProvider implements ClickAction2 {
    private final DynamicAccountLoginFragment fragment;
    public static ChangeQuickRedirect patchRedirect;

    public FlagParamProvider(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object getParam() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9bd6d1f4a437ea2f8a5df235606ff3cc", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9bd6d1f4a437ea2f8a5df235606ff3cc");
        }
        DynamicAccountLoginFragment fragment = this.fragment;
        // Example: voiceEnabled false and codeSent true gives Boolean.TRUE, and both false gives
        // Boolean.FALSE.
        return PatchProxy.isSupport(new Object[0], fragment, DynamicAccountLoginFragment.patchRedirect, false, "a2c8bafa45c28bca6510766a8b67461b", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(new Object[0], fragment, DynamicAccountLoginFragment.patchRedirect, false, "a2c8bafa45c28bca6510766a8b67461b") : Boolean.valueOf(fragment.voiceEnabled || fragment.codeSent);
    }
}
