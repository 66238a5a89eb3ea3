/*
 * Handles the server reply to deleting one comment, and carries that comment so a success can drop
 * it from the list. A null reply goes to onError. Otherwise, while the activity is not finishing,
 * the loading indicator is hidden and NetErrorHandler decides the outcome. An empty error message
 * counts as success: the summary count drops by one, the comment leaves the adapter's list and a
 * success message shows. A non-empty message is shown as the failure reason.
 */
package com.sankuai.waimai.business.user.comment;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.capacity.network.errorhanding.NetErrorHandler;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.comment.Comment;

public final class MyCommentActivity$8 extends RetrofitHelper.ResponseSubscriber {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final MyCommentActivity activity;
   public final Comment comment;

   public MyCommentActivity$8(MyCommentActivity activity, Comment comment) {
      this.activity = activity;
      this.comment = comment;
   }

   @Override
   public final void onNext(Object result) {
      BaseResponse response = (BaseResponse)result;
      Object[] params = new Object[]{response};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
         PatchProxy.accessDispatch(params, this, redirect, false, "");
      } else if(response == null) {
         this.onError((Throwable)null);
      } else {
         if(!this.activity.isFinishing()) {
            this.activity.hideLoading();
            String message = NetErrorHandler.getErrorMessage(this.activity.context, response);
            if(TextUtils.isEmpty(message)) {
               // The count is lowered only while it is above zero, so this path never takes it
               // below zero. With a count of 3, one successful delete leaves 2, and
               // updateCommentCount shows 2. A count of 0 is left alone.
               if(this.activity.commentSummary != null && this.activity.commentSummary.count > 0) {
                  this.activity.commentSummary.count--;
                  this.activity.updateCommentCount(this.activity.commentSummary.count);
               }

               // Remove the deleted comment from the list
               CommentListAdapter adapter = this.activity.adapter;
               Comment deletedComment = this.comment;
               Object[] removeParams = new Object[]{deletedComment};
               ChangeQuickRedirect adapterRedirect = CommentListAdapter.patchRedirect;
               // The adapter's removal step has its own patch slot. It is checked against the
               // adapter before the list is edited directly.
               if(PatchProxy.isSupport(removeParams, adapter, adapterRedirect, false, "", 4611686018427387904L)) {
                  PatchProxy.accessDispatch(removeParams, adapter, adapterRedirect, false, "");
               } else if(deletedComment != null) {
                  // The comment object held since the delete began is removed from the adapter's
                  // backing list, and notifyDataSetChanged then redraws the rows.
                  adapter.comments.remove(deletedComment);
                  adapter.notifyDataSetChanged();
               }
               this.activity.showMessage(R.string.wm_comment_delete_successfully);
               // Returning here keeps the success path from also passing the empty error message
               // to showMessage below.
               return;
            }

            this.activity.showMessage(message);
         }

      }
   }

   @Override
   public final void onError(Throwable throwable) {
      Object[] params = new Object[]{throwable};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
         PatchProxy.accessDispatch(params, this, redirect, false, "");
      } else if(!this.activity.isFinishing()) {
         this.activity.hideLoading();
         NetErrorHandler.handleError(this.activity.context, (Throwable)null);
      }

   }
}
