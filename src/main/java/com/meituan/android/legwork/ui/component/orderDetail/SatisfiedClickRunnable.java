/*
 * Runnable that simulates a tap on the fragment's satisfied button. Posting it runs whatever click
 * handling is registered on that button, just as a user tap would.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击满意
 */
public final class SatisfiedClickRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final EditCommentDialogFragment fragment;

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else {
            // The fragment is fixed at construction and is read each time run executes.
            EditCommentDialogFragment fragment = this.fragment;
            if (PatchProxy.isSupport(new Object[0], fragment, EditCommentDialogFragment.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], fragment, EditCommentDialogFragment.patchRedirect, false, "");
                return;
            }
            // performClick calls the button's registered OnClickListener. If the button is already
            // selected and SatisfiedButtonClickListener is registered, this only clears the chosen
            // tags.
            fragment.satisfiedButton.performClick();
        }
    }

    private SatisfiedClickRunnable(EditCommentDialogFragment editCommentDialogFragment) {
        this.fragment = editCommentDialogFragment;
    }

    /**
     * Callers use this factory because the constructor is private. When a patch redirect is
     * active, the Runnable comes from accessDispatch instead of a new instance.
     */
    public static Runnable create(EditCommentDialogFragment editCommentDialogFragment) {
        return (PatchProxy.isSupport(new Object[]{editCommentDialogFragment}, null, patchRedirect, true, "", 4611686018427387904L)) ? (Runnable) PatchProxy.accessDispatch(new Object[]{editCommentDialogFragment}, null, patchRedirect, true, "") : new SatisfiedClickRunnable(editCommentDialogFragment);
    }
}
