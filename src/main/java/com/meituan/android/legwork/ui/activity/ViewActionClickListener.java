package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 查看点击监听器
 */
public final class ViewActionClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 页面
   */
  private final OrderDetailActivity activity;

  private ViewActionClickListener(final OrderDetailActivity activity) {
    this.activity = activity;
  }


  /**
   * 获取查看点击监听器
   *
   * @param activity 页面
   * @return 查看点击监听器
   */
  public static View.OnClickListener create(final OrderDetailActivity activity) {
    if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "65d28c0e401276f576221194045d2e80", 4611686018427387904L)) {
        return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "65d28c0e401276f576221194045d2e80");
    }
      // Each call builds a new listener. It holds the page, so the page stays reachable while the
      // listener is attached to a view.
      return new ViewActionClickListener(activity);
  }

  @Override
  public void onClick(final View v) {
      // When the patch hook takes the click, onCheckImClick is skipped. Otherwise the clicked
      // view is passed on so the page can tell which view fired.
      if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "c3a7b45c2e079b93ed52ef0ef2d0b62c", 4611686018427387906L)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "c3a7b45c2e079b93ed52ef0ef2d0b62c");
          return;
      }
    activity.onCheckImClick(v);
  }
}
