package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * Click listener that hands a list fixed at creation and the clicked view to onAllImagesClick. The
 * list is held by reference, so changes the caller makes to it show on the next click.
 */
public final class ItemListFClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 页面
   */
  private final OrderDetailActivity activity;

  /**
   * 条目列表
   */
  private final ArrayList items;

  private ItemListFClickListener(final OrderDetailActivity activity, final ArrayList items) {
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
    if (PatchProxy.isSupport(new Object[]{activity, items}, null, changeQuickRedirect, true, "2070c1e85e28669fddf27fa2cd8882bb", 4611686018427387904L)) {
        return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, items}, null, changeQuickRedirect, true, "2070c1e85e28669fddf27fa2cd8882bb");
    }
      return new ItemListFClickListener(activity, items);
  }

  @Override
  public void onClick(final View v) {
      // When the patch hook takes the click, onAllImagesClick is not called.
      if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "3089999fe82ef6ad3b5907ecce288996", 4611686018427387906L)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "3089999fe82ef6ad3b5907ecce288996");
          return;
      }
    activity.onAllImagesClick(items, v);
  }
}
