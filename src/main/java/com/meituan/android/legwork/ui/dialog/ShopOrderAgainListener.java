/*
 * Starts a repeat order from ShopCloseDialogFragment. On click it reports the click, dismisses the
 * dialog and parses the order's view id. Depending on the order's business type, it then opens
 * either the buy preview screen or the send-one-more screen with a request code. Invalid ids and
 * other business types end the click without opening anything.
 */
package com.meituan.android.legwork.ui.dialog;

import android.view.View;

import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.abactivity.BuyPreviewActivity;
import com.meituan.android.legwork.ui.jump.SendOneMorePresenter;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * 再来一单
 */
public final class ShopOrderAgainListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final ShopCloseDialogFragment fragment;
    private final Map statParams;
    private final OrderDetailBean orderDetail;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
        } else {
            if (PatchProxy.isSupport(new Object[]{this.statParams, this.orderDetail, view}, this.fragment, ShopCloseDialogFragment.quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{this.statParams, this.orderDetail, view}, this.fragment, ShopCloseDialogFragment.quickRedirect, false, "");
                return;
            }
            StatisticsReporter.reportClick(this.fragment, "", "", this.statParams);
            this.fragment.dismiss();
            // Zero also serves as the "no usable id" marker checked below.
            Long orderViewId = 0L;
            int businessType = this.orderDetail.businessType;
            try {
                // A value such as "12345" becomes 12345. Text that does not parse throws
                // NumberFormatException, which is logged while orderViewId stays 0.
                orderViewId = Long.valueOf(this.orderDetail.orderViewId);
            } catch (NumberFormatException e) {
                LogUtils3.error("ShopCloseDialogFragment", "showOrderAgainPage fail!", e);
            }
            // Only a non-zero id opens a page, so an id that parses to 0 is treated like a parse
            // failure.
            if (orderViewId.longValue() != 0L) {
                // Business type 2 goes to BuyPreviewActivity with request code 5000, launched from
                // the host activity.
                if (businessType == 2) {
                    BuyPreviewActivity.startForOneMoreOrder(this.fragment.getActivity(), orderViewId.longValue(),
                            "\u8ba2\u5355\u8be6\u60c5\u9875-\u518d\u6765\u4e00\u5355", 5000);
                    return;
                }
                // Business type 1 is launched through the fragment itself with request code 4000,
                // so the result returns to the fragment's onActivityResult. Any other type does
                // nothing.
                if (businessType == 1) {
                    this.fragment.startActivityForResult(SendOneMorePresenter.createIntent(this.fragment.getActivity(), orderViewId.longValue(),
                            "\u8ba2\u5355\u8be6\u60c5\u9875-\u518d\u6765\u4e00\u5355"), 4000);
                }
            }
        }
    }

    private ShopOrderAgainListener(ShopCloseDialogFragment fragment, Map statParams, OrderDetailBean orderDetail) {
        this.fragment = fragment;
        this.statParams = statParams;
        this.orderDetail = orderDetail;
    }

    public static View.OnClickListener create(ShopCloseDialogFragment fragment, Map statParams, OrderDetailBean orderDetail) {
        return PatchProxy.isSupport(new Object[]{fragment, statParams, orderDetail}, null, quickRedirect, true, "", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, statParams, orderDetail}, null, quickRedirect, true, "") : new ShopOrderAgainListener(fragment, statParams, orderDetail);
    }
}
