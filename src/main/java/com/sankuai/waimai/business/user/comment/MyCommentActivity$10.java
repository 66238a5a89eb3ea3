/*
 * Handles the server reply to submitting an additional comment. A null reply is sent to onError.
 * Otherwise, while the activity is not finishing, NetErrorHandler turns the reply into a message:
 * an empty message reloads the list through refreshList, and a non-empty one hides the loading
 * indicator and shows that text. Failures hide the loading indicator and hand off to
 * NetErrorHandler.handleError.
 */
package com.sankuai.waimai.business.user.comment;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.capacity.network.errorhanding.NetErrorHandler;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

public final class MyCommentActivity$10 extends RetrofitHelper.ResponseSubscriber {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final MyCommentActivity activity;

   public MyCommentActivity$10(MyCommentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onNext(Object result) {
      BaseResponse response = (BaseResponse)result;
      Object[] params = new Object[]{response};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      // When PatchProxy reports a replacement for this method, the call is dispatched there and
      // none of the handling below runs.
      if(PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
         PatchProxy.accessDispatch(params, this, redirect, false, "");
      } else if(response == null) {
         // A null reply takes the same path as a failed request, so the loading indicator is still
         // hidden.
         this.onError((Throwable)null);
      } else {
         if(!this.activity.isFinishing()) {
            // An empty message here means the request succeeded. A non-empty one is the reason to
            // show the user.
            String message = NetErrorHandler.getErrorMessage(this.activity.context, response);
            if(TextUtils.isEmpty(message)) {
               // On success the loading indicator is not hidden in this class. The list is
               // reloaded to pick up the submitted comment.
               this.activity.refreshList();
            } else {
               this.activity.hideLoading();
               this.activity.showMessage(message);
            }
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
