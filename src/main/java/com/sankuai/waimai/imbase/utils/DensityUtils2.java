/*
 * Converts density-independent pixels to physical pixels using the display density of the given
 * context.
 */
package com.sankuai.waimai.imbase.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DensityUtils2 {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static int dp2px(Context context, float dpValue) {
    if (PatchProxy.isSupport(new Object[]{context, new Float(dpValue)}, null, DensityUtils2.changeQuickRedirect, true, "d365aaabea4be1710e162def68566803", 4611686018427387904L)) {
      return (Integer)PatchProxy.accessDispatch(new Object[]{context, new Float(dpValue)}, null, DensityUtils2.changeQuickRedirect, true, "d365aaabea4be1710e162def68566803");
    }
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the cast rounds non-negative results to the nearest pixel: 10dp at density
    // 1.5 gives 15, and 3dp at density 1.5 gives 4.5 + 0.5 = 5.
    return (int)(dpValue * scale + 0.5f);
  }
}
