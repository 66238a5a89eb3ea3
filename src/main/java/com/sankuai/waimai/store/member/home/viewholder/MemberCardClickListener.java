/*
 * Handles a tap on a member card. It sends a tracking event carrying the card's id, then opens the
 * card's scheme through Router using the clicked view's context. The holder, id and card are fixed
 * at construction, so one listener is built for each card bound.
 */
package com.sankuai.waimai.store.member.home.viewholder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.member.common.entity.MemberCardVO;
import com.sankuai.waimai.store.router.Router;

public final class MemberCardClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    public final MemberCardViewHolder holder;
    public final long id;
    public final MemberCardVO card;

    public MemberCardClickListener(MemberCardViewHolder viewHolder, long id, MemberCardVO card) {
        this.holder = viewHolder;
        this.id = id;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        // When a Robust patch covers onClick, the patch runs in place of the else branch, so
        // neither tracking nor navigation happens here.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
        }else {
            JudasTracker.create("", "").put("", id).send();
            Router.open(view.getContext(), card.scheme);
        }
    }
}
