/*
 * Scales each page around its centre according to its offset from the current position, as the
 * PageTransformer that OrientationLayoutManager calls with a child view and that offset.
 */
package com.sankuai.waimai.business.page.citydelivery.controller;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScalePageTransformer implements OrientationLayoutManager.PageTransformer {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void transformPage(OrientationLayoutManager orientationLayoutManager, View child, float offset) {
        Object[] objArr = {orientationLayoutManager, child, Float.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1034cb79ba79683f1b0d9ef9cdb1d55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f1034cb79ba79683f1b0d9ef9cdb1d55");
            return;
        }
        // The pivot is set to the centre on every call, so the scaling stays centred even if an
        // earlier change moved it.
        child.setPivotX(((float) child.getWidth()) / 2.0f);
        child.setPivotY(((float) child.getHeight()) / 2.0f);
        // The factor is 1.1 at offset 0 and drops 0.1 per unit in either direction: ±1 gives 1.0
        // and ±0.5 gives 1.05; nothing clamps it, so an offset of 11 gives 0.
        float scaleFactor = 1.1f - (Math.abs(offset) * 0.1f);
        child.setScaleX(scaleFactor);
        child.setScaleY(scaleFactor);
    }
}
