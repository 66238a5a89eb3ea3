package com.sankuai.waimai.bussiness.order.crossconfirm.block.privacyprotection;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.sankuai.waimai.business.order.submit.model.PrivacyService;

/**
 * The privacy protection block's data, shared by both checkouts.
 */
public class PrivacyProtectionViewModel extends BlockViewModel<PrivacyService> {

    public PrivacyService privacyInfo;

    /** Takes the page's privacy data; anything but a PrivacyService leaves the block's own data. */
    public void setPrivacyData(Object privacyData) {
        if (privacyData instanceof PrivacyService) {
            setData((PrivacyService) privacyData);
        }
    }

    @Override
    public void onDataChanged() {
        super.onDataChanged();
        privacyInfo = data;
    }
}
