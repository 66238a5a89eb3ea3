package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * Click listener that hands a list fixed at creation and the clicked view to onTripleImagesClick. The
 * list is held by reference, so changes the caller makes to it show on the next click.
 */
public final class ItemListDClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 页面
   */
  private final OrderDetailActivity activity;

  /**
   * 条目列表
   */
  private final ArrayList items;

  private ItemListDClickListener(final OrderDetailActivity activity, final ArrayList items) {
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
    if (PatchProxy.isSupport(new Object[]{activity, items}, null, changeQuickRedirect, true, "0213f0476f6deb40eeb17d91973fd1e7", 4611686018427387904L)) {
        return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, items}, null, changeQuickRedirect, true, "0213f0476f6deb40eeb17d91973fd1e7");
    }
      return new ItemListDClickListener(activity, items);
  }

  @Override
  public void onClick(final View v) {
      // When the patch hook takes the click, onTripleImagesClick is not called.
      if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "6c6bb13dcc41b40d5e3f6e63eac2fdee", 4611686018427387906L)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "6c6bb13dcc41b40d5e3f6e63eac2fdee");
          return;
      }
    activity.onTripleImagesClick(items, v);
  }
}
