package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that hands an order bean fixed at creation and the clicked view to
 * onShopCloseClick. Unlike the goods instruction listener, this one does no null check on the
 * bean.
 */
public final class BeanActionClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 页面
   */
  private final OrderDetailActivity activity;

  /**
   * 订单详情数据
   */
  private final OrderDetailBean bean;

  private BeanActionClickListener(final OrderDetailActivity activity,
                                  final OrderDetailBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  /**
   * 获取跑腿点击监听器
   *
   * @param activity 页面
   * @param bean 订单详情数据
   * @return 跑腿点击监听器
   */
  public static View.OnClickListener create(final OrderDetailActivity activity,
                                            final OrderDetailBean bean) {
    if (PatchProxy.isSupport(new Object[]{activity, bean}, null, changeQuickRedirect, true, "e14b019093d6da67de63cea244d7e896", 4611686018427387904L)) {
        return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, bean}, null, changeQuickRedirect, true, "e14b019093d6da67de63cea244d7e896");
    }
      return new BeanActionClickListener(activity, bean);
  }

  @Override
  public void onClick(final View v) {
      // When the patch hook takes the click, onShopCloseClick is skipped.
      if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "fbbab54602c17fcca5322d4814c033a0", 4611686018427387906L)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "fbbab54602c17fcca5322d4814c033a0");
          return;
      }
    activity.onShopCloseClick(bean, v);
  }
}
