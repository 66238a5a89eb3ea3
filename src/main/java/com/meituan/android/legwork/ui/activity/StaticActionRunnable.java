/*
 * Wraps a call to OrderDetailActivity.reloadStatus for one page as a Runnable, so the reload can
 * be posted or scheduled to run later.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StaticActionRunnable implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final OrderDetailActivity activity;

  private StaticActionRunnable(final OrderDetailActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(final OrderDetailActivity activity) {
    if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "ddc3e0d1bb1a7565d817dfbd1ed2c3c8", 4611686018427387904L)) {
        return (Runnable) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "ddc3e0d1bb1a7565d817dfbd1ed2c3c8");
    }
      return new StaticActionRunnable(activity);
  }

  @Override
  public void run() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "89577f542ab38092d017cd5a5ca3c66a", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "89577f542ab38092d017cd5a5ca3c66a");
          return;
      }
    // reloadStatus is static and takes the page as an argument. The runnable keeps that page
    // referenced until it runs and adds only the patch check in front of the call.
    OrderDetailActivity.reloadStatus(activity);
  }
}
