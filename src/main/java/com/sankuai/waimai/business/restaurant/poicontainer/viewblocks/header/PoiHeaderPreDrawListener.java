/*
 * A one-shot pre-draw hook that starts the header block's composite animation when the block's
 * view is first about to draw, after layout has run.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PoiHeaderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public static ChangeQuickRedirect patchRedirect;

    public final PoiHeaderBlock2 block;

    public PoiHeaderPreDrawListener(PoiHeaderBlock2 poiHeaderBlock2) {
        this.block = poiHeaderBlock2;
    }

    @Override
    public final boolean onPreDraw() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the patch redirect supports this method, its dispatched result is returned instead
        // of running the code below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e390d61f1a45b27253b72c3f2f60cf57", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e390d61f1a45b27253b72c3f2f60cf57")).booleanValue();
        }
        // The listener removes itself first, so the animation starts only once; returning true
        // lets this frame draw.
        this.block.getView().getViewTreeObserver().removeOnPreDrawListener(this);
        this.block.compositeAnim.startAnimation();
        return true;
    }
}
