/*
 * Click listener that hides the soft keyboard for the name field of a ModifyUserNameActivity. The
 * activity sets it as the submit button's before-click listener, so the keyboard closes before the
 * name request is sent.
 */
package com.meituan.passport.addifun.information;

import android.view.View;

import com.meituan.passport.utils.FragmentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HideKeyboardClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Factory for the listener. A patch on patchRedirect can return a different listener in place
     * of a new instance.
     */
    public static View.OnClickListener create(final ModifyUserNameActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "5bc8d1f96e8eed04fe21a3b553a01d80", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "5bc8d1f96e8eed04fe21a3b553a01d80");
        }
        return new HideKeyboardClickListener(activity);
    }

    private final ModifyUserNameActivity activity;

    private HideKeyboardClickListener(final ModifyUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "dcf26e5b700409ccfc889048a70025eb", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "dcf26e5b700409ccfc889048a70025eb");
            return;
        }
        // A patch on the activity's redirect can handle the click instead of hiding the keyboard.
        if (PatchProxy.isSupport(new Object[]{v}, activity, ModifyUserNameActivity.patchRedirect, false, "a18117c8ee2a11eb8db10b9a709f9cd9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, activity, ModifyUserNameActivity.patchRedirect, false, "a18117c8ee2a11eb8db10b9a709f9cd9");
            return;
        }
        // Reads userNameInput when the click happens, so onCreate must have assigned that field
        // first.
        FragmentUtils.hideKeyboard(activity, activity.userNameInput);
    }
}
