/*
 * Maps each value in an Rx stream to OrderDetailActivity.subtract, called with the index fixed at
 * construction and that value.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class LongMapper implements Func1 {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 脚标
   */
  private final int index;

  /**
   * 获取转换器
   *
   * @param index 脚标
   */
  public LongMapper(final int index) {
    this.index = index;
  }

  @Override
  public Object call(final Object o) {
      if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "771001da453a77cc609a4e0d8fa49014", 4611686018427387904L)) {
          return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "771001da453a77cc609a4e0d8fa49014");
      }
    // The input is cast to Long, so a value of any other type throws ClassCastException.
    return OrderDetailActivity.subtract(index, (Long) o);
  }
}
