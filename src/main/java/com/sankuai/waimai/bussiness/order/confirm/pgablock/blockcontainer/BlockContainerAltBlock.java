package com.sankuai.waimai.bussiness.order.confirm.pgablock.blockcontainer;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;

/**
 * The container of the blocks that the preview lays out under wm_confirm_order_block_container_mach:
 * they are shown in the mach container's layout.
 */
@DynamicBinder
public class BlockContainerAltBlock extends Block {

    public BlockContainerAltBlock(OrderConfirmPage orderConfirmPage) {
        super(orderConfirmPage);
    }

    @Override
    public final BlockView createView() {
        return new MachBlockContainerView(getContext());
    }

    @Override
    public final BlockViewModel createViewModel() {
        return new BlockContainerViewModel();
    }
}
