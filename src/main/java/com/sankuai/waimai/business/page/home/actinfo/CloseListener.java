package com.sankuai.waimai.business.page.home.actinfo;

import com.sankuai.waimai.business.page.home.actinfo.mach.ActInfoMachBase;

/** The super style's template asked to close: the dialog closes. */
public final class CloseListener extends ActInfoMachBase {
    private final SkyFallCouponDialogBuilder builder;

    public CloseListener(SkyFallCouponDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClose() {
        this.builder.dismiss();
    }
}
