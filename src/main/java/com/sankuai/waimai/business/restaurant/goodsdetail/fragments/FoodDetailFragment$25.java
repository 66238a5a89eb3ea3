/*
 * Supplies the enclosing FoodDetailFragment's traceId through ActionSupplier; get reads the field
 * at call time, so it sees later reassignments.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.fragments;

import com.meituan.android.cube.pga.action.ActionSupplier;

public final class FoodDetailFragment$25 implements ActionSupplier {
    public final FoodDetailFragment this$0;

    public FoodDetailFragment$25(FoodDetailFragment foodDetailFragment) {
        this.this$0 = foodDetailFragment;
    }

    @Override
    public final Object get() {
        return this.this$0.traceId;
    }
}
