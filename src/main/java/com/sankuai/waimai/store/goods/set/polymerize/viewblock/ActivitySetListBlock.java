package com.sankuai.waimai.store.goods.set.polymerize.viewblock;

import android.app.Activity;
import android.content.Context;

import com.sankuai.waimai.store.goods.set.common.adapter.OperationAdapter;
import com.sankuai.waimai.store.goods.set.common.viewblock.ProductSetListBlock;
import com.sankuai.waimai.store.goods.set.polymerize.adapter.PolymerizeAdapter;

/**
 * An activity's goods in two columns (PolymerizeAdapter).
 */
public class ActivitySetListBlock extends ProductSetListBlock {

    public ActivitySetListBlock(Context context) {
        super(context);
    }

    @Override
    public OperationAdapter createAdapter() {
        return new PolymerizeAdapter((Activity) getContext());
    }
}
