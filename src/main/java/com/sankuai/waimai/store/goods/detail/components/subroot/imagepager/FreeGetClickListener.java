package com.sankuai.waimai.store.goods.detail.components.subroot.imagepager;

import android.view.View;

import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.repository.model.ProductFreeInfo;
import com.sankuai.waimai.store.router.Router;

import java.util.Map;

/**
 * A tap on the picture's free-get offer: reported with the store, goods and activity, then its
 * page opens.
 */
public final class FreeGetClickListener implements View.OnClickListener {
    private final SGDetailMediaPagerBlock block;
    private final ProductFreeInfo freeInfo;
    private final Map<String, Object> trackParams;

    public FreeGetClickListener(SGDetailMediaPagerBlock block, ProductFreeInfo freeInfo, Map<String, Object> trackParams) {
        this.block = block;
        this.freeInfo = freeInfo;
        this.trackParams = trackParams;
    }

    @Override
    public void onClick(View view) {
        JudasTracker.click(block.getPageKey(), "").putAll(trackParams).send();
        Router.open(block.getContext(), freeInfo.schemeUrl);
    }
}
