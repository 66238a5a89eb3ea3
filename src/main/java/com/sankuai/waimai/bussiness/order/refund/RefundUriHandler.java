package com.sankuai.waimai.bussiness.order.refund;

import android.support.annotation.NonNull;

import com.sankuai.waimai.bussiness.order.list.helper.OrderActionHelper;
import com.sankuai.waimai.router.core.g;
import com.sankuai.waimai.router.core.h;
import com.sankuai.waimai.router.core.j;

/**
 * Handles the /refund link (generated route table): opens the refund page for the link's order,
 * as the order list does.
 */
public class RefundUriHandler extends h {

    @Override
    public boolean a(@NonNull j request) {
        return true;
    }

    @Override
    public void a(@NonNull j request, @NonNull g callback) {
        OrderActionHelper.openRefundPage(request.c, request.d_3.toString());
        callback.a(g.CODE_SUCCESS);
    }
}
