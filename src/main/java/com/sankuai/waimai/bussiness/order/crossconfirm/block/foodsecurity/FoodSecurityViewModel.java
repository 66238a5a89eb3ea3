/*
 * Turns the base view model's FoodInsurance data into the FoodSecurityData the view binds. One
 * state object is created in the constructor and updated on each data change rather than replaced,
 * so it is never null.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.foodsecurity;

import android.support.annotation.NonNull;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.sankuai.waimai.business.order.submit.model.FoodInsurance;

/**
 * 权益：食安险
 */
public final class FoodSecurityViewModel extends BlockViewModel<FoodInsurance> {

    @NonNull
    public FoodSecurityData state;

    public FoodSecurityViewModel() {
        state = new FoodSecurityData();
    }

    @Override
    public final void onDataChanged() {
        super.onDataChanged();
        if (data != null) {
            state.insurance = data;
        } else {
            state.insurance = null;
        }
    }
}
