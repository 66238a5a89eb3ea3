package com.sankuai.waimai.bussiness.order.list.im;

import android.view.View;

import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;

/** Opens the message center from the order list's bar. */
public final class MsgCenterClickListener implements View.OnClickListener {
    private final MsgCenterEntry entry;

    public MsgCenterClickListener(MsgCenterEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        Router.open(entry.activity, WaimaiUriConstants.routerBaseUri + "/msgcenter");
    }
}
