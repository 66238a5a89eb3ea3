package com.sankuai.waimai.bussiness.order.detail.childblock.operation;

import android.view.View;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.detail.childblock.operation.block.RecommendProductBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.operation.model.RecommendProductResponse;
import com.sankuai.waimai.bussiness.order.detail.childblock.operation.net.RecommendProductManager;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;

/**
 * The order detail's operation area: the products recommended after the order, which
 * RecommendProductManager fetches once for the page.
 */
public class OperationBlock extends ActivityBlock<Object> {
    private RecommendProductBlock recommendBlock;

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_detail_operation_block;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        recommendBlock = fillWithBlock(R.id.layout_operation_recommend_product, RecommendProductBlock.class);
        RecommendProductManager.getInstance().registerListener(OperationBlock.class, new RecommendProductManager.RecommendListener() {
            @Override
            public void onError() {
                recommendBlock.bindData(new RecommendProductBlock.BlockData(false, null));
            }

            @Override
            public void onSuccess(BaseResponse<RecommendProductResponse> baseResponse) {
                recommendBlock.bindData(new RecommendProductBlock.BlockData(false, baseResponse == null ? null : baseResponse.data));
            }
        });
    }

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        // the next order page asks anew
        RecommendProductManager manager = RecommendProductManager.getInstance();
        manager.clearListeners();
        if (manager.subscription != null) {
            manager.subscription.unsubscribe();
            manager.subscription = null;
        }
    }
}
