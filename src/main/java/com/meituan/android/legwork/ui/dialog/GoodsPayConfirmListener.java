/*
 * Forwards a confirm click on the goods-payment dialog to the fragment's listener and reports it.
 * create pairs the fragment with the order bean. onClick reads the fragment's listener field at
 * click time, so a listener set after the dialog is built is still used. PatchProxy redirects on
 * this class or on the fragment's class replace the body when present.
 */
package com.meituan.android.legwork.ui.dialog;

import android.view.View;

import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GoodsPayConfirmListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final GoodsPayDialogFragment fragment;
    private final OrderDetailBean bean;

    private GoodsPayConfirmListener(final GoodsPayDialogFragment fragment, final OrderDetailBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    public static View.OnClickListener create(final GoodsPayDialogFragment fragment, final OrderDetailBean bean) {
        if (PatchProxy.isSupport(new Object[]{fragment, bean}, null, GoodsPayConfirmListener.patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, bean}, null, GoodsPayConfirmListener.patchRedirect, true, "");
        }
        return new GoodsPayConfirmListener(fragment, bean);
    }

    @Override
    public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, GoodsPayConfirmListener.patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, GoodsPayConfirmListener.patchRedirect, false, "");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{this.bean, view}, this.fragment, GoodsPayDialogFragment.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this.bean, view}, this.fragment, GoodsPayDialogFragment.quickRedirect, false, "");
            return;
        }
        // With no listener the click is ignored entirely: there is no callback and no report, and
        // nothing here dismisses the dialog.
        if (this.fragment.listener != null) {
            this.fragment.listener.onPayConfirmed();
            // The click is reported only after onPayConfirmed returns, so an exception thrown by
            // the callback skips the report.
            StatisticsReporter.reportClick(this.fragment, "", "", StatisticsReporter.buildParams(this.bean, null));
        }
    }
}
