package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sankuai.waimai.business.restaurant.base.repository.model.OperationPoiCategory;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiOperationItem;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.operations.PoiOperationBlock;
import com.sankuai.waimai.foundation.router.Router;

/**
 * A tap on an operation card opens its link, with the shop as "arg_poi".
 */
public final class MarketBlock$1 implements PoiOperationBlock.OnOperationClickListener {
    public final MarketBlock block;

    public MarketBlock$1(MarketBlock marketBlock) {
        this.block = marketBlock;
    }

    @Override
    public final void onItemClick(@NonNull OperationPoiCategory category, @NonNull PoiOperationItem item, int position) {
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("arg_poi", this.block.poiDataSource.poi);
            Router.open(this.block.activity, item.scheme, bundle);
        }
    }
}
