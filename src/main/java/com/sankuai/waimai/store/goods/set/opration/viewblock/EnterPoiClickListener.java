// Store code of a package with no first-commit file, written from its caller (see
// ProductSetEnterPoiBlock): a tap on the set's store button is reported and opens its link.
package com.sankuai.waimai.store.goods.set.opration.viewblock;

import android.view.View;

import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.router.Router;

public class EnterPoiClickListener implements View.OnClickListener {
    private final ProductSetEnterPoiBlock block;
    private final long productSetId;
    private final String shopId;
    private final String link;

    public EnterPoiClickListener(ProductSetEnterPoiBlock block, long productSetId, String shopId, String link) {
        this.block = block;
        this.productSetId = productSetId;
        this.shopId = shopId;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        JudasTracker.click(block.getContext(), "").put("poi_id", productSetId).put("extra", shopId).send();
        Router.open(block.getContext(), link);
    }
}
