package com.sankuai.waimai.bussiness.order.confirm.pgablock.root;

import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;

/**
 * The checkout's logical part, a block without a view: it hands the preview's root fields (the
 * experiments, the business types, the total) to the page's channels.
 */
public final class ButtonAdapter extends Block<BlockView, BlockViewModel<ConfirmRootData>, OrderConfirmPage> {

    public ButtonAdapter(OrderConfirmPage page) {
        super(page);
    }

    @Override
    public final BlockView createView() {
        return null;
    }

    @Override
    public final BlockViewModel<ConfirmRootData> createViewModel() {
        return new BlockViewModel<>();
    }

    @Override
    public final void refreshView() {
        super.refreshView();
        ConfirmRootData data = getViewModel().getData();
        if (data == null) {
            return;
        }
        this.host.expInfos.trigger(data.expInfos);
        this.host.businessTypes.trigger(data.businessTypes);
        this.host.totalPriceAction.trigger(data.total);
        this.host.isPreOrder.trigger(data.preOrder == 1);
        this.host.originalPriceProvider.trigger(data.originalPrice);
    }
}
