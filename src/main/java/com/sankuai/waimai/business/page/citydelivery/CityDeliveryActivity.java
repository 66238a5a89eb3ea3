package com.sankuai.waimai.business.page.citydelivery;

import com.sankuai.waimai.business.page.citydelivery.block.root.CityDeliveryRootBlock;
import com.sankuai.waimai.modular.block.base.TypedBlock;
import com.sankuai.waimai.platform.modular.base.BaseModularActivity;

/**
 * The city-delivery channel page (wm_router://page/citydelivery): its whole content is the root
 * block, which reads the channel from the link or extras (KingkongInfo: navigate_type,
 * category_id, name, ...), loads the header and the first page of shops, and shows them.
 */
public class CityDeliveryActivity extends BaseModularActivity {

    @Override
    public TypedBlock createBlock() {
        return new CityDeliveryRootBlock();
    }
}
