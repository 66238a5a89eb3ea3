/*
 * Handles the confirm button of a CommonDialog for the comment fragment: it reads the typed
 * comment, passes it with the current satisfaction type to the fragment's comment listener, then
 * dismisses the fragment.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import com.meituan.android.legwork.ui.component.CommonDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog确定事件
 */
public final class CommentDialogListener implements CommonDialog.OnConfirmListener {
    public static ChangeQuickRedirect patchRedirect;
    private final EditCommentDialogFragment fragment;

    @Override
    public final void onConfirm() {
        // Robust's PatchProxy is asked first whether a redirect covers this call; if it does,
        // accessDispatch runs instead and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else {
            EditCommentDialogFragment fragment = this.fragment;
            // The fragment's own redirect is checked too, so a redirect there also replaces this
            // body.
            if (PatchProxy.isSupport(new Object[0], fragment, EditCommentDialogFragment.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], fragment, EditCommentDialogFragment.patchRedirect, false, "");
                return;
            }
            // If either the edit text or the listener is null, nothing is reported, but the
            // fragment is still dismissed.
            if (fragment.commentEditText != null && fragment.commentListener != null) {
                String comment = fragment.commentEditText.getText().toString();
                fragment.commentListener.onCommentSubmitted(comment, fragment.satisfactionType);
            }
            fragment.dismiss();
        }
    }

    public CommentDialogListener(EditCommentDialogFragment editCommentDialogFragment) {
        this.fragment = editCommentDialogFragment;
    }
}
