package com.sankuai.waimai.bussiness.order.detail.childblock.operatebtn;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.ButtonItem;
import com.sankuai.waimai.bussiness.order.base.net.OrderApi;
import com.sankuai.waimai.bussiness.order.detail.controller.OrderDetailPopupController;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.util.OrderDetailTextUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

/**
 * The status card's cancel actions (cancel, cancel before the shop accepted, contact the shop
 * first) and its coupon pop-ups, with their click events.
 */
public final class OperateButtonHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Context context;
    public OrderDetailResponse orderDetail;
    public String fallbackText;
    private final String tag;
    private final Listener listener;
    private OrderDetailTextUtils.ActionClickListener actionClickListener;

    public interface Listener {
        /** The order changed: the page loads it again. */
        void onRefresh();

        /** The order changed to the status given: the page shows it. */
        void onStatusChanged(OrderDetailResponse status);

        /** A button of the card is to act as if tapped. */
        void onMenuButtonClick(ButtonItem buttonItem);
    }

    public OperateButtonHelper(Activity activity, String tag, Listener listener) {
        this.context = activity;
        this.tag = tag;
        this.listener = listener;
    }

    /**
     * Cancels the order: with confirm, the user is asked first. The page's action listener is told
     * of the choice, the cancel is sent, and the page shows the status it answers (or its refusal).
     */
    public final void cancelOrder(OrderDetailTextUtils.ActionClickListener actionClickListener, OrderDetailResponse orderDetailResponse, boolean confirm, int source) {
        this.actionClickListener = actionClickListener;
        this.orderDetail = orderDetailResponse;
        if (orderDetailResponse == null) {
            return;
        }
        JudasLogger.click("").put("order_id", orderDetailResponse.orderIdText).put("source", source).send();
        if (!confirm) {
            new CancelOrderClickListener().onClick(null, DialogInterface.BUTTON_NEGATIVE);
            return;
        }
        new CustomDialog.Builder(this.context).setTitle(R.string.wm_order_btn_cancel_order_and_refund).setPositiveButton(R.string.wm_order_btn_cancel_order_and_refund, new CancelOrderClickListener()).setNegativeButton(R.string.wm_order_dialog_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (OperateButtonHelper.this.actionClickListener != null) {
                    OperateButtonHelper.this.actionClickListener.onDismissed();
                }
            }
        }).setCancelable(true).show();
    }

    /** Shows the order's coupon and red packet pop-ups. */
    public final void showCouponDialog(OrderDetailResponse orderDetailResponse) {
        this.orderDetail = orderDetailResponse;
        if (orderDetailResponse != null && this.context instanceof Activity) {
            new OrderDetailPopupController((Activity) this.context) {
                @Override
                public void proceedToNext(boolean interrupted) {
                    // no pop-up follows these here
                }
            }.showPopups(orderDetailResponse);
        }
    }

    /** The user keeps to cancelling the order: the cancel is sent. */
    public final class CancelOrderClickListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            if (OperateButtonHelper.this.actionClickListener != null) {
                OperateButtonHelper.this.actionClickListener.onConfirmed();
            }
            RetrofitHelper.request(RetrofitHelper.getService(OrderApi.class).cancelOrder(OperateButtonHelper.this.orderDetail.orderIdText), new CancelOrderSubscriber(), OperateButtonHelper.this.tag);
        }
    }

    /** The cancel's answer: the order's new status, else the refusal's message. */
    public final class CancelOrderSubscriber extends RetrofitHelper.ResponseSubscriber<BaseResponse<OrderDetailResponse>> {
        @Override
        public final void onNext(BaseResponse<OrderDetailResponse> response) {
            if (response.code != 0) {
                ToastUtils.show(OperateButtonHelper.this.context, TextUtils.isEmpty(response.msg) ? OperateButtonHelper.this.context.getString(R.string.takeout_loading_fail_try_afterwhile) : response.msg);
            } else if (OperateButtonHelper.this.listener != null && response.data != null) {
                OperateButtonHelper.this.listener.onStatusChanged(response.data);
            } else if (OperateButtonHelper.this.listener != null) {
                OperateButtonHelper.this.listener.onRefresh();
            }
        }

        @Override
        public final void onError(Throwable th) {
            ToastUtils.show(OperateButtonHelper.this.context, R.string.wm_order_base_net_error_toast);
        }
    }

    /** The user would rather talk to the shop: the card's shop-chat button acts. */
    public final class ContactPoiClickListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            if (OperateButtonHelper.this.listener != null) {
                ButtonItem buttonItem = new ButtonItem();
                buttonItem.code = 2024;
                OperateButtonHelper.this.listener.onMenuButtonClick(buttonItem);
            }
        }
    }
}
