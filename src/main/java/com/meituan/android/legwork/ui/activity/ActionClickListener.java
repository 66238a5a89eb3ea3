/*
 * Forwards a click on a view to the order detail page's onDetailClick, passing the clicked view
 * along. Instances come only from create, since the constructor is private, and each one keeps the
 * same page for its whole life.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 动作点击监听器
 */
public final class ActionClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 页面
   */
  private final OrderDetailActivity activity;

  @Override
  public void onClick(final View v) {
      // Two patch checks run in turn: the first can take over this listener's own click, and the
      // second, keyed on the page's redirect, can take over the page action. If either one
      // dispatches, onDetailClick does not run.
      if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "dbb071abae0d8e9d57a36b6cd9200766", 4611686018427387906L)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "dbb071abae0d8e9d57a36b6cd9200766");
          return;
      }
      if (PatchProxy.isSupport(new Object[]{v}, activity, OrderDetailActivity.changeQuickRedirect, false, "1a17b98b2a16689c4509af277663f542", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[]{v}, activity, OrderDetailActivity.changeQuickRedirect, false, "1a17b98b2a16689c4509af277663f542");
          return;
      }
    activity.onDetailClick(v);
  }

  private ActionClickListener(final OrderDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * 创建动作点击监听器
   *
   * @param activity 页面
   * @return 动作点击监听器
   */
  public static View.OnClickListener create(final OrderDetailActivity activity) {
    if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "9cf7086c48dabbee54be95bb01ae7002", 4611686018427387904L)) {
        return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "9cf7086c48dabbee54be95bb01ae7002");
    }
      return new ActionClickListener(activity);
  }
}
