/*
 * On click, this hides the soft keyboard, calls the fragment's onPasswordHintClick and reports the
 * click, in that order. A PatchProxy check on this class's redirect comes first, then one on
 * AccountLoginFragment's redirect with the fragment as receiver. A patch taking either check
 * replaces all three steps. As with the other click actions, the constructor is private and
 * instances come from the static create factory.
 */
package com.meituan.passport.mtui.login.fragment;

import android.view.View;

import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Hides the soft input, runs the fragment's password hint action and reports the click.
 */
public final class PasswordHintClickAction implements ClickAction {
    public static ChangeQuickRedirect patchRedirect;

    private final AccountLoginFragment fragment;

    /**
     * If a static patch handles the call, the ClickAction it returns is used instead of a new
     * instance.
     */
    public static ClickAction create(AccountLoginFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ecbfaf8148bd4fd0a964f279fc43799f", 4611686018427387904L)) {
            return (ClickAction) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ecbfaf8148bd4fd0a964f279fc43799f");
        }
        return new PasswordHintClickAction(fragment);
    }

    private PasswordHintClickAction(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A Robust hot patch, when installed, takes over the call
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "50d32b7a97061114754b2e8578d83148", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "50d32b7a97061114754b2e8578d83148");
        } else {
            // The fragment-side check sees only the view, and its early return leaves the keyboard
            // as it was.
            Object[] fragmentArgs = {v};
            ChangeQuickRedirect fragmentRedirect = AccountLoginFragment.patchRedirect;
            if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "1833798a7afe178cf3eb1ad669d0984a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "1833798a7afe178cf3eb1ad669d0984a");
                return;
            }
            // The keyboard goes down before the fragment's hint handling runs, so that handling
            // starts with the soft input already hidden.
            FragmentUtils.hideKeyboard(fragment);
            // The fragment does the actual hint handling; this class only orders it between hiding
            // the keyboard and reporting the click.
            fragment.onPasswordHintClick();
            // The report uses the same second id as the login actions and is sent only after the
            // fragment call returns.
            Analytics.reportClick(fragment, "b_u1a2tidu", "c_01clrpum");
        }
    }
}
