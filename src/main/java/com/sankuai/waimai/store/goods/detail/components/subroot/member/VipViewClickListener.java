/*
 * Handles taps on a VipView: it sends a tracking event with the stored id, using the outer block's
 * activity, then routes to joinInfo.schema with the view's context. joinInfo must be non-null, or
 * onClick throws a NullPointerException after the event has already been sent.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.member;

import android.view.View;

import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.goods.SpuJoinInfo;
import com.sankuai.waimai.store.router.Router;

public final class VipViewClickListener implements View.OnClickListener {

    public final SGDetailMemberBlock.VipView vipView;
    public final long id;
    public final SpuJoinInfo joinInfo;

    public VipViewClickListener(SGDetailMemberBlock.VipView vipView, long id, SpuJoinInfo joinInfo) {
        this.vipView = vipView;
        this.id = id;
        this.joinInfo = joinInfo;
    }

    @Override
    public final void onClick(View v) {
        JudasTracker
                .newEvent(vipView.block.getActivity(), "")
                .put("", Long.valueOf(id))
                .send();
        Router.open(vipView.getContext(), joinInfo.schema);
    }
}
