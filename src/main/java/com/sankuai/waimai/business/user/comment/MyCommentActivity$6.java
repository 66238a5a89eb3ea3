/*
 * Click handler for the submit button of the additional-comment panel, bound to one comment id
 * each time onAddComment opens the panel. It passes the current input text and that id to
 * submitComment. It closes the panel when the request was started, and otherwise shows a failure
 * message, which happens for empty text or an id of zero or less.
 */
package com.sankuai.waimai.business.user.comment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class MyCommentActivity$6 implements View.OnClickListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final MyCommentActivity activity;
   public final long commentId;

   public MyCommentActivity$6(MyCommentActivity activity, long commentId) {
      this.activity = activity;
      this.commentId = commentId;
   }

   @Override
   public final void onClick(View view) {
      Object[] params = new Object[]{view};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387906L)) {
         PatchProxy.accessDispatch(params, this, redirect, false, "");
      } else {
         if(MyCommentActivity.submitComment(this.activity, this.activity.commentInput.getText().toString(), this.commentId)) {
            MyCommentActivity.hideCommentPanel(this.activity);
         } else {
            this.activity.showMessage(R.string.wm_comment_submit_review_failed);
         }

      }
   }
}
