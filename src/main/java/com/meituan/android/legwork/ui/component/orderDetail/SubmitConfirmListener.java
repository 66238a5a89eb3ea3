/*
 * Confirm handler for a CommonDialog that submits the comment directly through the fragment's
 * submitComment. It does not apply the length check that SubmitClickListener uses.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import com.meituan.android.legwork.ui.component.CommonDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 提交弹框确定事件
 */
public final class SubmitConfirmListener implements CommonDialog.OnConfirmListener {
    public static ChangeQuickRedirect patchRedirect;
    private final EditCommentDialogFragment fragment;

    @Override
    public final void onConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else {
            EditCommentDialogFragment fragment = this.fragment;
            if (PatchProxy.isSupport(new Object[0], fragment, EditCommentDialogFragment.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], fragment, EditCommentDialogFragment.patchRedirect, false, "");
                return;
            }
            // Unlike CommentDialogListener, this handler does not dismiss the fragment itself.
            fragment.submitComment();
        }
    }

    /**
     * A public constructor, whereas most of the other listeners here are built through create
     * factories.
     */
    public SubmitConfirmListener(EditCommentDialogFragment editCommentDialogFragment) {
        this.fragment = editCommentDialogFragment;
    }
}
