/*
 * Opens the goods-fee instruction dialog from the goods-payment dialog and reports the click.
 * create binds a GoodsPayDialogFragment and an OrderDetailBean; onClick uses the fragment's
 * FragmentManager to show GoodsPayInstructionDialogFragment with the bean's
 * orderDetailConfig.goodsFeeInstruction. As in the other goods-payment listeners, a Robust patch
 * redirect on this class or on the fragment can take over the click first.
 */
package com.meituan.android.legwork.ui.dialog;

import android.view.View;

import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GoodsPayInstructionListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final OrderDetailBean bean;
    private final GoodsPayDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // A supporting redirect on this listener replaces the whole click.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f30f41ede231040b970231597ec317e4", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f30f41ede231040b970231597ec317e4");
        } else {
            GoodsPayDialogFragment goodsPayDialogFragment = this.fragment;
            OrderDetailBean orderDetailBean = this.bean;
            Object[] fragmentArgs = {orderDetailBean, view};
            ChangeQuickRedirect fragmentRedirect = GoodsPayDialogFragment.quickRedirect;
            // The fragment-level redirect receives the bean and view; if it handles them, no
            // dialog is shown and nothing is reported.
            if (PatchProxy.isSupport(fragmentArgs, goodsPayDialogFragment, fragmentRedirect, false, "8a15af2c5c9d7421c1e1fd0aee1e26aa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, goodsPayDialogFragment, fragmentRedirect, false, "8a15af2c5c9d7421c1e1fd0aee1e26aa");
                return;
            }
            // A null bean or a null config skips the instruction dialog, but the click is still
            // reported below.
            if (orderDetailBean != null && orderDetailBean.orderDetailConfig != null) {
                // The goods-payment dialog is not dismissed here, unlike in the dismiss listener.
                GoodsPayInstructionDialogFragment.newInstance(goodsPayDialogFragment.getFragmentManager(), orderDetailBean.orderDetailConfig.goodsFeeInstruction);
            }
            // Runs whenever no redirect claimed the click, whether or not the instruction dialog
            // opened, with null as the extra argument to getOrderParams.
            StatisticsReporter.reportClick(goodsPayDialogFragment, "b_z5zr49i8", "paotui_c_orddtl_sw",
                    StatisticsReporter.getOrderParams(orderDetailBean, null));
        }
    }

    private GoodsPayInstructionListener(GoodsPayDialogFragment goodsPayDialogFragment, OrderDetailBean orderDetailBean) {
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
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3e83ec179c9526d7ba20d3401f8bd6e7", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3e83ec179c9526d7ba20d3401f8bd6e7");
        }
        return new GoodsPayInstructionListener(goodsPayDialogFragment, orderDetailBean);
    }
}
