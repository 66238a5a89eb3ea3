/*
 * Opens the soft keyboard for the comment input field. onAddComment posts this to the input view
 * after making the panel visible and focusing the field. As a result, the keyboard request runs on
 * a later turn of the UI thread rather than while the panel is still being shown.
 */
package com.sankuai.waimai.business.user.comment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.KeyboardUtils;

public final class MyCommentActivity$9 implements Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final MyCommentActivity activity;

   public MyCommentActivity$9(MyCommentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      Object[] params = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
         PatchProxy.accessDispatch(params, this, redirect, false, "");
      } else {
         KeyboardUtils.showSoftInput(this.activity.commentInput, this.activity.context);
      }
   }
}
