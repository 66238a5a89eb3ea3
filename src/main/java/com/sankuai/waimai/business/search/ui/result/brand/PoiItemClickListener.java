/*
 * Click handler that BrandPoiItemHolder.initListener sets on the whole item view on each bind. It
 * captures that bind's position and entity and forwards a click to the holder's PoiItemListener
 * through onPoiItemTagClick, passing null as the third argument.
 */
package com.sankuai.waimai.business.search.ui.result.brand;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.datatype.PoiEntity;

/**
 * @description : POI item整个item的点击事件
 */
public final class PoiItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int position;
    public final PoiEntity entity;
    public final BrandPoiItemHolder holder;

    public PoiItemClickListener(BrandPoiItemHolder holder, int position, PoiEntity entity) {
        this.holder = holder;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view},
                this, changeQuickRedirect, false, "443d38a323a9830a776135aaa6add162", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view},
                    this, changeQuickRedirect, false, "443d38a323a9830a776135aaa6add162");
            return;
        }
        // clickListener is read from the holder when the click happens, not when this object is
        // built. If it is null, the click does nothing.
        if (holder.clickListener != null) {
            holder.clickListener.onPoiItemTagClick(position, entity, null);
        }
    }
}
