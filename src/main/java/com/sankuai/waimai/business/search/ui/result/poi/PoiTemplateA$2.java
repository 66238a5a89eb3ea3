/*
 * Runnable that bindPoi posts to restFloatView when the shop is resting or status display is
 * hidden. Because it runs after a layout pass, poiNameText already has a measured height. It sets
 * the overlay's top margin to that height and then makes the overlay visible.
 */
package com.sankuai.waimai.business.search.ui.result.poi;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PoiTemplateA$2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PoiTemplateA this$0;

    public PoiTemplateA$2(PoiTemplateA poiTemplateA) {
        this.this$0 = poiTemplateA;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a0195580333dff08d467c9156b3746fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a0195580333dff08d467c9156b3746fb");
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.this$0.restFloatView.getLayoutParams();
        // Reading the height here instead of during bind matters: before layout, getMeasuredHeight
        // can still be 0 and the overlay would sit at the top.
        marginLayoutParams.topMargin = this.this$0.poiNameText.getMeasuredHeight();
        this.this$0.restFloatView.setLayoutParams(marginLayoutParams);
        this.this$0.restFloatView.setVisibility(View.VISIBLE);
    }
}
