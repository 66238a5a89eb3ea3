/*
 * Records on its dialog fragment that the back key reached the dialog, without consuming the
 * event. create returns the listener typed as DialogInterface.OnKeyListener, and onKey sets the
 * fragment's backKeyPressed flag for KEYCODE_BACK. Both methods first ask PatchProxy whether a
 * redirect handles the call and, if one does, return its result instead.
 */
package com.meituan.android.legwork.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GoodsPayBackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Consulted by PatchProxy before create and onKey run; nothing in this file assigns it.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final GoodsPayDialogFragment fragment;

    private GoodsPayBackKeyListener(final GoodsPayDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnKeyListener create(final GoodsPayDialogFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, GoodsPayBackKeyListener.patchRedirect, true, "", 4611686018427387904L)) {
            return (DialogInterface.OnKeyListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, GoodsPayBackKeyListener.patchRedirect, true, "");
        }
        return new GoodsPayBackKeyListener(fragment);
    }

    @Override
    public final boolean onKey(final DialogInterface dialogInterface, final int n, final KeyEvent keyEvent) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(n), keyEvent}, this, GoodsPayBackKeyListener.patchRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(n), keyEvent}, this, GoodsPayBackKeyListener.patchRedirect, false, "");
        }
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(n), keyEvent}, this.fragment, GoodsPayDialogFragment.quickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(n), keyEvent}, this.fragment, GoodsPayDialogFragment.quickRedirect, false, "");
        }
        // Remember that the dialog was left with the back key; the event is not consumed
        if (n == KeyEvent.KEYCODE_BACK) {
            // The key action is not checked, so one press sets the flag on its down event and
            // again on its up event, and nothing here resets it.
            this.fragment.backKeyPressed = true;
        }
        // Returning false for every key leaves the event unconsumed, so the dialog's default back
        // handling still runs after the flag is set.
        return false;
    }
}
