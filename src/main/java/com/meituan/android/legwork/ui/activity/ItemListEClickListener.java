package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * Click listener that hands a list fixed at creation and the clicked view to onMultiImagesClick. The
 * list is held by reference, so changes the caller makes to it show on the next click.
 */
public final class ItemListEClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 页面
   */
  private final OrderDetailActivity activity;

  /**
   * 条目列表
   */
  private final ArrayList items;

  private ItemListEClickListener(final OrderDetailActivity activity, final ArrayList items) {
    this.activity = activity;
    this.items = items;
  }

  /**
   * 获取点击监听器
   *
   * @param activity 页面
   * @param items 条目列表
   * @return 监听器
   */
  public static View.OnClickListener create(final OrderDetailActivity activity,
                                            final ArrayList items) {
    if (PatchProxy.isSupport(new Object[]{activity, items}, null, changeQuickRedirect, true, "2f5e459651dcc4bfd352f3c936627122", 4611686018427387904L)) {
        return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, items}, null, changeQuickRedirect, true, "2f5e459651dcc4bfd352f3c936627122");
    }
      return new ItemListEClickListener(activity, items);
  }

  @Override
  public void onClick(final View v) {
      // When the patch hook takes the click, onMultiImagesClick is not called.
      if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "626e37e6bbf6d4ff44f68ce91f63f1c3", 4611686018427387906L)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "626e37e6bbf6d4ff44f68ce91f63f1c3");
          return;
      }
      activity.onMultiImagesClick(items, v);
  }
}
