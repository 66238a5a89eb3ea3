package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.cube.pga.block.BaseBlock;
import com.meituan.android.cube.pga.view.BaseBlockView;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BaseViewModel;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;

/**
 * The goods detail's offers section (block-framework style), below the goods' base info: the
 * shop's coupons and activities (GoodsDetailPreferentialBlock). The page's answer goes on to it.
 */
public final class GoodDetailPlugin extends BaseBlock {
    private final GoodsDetailPreferentialBlock preferentialBlock;

    public GoodDetailPlugin(GoodsDetailCore core) {
        super(core);
        preferentialBlock = new GoodsDetailPreferentialBlock(core);
    }

    @Override
    public BlockViewModel createViewModel() {
        return new BaseViewModel<GoodDetailResponse>();
    }

    @Override
    public BlockView createBlockView() {
        return new BaseBlockView(getContext()) {
            @Override
            public View createView() {
                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.VERTICAL);
                return layout;
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        addChild(preferentialBlock);
    }

    @Override
    public void onDataChanged() {
        preferentialBlock.setData(getViewModel().getData());
    }
}
