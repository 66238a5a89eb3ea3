/*
 * Hides the page's optionalView when clicked; this is the same view that AnchorPositionRunnable
 * places under an anchor. Each listener keeps the page it was created for and reads optionalView
 * from it at click time, so it acts on whatever view the page holds then.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 隐藏视图点击监听器
 */
public final class HideViewClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 页面
   */
  private final OrderDetailActivity activity;

  @Override
  public void onClick(final View v) {
      if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "2e7f294d958295b385c2c3379fd746c1", 4611686018427387906L)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "2e7f294d958295b385c2c3379fd746c1");
          return;
      }
      if (PatchProxy.isSupport(new Object[]{v}, activity, OrderDetailActivity.changeQuickRedirect, false, "416f52443f0e00884137119404761537", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[]{v}, activity, OrderDetailActivity.changeQuickRedirect, false, "416f52443f0e00884137119404761537");
          return;
      }
    // GONE rather than INVISIBLE, so the view also gives up its space in the layout. Nothing in
    // this listener makes it visible again.
    activity.optionalView.setVisibility(View.GONE);
  }

  private HideViewClickListener(final OrderDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * 创建隐藏视图点击监听器
   *
   * @param activity 页面
   * @return 隐藏视图点击监听器
   */
  public static View.OnClickListener create(final OrderDetailActivity activity) {
    if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "44ef4e7478cbffe3ce23fc4d13cd749e", 4611686018427387904L)) {
        return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "44ef4e7478cbffe3ce23fc4d13cd749e");
    }
      return new HideViewClickListener(activity);
  }
}
