/*
 * Builds one CouponLabelRenderer in the constructor and forwards label lists to it in showLabels.
 * The renderer is configured once with a transparent color for both color arguments, fixed
 * paddings and corner radii, and an item layout. The constructor must complete before showLabels
 * is called, because showLabels uses the renderer it creates. Each method first checks PatchProxy;
 * when a redirect is registered, the call is dispatched there and the local body is skipped.
 */
package com.sankuai.waimai.store.coupons;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.newwidgets.HorizontalFlowLayout;
import com.sankuai.waimai.store.platform.domain.core.poi.CouponLabel;

import java.util.List;

/** 优惠券标签绑定器：创建 CouponLabelRenderer 并向其绑定 labels。 */
public final class CouponLabelBinder {
  /**
   * Every PatchProxy.isSupport check in this class reads this static field.
   */
  public static ChangeQuickRedirect patchRedirect;

  private Context context;
  private CouponLabelRenderer labelStyle;

  public CouponLabelBinder(@NonNull Context context, HorizontalFlowLayout labelsContainer) {
    if (PatchProxy.isSupport(
        new Object[] {context, labelsContainer},
        this,
        patchRedirect,
        false,
        "876e52b904f70486bfbffc9616b800e7",
        6917529027641081856L)) {
      PatchProxy.accessDispatch(
          new Object[] {context, labelsContainer},
          this,
          patchRedirect,
          false,
          "876e52b904f70486bfbffc9616b800e7");
      return;
    }
    this.context = context;
    // The same transparent color fills both color slots of the renderer, so only the item layout
    // set below gives labels their look.
    int defaultColor = this.context.getResources().getColor(R.color.wm_st_common_transparent);
    this.labelStyle = new CouponLabelRenderer(defaultColor, defaultColor, labelsContainer);
    // The context is passed along with the raw numbers, and CouponLabelRenderer decides how to
    // read the four entries.
    this.labelStyle.setPaddings(this.context, new int[] {3, 1, 1, 3});
    this.labelStyle.setCornerRadii(this.context, new float[] {3, 3, 3, 0});
    this.labelStyle.itemLayoutRes = R.layout.wm_st_goods_list_layout_coupon_label_text;
  }

  public final void showLabels(List<CouponLabel> labels) {
    if (PatchProxy.isSupport(
        new Object[] {labels},
        this,
        patchRedirect,
        false,
        "87f76419732b832604bf4aeb4eb78d57",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(
          new Object[] {labels},
          this,
          patchRedirect,
          false,
          "87f76419732b832604bf4aeb4eb78d57");
      return;
    }
    // Passes labels through unchanged, with the flag always true, so the renderer handles empty or
    // null lists.
    this.labelStyle.bindLabels(this.context, labels, Boolean.valueOf(true));
  }
}
