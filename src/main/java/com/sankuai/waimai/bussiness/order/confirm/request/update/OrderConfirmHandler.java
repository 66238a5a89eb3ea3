package com.sankuai.waimai.bussiness.order.confirm.request.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.request.OrderRequest;
import com.sankuai.waimai.bussiness.order.confirm.request.callback.ConfirmCallback;
import com.sankuai.waimai.platform.domain.manager.order.OrderCallback;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

/**
 * The checks of a refreshed checkout's answer (OrderUpdateHandler is the checkout's kind): each
 * takes the answer when its code is the check's own and says so. The page sets the shop and,
 * from the answer, the link that a reset location leads to.
 * No file gives the codes of the base's own checks (order invalid, shop closed, address, cart,
 * price, stock) nor what they show, so here they take no answer.
 */
public abstract class OrderConfirmHandler {
    public Activity activity;
    protected ConfirmCallback confirmCallback;
    protected OrderCallback orderManager;
    public long poiId;
    public String jumpUrl;
    public Bundle jumpExtra;

    public OrderConfirmHandler(Activity activity, @NonNull ConfirmCallback confirmCallback, OrderCallback orderCallback) {
        this.activity = activity;
        this.confirmCallback = confirmCallback;
        this.orderManager = orderCallback;
    }

    /** True when one of the checks took the answer. */
    public abstract boolean handleOrderUpdate(OrderRequest orderRequest);

    public boolean handleOrderInvalid(OrderRequest orderRequest) {
        return false;
    }

    public boolean showRefreshDialog(OrderRequest orderRequest) {
        return false;
    }

    public boolean showRefreshDialogWithMessage(OrderRequest orderRequest) {
        return false;
    }

    public boolean handlePoiClosed(OrderRequest orderRequest) {
        return false;
    }

    /**
     * Code 8: the user's location moved away from the shop's; the answer's message is shown and
     * its button closes the checkout.
     */
    public boolean handleLocationChange(OrderRequest orderRequest) {
        if (orderRequest.code != 8) {
            return false;
        }
        new CustomDialog.Builder(this.activity).setTitle(R.string.wm_order_base_remind).setMessage(orderRequest.message).setPositiveButton(R.string.wm_order_base_i_know, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                OrderConfirmHandler.this.activity.finish();
            }
        }).setCancelable(false).show();
        return true;
    }

    public boolean showLocationResetDialog(OrderRequest orderRequest) {
        return false;
    }

    public boolean handleAddressInvalid(OrderRequest orderRequest) {
        return false;
    }

    public boolean handleCartChanged(OrderRequest orderRequest) {
        return false;
    }

    public boolean handlePriceChanged(OrderRequest orderRequest) {
        return false;
    }

    public boolean handleStockChanged(OrderRequest orderRequest) {
        return false;
    }

    public boolean showCloseDialogOnRefresh(OrderRequest orderRequest) {
        return false;
    }
}
