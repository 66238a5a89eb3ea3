package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that hands a text fixed at creation, plus the clicked view, to
 * onUrlClick. create does not check the text, so it may be null.
 */
public final class StringActionClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 页面
   */
  private final OrderDetailActivity activity;

  /**
   * 文字
   */
  private final String text;

  private StringActionClickListener(final OrderDetailActivity activity, final String text) {
    this.activity = activity;
    this.text = text;
  }

  /**
   * 获取点击监听器
   *
   * @param activity 页面
   * @param text 文字
   * @return 点击监听器
   */
  public static View.OnClickListener create(final OrderDetailActivity activity,
                                            final String text) {
    if (PatchProxy.isSupport(new Object[]{activity, text}, null, changeQuickRedirect, true, "d03aa3fddb6ab1d1571a1c3fd9e26f8c", 4611686018427387904L)) {
        return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, text}, null, changeQuickRedirect, true, "d03aa3fddb6ab1d1571a1c3fd9e26f8c");
    }
    return new StringActionClickListener(activity, text);
  }

  @Override
  public void onClick(final View v) {
      // When the patch hook takes the click, onUrlClick is not called.
      if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "fb25eb2448647f4a6f37c7ec916f4920", 4611686018427387906L)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "fb25eb2448647f4a6f37c7ec916f4920");
          return;
      }
    activity.onUrlClick(text, v);
  }
}
