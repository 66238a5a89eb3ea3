/*
 * Opens the page of a praised food from a comment's praise row. renderPraiseFoods creates one
 * listener per food and captures that food. A tap on a food with an empty or null schemeUrl does
 * nothing; otherwise it sends a log event and routes to the URL with the shop extras.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.comment.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.comment.Comment;

public final class CommentViewHolder$4 implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    public final CommentViewHolder outer;
    public final Comment.PraiseFood val$foodInfo;

    public CommentViewHolder$4(CommentViewHolder holder, Comment.PraiseFood praiseFood) {
        this.outer = holder;
        this.val$foodInfo = praiseFood;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "");
        } else if (!TextUtils.isEmpty(this.val$foodInfo.schemeUrl)) {
            JudasLogger.event("").send();
            // Extras are built at tap time, so they reflect the OrderManager's state then rather
            // than at bind time.
            Bundle bundle =
                    CommentViewHolder.buildIntentExtras(this.outer);
                Router.open(this.outer.context, this.val$foodInfo.schemeUrl, bundle);
        }
    }
}
