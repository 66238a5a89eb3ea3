/*
 * Routes a dialog button press to SmsFragment.onDialogClick with the fragment captured by create,
 * the dialog and the pressed item's int. create and onClick each check PatchProxy first and hand
 * over to accessDispatch when a replacement is reported.
 */
package com.meituan.android.yoda.fragment;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsDialogClickListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final SmsFragment fragment;

    private SmsDialogClickListener(final SmsFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(final SmsFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7c9b39fd5fc6b49b98f7d701b515f8a6", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7c9b39fd5fc6b49b98f7d701b515f8a6");
        }
        return new SmsDialogClickListener(fragment);
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        // The int is boxed with Integer.valueOf because the patch check takes its arguments as an
        // Object array.
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a7d6b2b2839a36d17ee90208fd48883", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a7d6b2b2839a36d17ee90208fd48883");
            return;
        }
        // The dialog and int are passed through unchanged, so the handler receives whatever value
        // the dialog reports for the pressed button or item.
        SmsFragment.onDialogClick(fragment, dialogInterface, i);
    }
}
