package com.sankuai.waimai.bussiness.order.detail;

import com.sankuai.waimai.bussiness.order.detail.page.OrderDetailBlock;
import com.sankuai.waimai.modular.block.base.TypedBlock;
import com.sankuai.waimai.platform.modular.base.BaseModularActivity;

/**
 * The order detail page (router page "/order"): its whole content is the order detail block, which
 * reads the order from the page's link or extras (hash_id).
 */
public class WMOrderDetailActivity extends BaseModularActivity {

    @Override
    public TypedBlock createBlock() {
        return new OrderDetailBlock();
    }
}
