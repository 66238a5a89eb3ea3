/*
 * Closes the goods-payment dialog on click and records the click for statistics. create captures a
 * GoodsPayDialogFragment and an OrderDetailBean; onClick dismisses that fragment and then reports
 * the click with order parameters derived from the bean. Both entry points first check a Robust
 * patch redirect and skip their own body when one claims the call.
 */
package com.meituan.android.legwork.ui.dialog;

import android.view.View;

import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GoodsPayDismissListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final OrderDetailBean bean;
    private final GoodsPayDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // A supporting redirect on this listener takes over the whole click.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8654356c7b4e085665f7ab550b1110ed", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8654356c7b4e085665f7ab550b1110ed");
        } else {
            GoodsPayDialogFragment goodsPayDialogFragment = this.fragment;
            OrderDetailBean orderDetailBean = this.bean;
            Object[] fragmentArgs = {orderDetailBean, view};
            ChangeQuickRedirect fragmentRedirect = GoodsPayDialogFragment.quickRedirect;
            // The fragment-level redirect receives the bean and the view; if it handles them,
            // neither dismissal nor reporting happens here.
            if (PatchProxy.isSupport(fragmentArgs, goodsPayDialogFragment, fragmentRedirect, false, "fa93372b8d97aa3ea05b92cb70865e4f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, goodsPayDialogFragment, fragmentRedirect, false, "fa93372b8d97aa3ea05b92cb70865e4f");
                return;
            }
            // Dismissal comes first, so the report is sent after the dialog has closed, still
            // passing the dismissed fragment to the reporter.
            goodsPayDialogFragment.dismiss();
            // The bean is turned into order parameters with null as the second argument and sent
            // under fixed event and page identifiers.
            StatisticsReporter.reportClick(goodsPayDialogFragment, "b_yr1863l7", "paotui_c_orddtl_sw",
                    StatisticsReporter.getOrderParams(orderDetailBean, null));
        }
    }

    private GoodsPayDismissListener(GoodsPayDialogFragment goodsPayDialogFragment, OrderDetailBean orderDetailBean) {
        this.fragment = goodsPayDialogFragment;
        this.bean = orderDetailBean;
    }

    /**
     * Returns the listener bound to this fragment and bean; a supporting patch redirect may supply
     * its own.
     */
    public static View.OnClickListener create(GoodsPayDialogFragment goodsPayDialogFragment, OrderDetailBean orderDetailBean) {
        Object[] objArr = {goodsPayDialogFragment, orderDetailBean};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fafecde1b43cd97af86828dcf1ce4838", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "fafecde1b43cd97af86828dcf1ce4838");
        }
        return new GoodsPayDismissListener(goodsPayDialogFragment, orderDetailBean);
    }
}
