/*
 * Calls the page's toggleLoadingView with a true or false value that create fixes, so the switch
 * can be posted now and run later.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BooleanActionRunnable implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 页面
   */
  private final OrderDetailActivity activity;

  /**
   * 真假
   */
  private final boolean flag;

  private BooleanActionRunnable(final OrderDetailActivity activity, final boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  /**
   * 获取操作
   *
   * @param activity 页面
   * @param flag 真假
   * @return 操作
   */
  public static Runnable create(final OrderDetailActivity activity, final boolean flag) {
    // The boolean goes into the patch argument array as byte 1 or 0, and the check and the
    // dispatch both receive that same value.
    if (PatchProxy.isSupport(new Object[]{activity, flag ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "d793ad6b94f2ce7cf66765594009dd69", 4611686018427387904L)) {
        return (Runnable) PatchProxy.accessDispatch(new Object[]{activity, flag ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "d793ad6b94f2ce7cf66765594009dd69");
    }
      return new BooleanActionRunnable(activity, flag);
  }

  @Override
  public void run() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "53ee49e50f089f40a0bad7ee401d586c", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "53ee49e50f089f40a0bad7ee401d586c");
          return;
      }
    // If the patch hook takes over, toggleLoadingView is not called and the loading state stays as
    // it was.
    activity.toggleLoadingView(flag);
  }
}
