/*
 * Click listener that turns a view click into a back press on BindPhoneActivity. create() wraps
 * one activity, and onClick() first lets a patch installed for this listener handle the click. If
 * none is installed, it lets a patch of the activity's own click handler handle it. Only when
 * neither patch takes the click does it call onBackPressed().
 */
package com.meituan.passport;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BackPressClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final BindPhoneActivity activity;

    private BackPressClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Factory that replaces the private constructor; when a patch is installed on patchRedirect,
     * the patch supplies the listener and no instance is built here.
     */
    public static View.OnClickListener create(BindPhoneActivity fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a7bbf6b24f9dd61156afe595e0d9b86d", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a7bbf6b24f9dd61156afe595e0d9b86d");
        }
        return new BackPressClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6a396a87e9be957287baf1d3cb3a98f1", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a396a87e9be957287baf1d3cb3a98f1");
            return;
        }
        BindPhoneActivity activity = this.activity;
        Object[] clickArgs = {v};
        ChangeQuickRedirect activityRedirect = BindPhoneActivity.patchRedirect;
        // This check uses BindPhoneActivity's redirect, so patching the activity's handler changes
        // what this listener does without a patch of this class.
        if (PatchProxy.isSupport(clickArgs, activity, activityRedirect, false, "97600fcab67cd21b5aab184e2b1665fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(clickArgs, activity, activityRedirect, false, "97600fcab67cd21b5aab184e2b1665fc");
            return;
        }
        // Reached only when neither patch handled the click; the view itself is not used on this
        // path.
        activity.onBackPressed();
    }
}
