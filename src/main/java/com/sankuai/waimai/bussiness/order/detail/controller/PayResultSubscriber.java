/*
 * Handles the server reply to a payment request on the order detail page. Both onNext and onError
 * first dismiss the loading dialog, then either start payment with the returned trade number and
 * token or show a toast built from the server message, a string resource or the error. The
 * OrderDetailContext supplies the activity for every toast and for the payment launch.
 */
package com.sankuai.waimai.bussiness.order.detail.controller;

import android.app.Dialog;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.base.model.PaymentTradeInfo;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.capacity.pay.PayHelper;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

import java.net.UnknownHostException;

public final class PayResultSubscriber extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect changeRedirect;
    public final OrderDetailContext context;
    public final Dialog dialog;

    /**
     * Unlike the other methods, the constructor has no patch check and only stores both values.
     */
    public PayResultSubscriber(OrderDetailContext context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onNext(Object obj) {
        // The cast happens before the patch check, so a non-BaseResponse argument fails here even
        // when the method is patched.
        BaseResponse response = (BaseResponse) obj;
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Dismissed before any result check, so the dialog closes on every outcome, including
        // unhandled codes.
        DialogUtils2.dismiss(this.dialog);
        if (response == null) {
            ToastUtils.show(this.context.activity, R.string.takeout_loading_fail_try_afterwhile);
            return;
        }
        // Code 0 is success, 1 a business failure and 401 an invalid login; any other code returns
        // silently with nothing shown.
        switch (response.code) {
            case 0:
                PaymentTradeInfo data = (PaymentTradeInfo) response.data;
                if (data == null) {
                    ToastUtils.show(this.context.activity, R.string.wm_order_base_server_error_cancel_pay);
                    return;
                }
                String str = data.tradeNo;
                String str2 = data.payToken;
                // Payment starts only when the success payload holds the trade data; the trade
                // number and token are passed through unchecked.
                PayHelper.startPay(this.context.activity, 112, str, str2);
                return;
            case 1:
                String msg = response.msg;
                // The server message is preferred; an empty one falls back to the generic
                // cancel-payment string.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.show(this.context.activity, R.string.wm_order_base_server_error_cancel_pay);
                    return;
                } else {
                    ToastUtils.show(this.context.activity, msg);
                    return;
                }
            case 401:
                String msg2 = response.msg;
                // Same fallback rule as code 1, but the default text asks the user to log in
                // again.
                if (TextUtils.isEmpty(msg2)) {
                    ToastUtils.show(this.context.activity, R.string.wm_order_base_invalid_token_login_again);
                    return;
                } else {
                    ToastUtils.show(this.context.activity, msg2);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        DialogUtils2.dismiss(this.dialog);
        // A missing throwable gets the generic retry text, a DNS failure gets the network error
        // text, and anything else shows the throwable's own message.
        if (th == null) {
            ToastUtils.show(this.context.activity, R.string.takeout_loading_fail_try_afterwhile);
        } else if (th instanceof UnknownHostException) {
            ToastUtils.show(this.context.activity, R.string.wm_order_base_net_error_toast);
        } else {
            ToastUtils.show(this.context.activity, th.getMessage());
        }
    }
}
