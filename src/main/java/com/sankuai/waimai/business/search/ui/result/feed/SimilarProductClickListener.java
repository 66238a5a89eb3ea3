/*
 * Handles a click on one similar-product view in SimilarProductFeed. It captures the feed, the
 * product and its list position when the view is bound. On a tap it opens the product page for
 * that shop and SKU, then sends the click log for the tapped view.
 */
package com.sankuai.waimai.business.search.ui.result.feed;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.common.util.SchemeJumper;
import com.sankuai.waimai.business.search.datatype.ProductPoi;

public final class SimilarProductClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    public final SimilarProductFeed feed;
    public final ProductPoi.ProductInfo info;
    public final int position;

    public SimilarProductClickListener(SimilarProductFeed feed, ProductPoi.ProductInfo info, int position) {
        this.feed = feed;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, "");
            return;
        }
        // The shop id and name come from the feed's current productPoi at tap time, while the
        // product id and skuId come from the captured info.
        SchemeJumper.jumpToProduct(SimilarProductFeed.getFeedContext(feed), feed.productPoi.poiInfoItem.id, feed.productPoi.poiInfoItem.name, info.id,
                info.skuId, null);

        // Logging runs after the jump and reads the product from the view's tag, which bindItem
        // sets to the same item.
        SimilarProductFeed.reportItemClick(feed, v, position);
    }
}
