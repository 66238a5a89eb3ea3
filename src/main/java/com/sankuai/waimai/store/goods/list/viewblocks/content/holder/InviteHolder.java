/*
 * Shows an invite-activity block as a list item by delegating to InviteActivityBlock: initView
 * creates the block and attaches it to the invite container view, and each bindData hands it the
 * floor's invite activity info.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.content.holder;

import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.contract.ContentHolderContract;
import com.sankuai.waimai.store.goods.list.viewblocks.header.InviteActivityBlock;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.repository.model.FloorModel;

public final class InviteHolder extends BaseListHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private InviteActivityBlock inviteBlock;

    @Override
    public int getLayoutId() {
        return R.layout.wm_st_goods_list_layout_main_invite;
    }

    @Override
    public void bindData(Object data, int pos) {
        FloorModel floorModel = (FloorModel) data;
        // Only inviteCoupons.actInfo is read from the floor model.
        inviteBlock.bindActivity(floorModel.inviteCoupons.actInfo);
    }

    @Override
    public void initView(@NonNull View itemView) {
        // The inherited contract is cast to ContentHolderContract to supply the context and
        // PoiManager; the block is created once per holder and reused across binds.
        inviteBlock = new InviteActivityBlock(((ContentHolderContract) contract).getContext(), ((ContentHolderContract) contract).getPoiManager());
        inviteBlock.attachView(itemView.findViewById(R.id.rl_invite_container));
    }
}
