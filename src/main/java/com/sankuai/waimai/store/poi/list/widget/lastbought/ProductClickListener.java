/*
 * Click handler for one product cell. It opens the product's scheme and, when the cell has a
 * tracker, records a click event with the same fields that fillProductViews sends in the cell's
 * exposure: store id, product id, position, bought times, original and current price, and card
 * index. The position and card index are fixed when the listener is built during the fill, so they
 * describe the cell as it was bound. An empty scheme makes the click do nothing, so such a product
 * is never logged as clicked.
 */
package com.sankuai.waimai.store.poi.list.widget.lastbought;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.repository.model.LastBoughtProduct;
import com.sankuai.waimai.store.router.Router;

import java.util.HashMap;

final class ProductClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LastBoughtProductHolder productHolder;
    private final LastBoughtProduct product;
    private final int position;
    /**
     * Card index copied from LastBoughtPoiHolder.poiIndex at fill time.
     */
    private final int poiIndex;

    ProductClickListener(LastBoughtProductHolder productHolder, LastBoughtProduct product, int position, int poiIndex) {
        this.productHolder = productHolder;
        this.product = product;
        this.position = position;
        this.poiIndex = poiIndex;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1456a560d9bd0f2e4b7f76daf30d77e", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1456a560d9bd0f2e4b7f76daf30d77e");
        } else if (!TextUtils.isEmpty(this.product.scheme)) {
            Router.open(view.getContext(), this.product.scheme);
            // The cell's tracker may be null, as it is when LastBoughtPoiHolder was built without
            // a product tracker; the product still opens but no event is logged.
            if (this.productHolder.statistic != null) {
                HashMap hashMap = new HashMap();
                hashMap.put("poi_id", this.product.poiId);
                hashMap.put("spu_id", this.product.spuId);
                // position is the index in the product list, so skipped null entries leave gaps;
                // this matches the exposure's "index" for the same cell.
                hashMap.put("index", Integer.valueOf(this.position));
                hashMap.put("buy_times", this.product.boughtTimes);
                hashMap.put("orig_price", this.product.originPrice);
                hashMap.put("current_price", this.product.price);
                hashMap.put("poi_index", Integer.valueOf(this.poiIndex));
                this.productHolder.statistic.recordEvent(hashMap);
            }
        }
    }
}
