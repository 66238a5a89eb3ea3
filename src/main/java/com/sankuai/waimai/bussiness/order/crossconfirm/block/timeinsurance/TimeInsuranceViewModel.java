package com.sankuai.waimai.bussiness.order.crossconfirm.block.timeinsurance;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.sankuai.waimai.business.order.api.submit.model.Insurance;

/** The on-time insurance of a checkout preview; an empty one (not shown) when the preview has none. */
public final class TimeInsuranceViewModel extends BlockViewModel<Insurance> {
    public Insurance insurance = new Insurance();

    @Override
    public void onDataChanged() {
        super.onDataChanged();
        this.insurance = this.data != null ? this.data : new Insurance();
    }
}
