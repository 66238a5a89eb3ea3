package com.sankuai.waimai.store.order.prescription.block;

import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.sankuai.waimai.business.order.api.confirm.block.ConfirmBlockSource;
import com.sankuai.waimai.store.order.prescription.model.OrderRecipeInfoViewModel;

/**
 * The checkout's prescription block: holds the order's prescription info (its goods and form).
 * No field of either is read by any page, so its view is a plain, empty one.
 */
public class PrescriptionBlock extends Block<BlockView, OrderRecipeInfoViewModel, ConfirmBlockSource> {

    public PrescriptionBlock(ConfirmBlockSource host) {
        super(host);
    }

    @Override
    public BlockView createView() {
        return new BlockView(getContext());
    }

    @Override
    public OrderRecipeInfoViewModel createViewModel() {
        return new OrderRecipeInfoViewModel();
    }
}
