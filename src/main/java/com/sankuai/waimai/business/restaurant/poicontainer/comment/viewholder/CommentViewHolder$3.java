/*
 * Opens a comment author's profile when the avatar is tapped. bind attaches it only when the
 * author may be shown and the shop is not self-delivery. A commentSourceType of 1 routes to
 * PageUris.sourceTipUserPage and any other value to PageUris.userPage, both with the comment id
 * and user id as longs. Nothing opens when the holder has no context or the wm_restaurant_is_mt
 * boolean resource is true.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.comment.viewholder;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.platform.domain.core.comment.Comment;

public final class CommentViewHolder$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    public final CommentViewHolder outer;
    public final Comment val$comment;

    public CommentViewHolder$3(CommentViewHolder holder, Comment comment) {
        this.outer = holder;
        this.val$comment = comment;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[1];
        objArr[0] = view;
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (this.val$comment.commentSourceType == 1) {
            // The resource is read on every tap, so the same flag turns the action off in both
            // branches without rebinding.
            if (this.outer.context != null && !this.outer.context
                .getResources().getBoolean(R.bool.wm_restaurant_is_mt)) {
                Bundle bundle = new Bundle();
                bundle.putLong("comment_id", this.val$comment.id);
                bundle.putLong("user_id", this.val$comment.userId);
                Router.open(this.outer.context, PageUris.sourceTipUserPage, bundle);
            }
        } else if (this.outer.context != null && !this.outer.context
            .getResources().getBoolean(R.bool.wm_restaurant_is_mt)) {
            Bundle bundle2 = new Bundle();
            bundle2.putLong("comment_id", this.val$comment.id);
            bundle2.putLong("user_id", this.val$comment.userId);
            Router.open(this.outer.context, PageUris.userPage, bundle2);
        }
    }
}
