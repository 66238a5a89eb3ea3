package com.sankuai.waimai.bussiness.order.detail.childblock.operation;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;

/** The order detail's operation area, the place of the products recommended after an order. */
public class OperationBlock extends ActivityBlock<Object> {

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_detail_operation_block;
    }
}
