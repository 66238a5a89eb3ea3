package com.sankuai.waimai.store.goods.detail.components.subroot.invite;

import android.view.View;

/**
 * A tap on the invite-friends row or its question mark: the invite dialog opens.
 */
public final class InviteClickListener implements View.OnClickListener {
    private final SGDetailInviteBlock block;

    public InviteClickListener(SGDetailInviteBlock block) {
        this.block = block;
    }

    @Override
    public void onClick(View view) {
        SGDetailInviteBlock.showInviteDialog(block);
    }
}
