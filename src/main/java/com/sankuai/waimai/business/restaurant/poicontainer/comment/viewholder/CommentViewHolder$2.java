/*
 * Expands a folded comment: bind attaches this listener to the fold button, and a click hides the
 * button and raises the comment text's line limit to 100. It works on the holder's foldButton and
 * commentContent fields, so bind must have set them before any click.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.comment.viewholder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommentViewHolder$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    public final CommentViewHolder outer;

    public CommentViewHolder$2(CommentViewHolder holder) {
        this.outer = holder;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "");
            return;
        }
        this.outer.foldButton.setVisibility(View.GONE);
        this.outer.commentContent.setMaxLines(100);
    }
}
