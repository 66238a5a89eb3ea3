/*
 * Click handler for a store card. It opens the store through the store's restaurantScheme and
 * then, when the holder has a store-level tracker, logs a click with the store id, the card index
 * and the number of products. When the scheme is empty, the click does nothing at all, not even
 * logging.
 */
package com.sankuai.waimai.store.poi.list.widget.lastbought;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.repository.model.LastBoughtPoi;
import com.sankuai.waimai.store.router.Router;

import java.util.HashMap;

final class PoiClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Card index captured when the listener is made, reported as "index".
     */
    private final int index;
    private final LastBoughtPoiHolder holder;
    private final LastBoughtPoi poi;

    PoiClickListener(LastBoughtPoiHolder holder, LastBoughtPoi poi, int index) {
        this.holder = holder;
        this.poi = poi;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f6cbd276f929612390590ae673eaa372", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f6cbd276f929612390590ae673eaa372");
        } else if (!TextUtils.isEmpty(this.poi.restaurantScheme)) {
            Router.open(view.getContext(), this.poi.restaurantScheme);
            // The tracker is read from the holder when the click happens, not when the listener
            // was made.
            if (this.holder.statistic != null) {
                HashMap hashMap = new HashMap();
                hashMap.put("poi_id", this.poi.id);
                hashMap.put("index", Integer.valueOf(this.index));
                // "spu_number" is the size of the store's product list, which counts every entry,
                // null ones included.
                hashMap.put("spu_number", Integer.valueOf(CollectionUtils2.size(this.poi.getLastBoughtProduct())));
                this.holder.statistic.recordEvent(hashMap);
            }
        }
    }
}
