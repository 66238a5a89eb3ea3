/*
 * Holds the insurance shown by the food-safety block; null hides the block.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.foodsecurity;

import android.support.annotation.Nullable;

import com.sankuai.waimai.business.order.submit.model.FoodInsurance;

/**
 * 权益：食安险
 */
public final class FoodSecurityData {

    @Nullable
    public FoodInsurance insurance;
}
