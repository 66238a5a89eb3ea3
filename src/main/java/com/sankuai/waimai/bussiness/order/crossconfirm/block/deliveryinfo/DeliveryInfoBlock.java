package com.sankuai.waimai.bussiness.order.crossconfirm.block.deliveryinfo;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.cube.pga.block.Block;
import com.sankuai.waimai.bussiness.order.crossconfirm.CrossConfirmHost;

/**
 * One shop's arrival time in the multi-shop checkout: the preview's time and tip on the delivery
 * time view, whose arrow (a tap lists the times to pick) shows when the preview lets the user pick.
 */
public final class DeliveryInfoBlock extends Block<DeliveryTimeBlock, DeliveryTimeViewModel, CrossConfirmHost> {

    public DeliveryInfoBlock(CrossConfirmHost host) {
        super(host);
    }

    @Override
    public final DeliveryTimeBlock createView() {
        return new DeliveryTimeBlock(getContext(), host);
    }

    @Override
    public final DeliveryTimeViewModel createViewModel() {
        return new DeliveryTimeViewModel();
    }

    @Override
    public final void refreshView() {
        super.refreshView();
        DeliveryTimeParams params = viewModel.deliveryParams;
        view.params = params;
        view.deliveryListResponse = null;
        view.bindData(params);
        if (!TextUtils.isEmpty(params.dateTypeTip)) {
            view.shipDesView.setText(params.dateTypeTip);
        }
        if (!TextUtils.isEmpty(params.selectViewTime)) {
            DeliveryTimeBlock.updateSelectedTime(view, params.selectViewTime, params.unixTime);
        } else {
            DeliveryTimeBlock.resetSelection(view);
        }
        view.preDeliveryArrow.setVisibility(params.clickable ? View.VISIBLE : View.GONE);
    }

    /** The arrival time the shop's order asks for: the one picked, else the preview's (a unix time). */
    public final int getSelectedTime() {
        return view.selectedPosition;
    }
}
