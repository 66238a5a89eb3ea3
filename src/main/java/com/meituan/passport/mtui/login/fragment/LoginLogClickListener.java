/*
 * View click listener whose only effect is an analytics click report for the fragment. It is built
 * through the static create factory, which may return a patched listener. onClick gives a patch on
 * the listener, then one on the fragment, the first chance to handle the click; otherwise it
 * reports a fixed event. FragmentCloseClick reports the same event id, so both log under one id.
 */
package com.meituan.passport.mtui.login.fragment;

import android.view.View;

import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击时记录日志
 */
public final class LoginLogClickListener implements View.OnClickListener {
    private final DynamicAccountLoginFragment fragment;
    public static ChangeQuickRedirect patchRedirect;

    public static View.OnClickListener create(DynamicAccountLoginFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "7f7f4f8e5a9cdebe68790704ed4787ed", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "7f7f4f8e5a9cdebe68790704ed4787ed");
        }
        return new LoginLogClickListener(fragment);
    }

    private LoginLogClickListener(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "0466f1338f48480c6ccd92a362b6db81", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "0466f1338f48480c6ccd92a362b6db81");
            return;
        }
        DynamicAccountLoginFragment fragment = this.fragment;
        if (PatchProxy.isSupport(new Object[]{v}, fragment, DynamicAccountLoginFragment.patchRedirect, false, "a49aa2967c8a26702e1c34cf611db103", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, fragment, DynamicAccountLoginFragment.patchRedirect, false, "a49aa2967c8a26702e1c34cf611db103");
            return;
        }
        // The clicked view is not passed on; only the fragment and the two identifiers reach
        // Analytics.
        Analytics.reportClick(fragment, "b_ze6u755j", "c_ph4yzc83");
    }
}
