/*
 * Passes the shop-close dialog's confirmation on to the page by calling onShopClosed, on the page
 * given to its public constructor.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.ui.dialog.ShopCloseDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 商家打烊弹窗监听器
 *
 */
public final class ShopCloseCallback implements ShopCloseDialogFragment.OnCloseListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 页面
   */
  private final OrderDetailActivity activity;

  public ShopCloseCallback(final OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onShopCloseConfirmed() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b65cda89352a2cbbf2cd45e8903891c3", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b65cda89352a2cbbf2cd45e8903891c3");
          return;
      }
    // Reached only when no patch hook took the call first; when one does, onShopClosed is skipped.
    activity.onShopClosed();
  }
}
