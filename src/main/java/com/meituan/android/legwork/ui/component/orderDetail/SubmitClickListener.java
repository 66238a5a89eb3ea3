/*
 * Handles the submit button: it records two statistics events, then checks the comment length and
 * either shows a tip toast or asks the fragment to submit. Empty text is allowed, so only a
 * non-empty comment shorter than eight characters blocks submission.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import android.view.View;

import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.utils.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * 提交按钮
 */
public final class SubmitClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final EditCommentDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
        } else {
            EditCommentDialogFragment fragment = this.fragment;
            if (PatchProxy.isSupport(new Object[]{view}, fragment, EditCommentDialogFragment.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, fragment, EditCommentDialogFragment.patchRedirect, false, "");
                return;
            }
            // Both reports are sent before validation, so they are recorded even when the length
            // check then rejects the click.
            StatisticsReporter.reportEvent(fragment, "", "", fragment.statisticsParams);
            StatisticsReporter.reportClick(fragment, "", "", fragment.statisticsParams);
            // 评价内容非空时至少8个字
            int length = fragment.commentEditText.getText().toString().length();
            // For example, 0 characters passes, 5 shows the tip and returns, and 8 or more passes.
            // The length counts UTF-16 chars of the text.
            if (length > 0 && length < 8) {
                // The toast is shown against the fragment's bottom view, and the dialog stays open
                // for editing.
                ToastUtil.show(fragment.bottomView, fragment.getString(R.string.legwork_comment_submit_tips));
                return;
            }
            // Reached only when the comment is empty or at least eight characters long.
            fragment.submitComment();
        }
    }

    private SubmitClickListener(EditCommentDialogFragment editCommentDialogFragment) {
        this.fragment = editCommentDialogFragment;
    }

    public static View.OnClickListener create(EditCommentDialogFragment editCommentDialogFragment) {
        return (PatchProxy.isSupport(new Object[]{editCommentDialogFragment}, null, patchRedirect, true, "", 4611686018427387904L)) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{editCommentDialogFragment}, null, patchRedirect, true, "") : new SubmitClickListener(editCommentDialogFragment);
    }
}
