package com.sankuai.waimai.bussiness.order.list;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.api.model.OrderListResponse;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class OrderTypeItemClickListener implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect patchRedirect;

    public final OrderListActionBarBlock block;

    public OrderTypeItemClickListener(OrderListActionBarBlock block) {
        super();
        this.block = block;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object[] args = new Object[4];
        args[0] = parent;
        args[1] = view;
        args[2] = position;
        args[3] = id;
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        this.block.closeOrderTypeWindow();
        if ((this.block.orderTypes == null) || (this.block.orderTypes.size() <= position)) {
            return;
        }
        OrderListResponse.OrderType type = this.block.orderTypes.get(position);
        JudasLogger.click("").withTag("").put("", type.id)
                .put("", type.name).send();
        OrderListActionBarBlock.openOrderType(this.block, type);
    }
}
