/*
 * Places the page's optionalView horizontally centred just below an anchor view, with positions
 * measured inside the page's mapContainer. create binds the page and the anchor. run reads both
 * views' screen positions and sizes and rewrites the margins of optionalView.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnchorPositionRunnable implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 页面
   */
  private final OrderDetailActivity activity;

  /**
   * 锚点视图
   */
  private final View anchor;

  private AnchorPositionRunnable(final OrderDetailActivity activity, final View anchor) {
    this.activity = activity;
    this.anchor = anchor;
  }

  public static Runnable create(final OrderDetailActivity activity, final View anchor) {
    if (PatchProxy.isSupport(new Object[]{activity, anchor}, null, changeQuickRedirect, true, "53628ac467fb11eb1709c850faf5b504", 4611686018427387904L)) {
        return (Runnable) PatchProxy.accessDispatch(new Object[]{activity, anchor}, null, changeQuickRedirect, true, "53628ac467fb11eb1709c850faf5b504");
    }
      return new AnchorPositionRunnable(activity, anchor);
  }

  @Override
  public void run() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "07c7485cfcaa69c40b702b4924908389", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "07c7485cfcaa69c40b702b4924908389");
          return;
      }
      if (PatchProxy.isSupport(new Object[]{anchor}, activity, OrderDetailActivity.changeQuickRedirect, false, "49f89c6ce61a15636501db80205ea84c", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[]{anchor}, activity, OrderDetailActivity.changeQuickRedirect, false, "49f89c6ce61a15636501db80205ea84c");
          return;
      }
    // 将提示视图水平居中放在锚点正下方
    int[] rootLocation = new int[2];
    activity.mapContainer.getLocationOnScreen(rootLocation);
    int[] anchorLocation = new int[2];
    anchor.getLocationOnScreen(anchorLocation);
    // Subtracting the container's screen position makes the anchor's position relative to the
    // container, which is what the margins are measured from. For example, a container at (0,100)
    // and an anchor at (200,300) give offsets of 200 and 200.
    int offsetX = anchorLocation[0] - rootLocation[0];
    int offsetY = anchorLocation[1] - rootLocation[1];
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.optionalView.getLayoutParams();
    // Shifting left by half the width difference centres the two views. With optionalView 100 wide
    // and the anchor 40 by 20, leftMargin is 200 - 30 = 170 and topMargin is 220. Sizes read 0
    // before layout, and the cast needs FrameLayout params.
    layoutParams.leftMargin = offsetX - (activity.optionalView.getWidth() - anchor.getWidth()) / 2;
    layoutParams.topMargin = offsetY + anchor.getHeight();
    activity.optionalView.setLayoutParams(layoutParams);
  }
}
