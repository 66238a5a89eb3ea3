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
 * The goods detail's shop section (block-framework style), below the goods' base info: the shop's
 * coupons and activities (GoodsDetailPreferentialBlock) and its services
 * (GoodsDetailPoiServiceBlock), the two blocks of the page that its content block does not make.
 * The page's answer goes on to them.
 */
public final class GoodDetailPlugin extends BaseBlock {
    private final GoodsDetailPreferentialBlock preferentialBlock;
    private final GoodsDetailPoiServiceBlock poiServiceBlock;

    public GoodDetailPlugin(GoodsDetailCore core) {
        super(core);
        preferentialBlock = new GoodsDetailPreferentialBlock(core);
        poiServiceBlock = new GoodsDetailPoiServiceBlock(core);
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
        addChild(poiServiceBlock);
    }

    @Override
    public void onDataChanged() {
        preferentialBlock.setData(getViewModel().getData());
        poiServiceBlock.setData(getViewModel().getData());
    }
}
