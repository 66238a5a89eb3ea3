/*
 * Handles taps on a product span inside a comment's text. When the tapped CommentGood has a scheme
 * URL, it opens that URL through Router, passing the shop extras from
 * CommentViewHolder.buildIntentExtras, and then logs an event tagged with the holder's poi id and
 * container type.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.comment.viewholder;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.comment.CommentGood;
import com.sankuai.waimai.platform.widget.CommentTextView;

public final class CommentViewHolder$1 implements CommentTextView.OnSpanTextListener {
    public static ChangeQuickRedirect changeRedirect;
    public final CommentViewHolder outer;

    public CommentViewHolder$1(CommentViewHolder holder) {
        this.outer = holder;
    }

    @Override
    public final void onSpanClick(View view, CommentGood commentGood) {
        if (PatchProxy
                .isSupport(new Object[]{view, commentGood}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, commentGood}, this,
                    changeRedirect, false, "");
            return;
        }
        if (commentGood != null) {
            if (commentGood.getSchemeUrl() != null) {
                Bundle bundle =
                        CommentViewHolder.buildIntentExtras(this.outer);
                    Router.open(this.outer.context, commentGood.getSchemeUrl(), bundle);
            }
        }
        // The event is sent on every tap, including a null good or one with no URL, because it
        // sits outside both checks.
        JudasLogger.event("").put("", this.outer.poiId).put("container_type", this.outer.containerType)
                .send();
    }
}
