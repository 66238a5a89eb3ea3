/*
 * Click listener for the whole item view when it is not in single-product mode. It passes the
 * bound position and entity to the owning template's listener through onPoiItemTagClick, with null
 * as the third argument.
 */
package com.sankuai.waimai.business.search.ui.result.poi;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.datatype.PoiEntity;

public final class PoiTemplateA$5 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PoiTemplateA this$0;
    public final int val$position;
    public final PoiEntity val$entity;

    public PoiTemplateA$5(PoiTemplateA poiTemplateA, int i, PoiEntity poiEntity) {
        this.this$0 = poiTemplateA;
        this.val$position = i;
        this.val$entity = poiEntity;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bb47596f291f644a550559d0b31a8ffb", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bb47596f291f644a550559d0b31a8ffb");
            return;
        }
        // If the template has no listener, the click is dropped silently.
        if (this.this$0.listener != null) {
            this.this$0.listener.onPoiItemTagClick(this.val$position, this.val$entity, null);
        }
    }
}
