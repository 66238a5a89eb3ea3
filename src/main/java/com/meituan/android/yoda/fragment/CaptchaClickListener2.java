/*
 * Routes a view click to CaptchaDialogFragment.onCancelClick with the fragment captured by create.
 * Both create and onClick first ask PatchProxy whether a replacement is available through
 * patchRedirect. If one is, they return what accessDispatch gives instead of running their own
 * body.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CaptchaClickListener2 implements View.OnClickListener {

    /**
     * Static, so one value is read by every instance and by the static create.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final CaptchaDialogFragment fragment;

    private CaptchaClickListener2(final CaptchaDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final CaptchaDialogFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The constructor is private, so this check and the line after it decide every listener
        // this class hands out.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "514fb5dd8d6986bf98a1bcd9c7299678", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "514fb5dd8d6986bf98a1bcd9c7299678");
        }
        return new CaptchaClickListener2(fragment);
    }

    @Override
    public final void onClick(final View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d84196bb5574045e045d42772b331bb", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d84196bb5574045e045d42772b331bb");
            return;
        }
        CaptchaDialogFragment.onCancelClick(fragment, view);
    }
}
