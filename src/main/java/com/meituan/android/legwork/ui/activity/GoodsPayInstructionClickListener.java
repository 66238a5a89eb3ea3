/*
 * Shows the goods fee instruction dialog for an order when its view is clicked, then records a
 * view event. create fixes the page and the order bean. onClick checks the bean, opens the dialog
 * through the page's fragment manager and reports statistics with parameters built from the bean.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.dialog.GoodsPayInstructionDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 商品购买说明点击监听器
 */
public final class GoodsPayInstructionClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 页面
   */
  private final OrderDetailActivity activity;

  /**
   * 订单详情数据
   */
  private final OrderDetailBean bean;

  private GoodsPayInstructionClickListener(final OrderDetailActivity activity,
                                           final OrderDetailBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  /**
   * 获取商品购买说明点击监听器
   *
   * @param activity 页面
   * @param bean 订单详情数据
   * @return 商品购买说明点击监听器
   */
  public static View.OnClickListener create(final OrderDetailActivity activity,
                                            final OrderDetailBean bean) {
    if (PatchProxy.isSupport(new Object[]{activity, bean}, null, changeQuickRedirect, true, "bfad58ca24310792f0163c4dd71698cc", 4611686018427387904L)) {
        return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, bean}, null, changeQuickRedirect, true, "bfad58ca24310792f0163c4dd71698cc");
    }
      return new GoodsPayInstructionClickListener(activity, bean);
  }

  @Override
  public void onClick(final View v) {
      if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "3d1db0aa063a557d6fa0721bf142ed8f", 4611686018427387906L)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "3d1db0aa063a557d6fa0721bf142ed8f");
          return;
      }
      // A second patch check, keyed on the page's redirect, receives both the bean and the view.
      // If it applies, it replaces the whole dialog and reporting step.
      if (PatchProxy.isSupport(new Object[]{bean, v}, activity, OrderDetailActivity.changeQuickRedirect, false, "fb5df8c96ea0f63c3e2df021ade1ee71", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[]{bean, v}, activity, OrderDetailActivity.changeQuickRedirect, false, "fb5df8c96ea0f63c3e2df021ade1ee71");
          return;
      }
    // With a null bean, or a bean without orderDetailConfig, the click does nothing: no dialog
    // opens and no event is reported.
    if (bean != null && bean.orderDetailConfig != null) {
      GoodsPayInstructionDialogFragment.newInstance(activity.getSupportFragmentManager(), bean.orderDetailConfig.goodsFeeInstruction);
      // The report comes after the dialog call, so it is only sent when the config was present.
      StatisticsReporter.reportView(activity, "b_z5zr49i8",
              StatisticsReporter.buildParams(bean, null), "paotui_c_orddtl_sw");
    }
  }
}
