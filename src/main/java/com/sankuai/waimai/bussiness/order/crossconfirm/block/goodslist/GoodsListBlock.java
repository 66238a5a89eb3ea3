/*
 * Drives the cross-confirm goods list. On refresh it binds the view model's state to
 * GoodsListView2. It also serves two host channels. On matchedFoodsAction it adds this list's
 * matched cart foods to a list passed in by the caller, but only when the requested source id is
 * its own. When the view's listener asks to collect the order, it builds CollectOrderFoodParams
 * and posts them on collectOrderFoodAction.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.goodslist;

import com.meituan.android.cube.pga.common.Tuple;
import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.sankuai.waimai.bussiness.order.confirm.collect.model.CollectOrderFoodParams;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.goodslist.GoodsListHelper;
import com.sankuai.waimai.bussiness.order.crossconfirm.CrossConfirmHost;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.PoiOrderPreviewPoiResult;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.PoiOrderPreviewResult;

import java.util.List;

/**
 * 商品列表模块
 */
public final class GoodsListBlock extends Block {

    public GoodsListBlock(CrossConfirmHost host) {
        super(host);


        ((CrossConfirmHost) this.host).matchedFoodsAction.subscribe(new ActionCallback() {
            @Override
            public final void onAction(Object o) {
                Tuple action = (Tuple) o;
                // The action is a Tuple of a Long source id and a List to fill; a different id or
                // a null list leaves the list untouched.
                if (action != null && action.second != null &&
                        ((Long) action.first).longValue() == ((GoodsListViewModel) viewModel).state.sourceId) {

                    ((List) action.second).addAll(((GoodsListView2) view).getMatchedFoods());
                }
            }
        });
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();

        ((GoodsListView2) view).setListener(new GoodsListHelper.Listener() {

            @Override
            public final void onCollectOrder() {
                collectOrder();
            }
        });
    }

    @Override
    public final void refreshView() {
        super.refreshView();

        ((GoodsListView2) view).bindData(((GoodsListViewModel) viewModel).state);
    }

    private void collectOrder() {
        if (viewModel != null) {
            PoiOrderPreviewPoiResult poiInfo = ((GoodsListViewModel) viewModel).getData().poiInfo;
            // Apart from the fixed 1, zeros and null, the params carry the total price, the source
            // id, the foods matched right now and the poi's first category id, which is 0 when
            // poiInfo is null.
            CollectOrderFoodParams params = new CollectOrderFoodParams(1, 0.0, ((GoodsListViewModel) viewModel).getTotalPrice(), 0.0, 0.0,
                    ((GoodsListViewModel) viewModel).state.sourceId, ((GoodsListView2) view).getMatchedFoods(), null, 0.0,
                    poiInfo == null ? 0L : poiInfo.poiFirstCateId);
            ((CrossConfirmHost) host).collectOrderFoodAction.post(params);
        }
    }

    @Override
    public final BlockViewModel createViewModel() {
        return new GoodsListViewModel();
    }

    @Override
    public final BlockView createView() {
        // As with the other blocks, the host must also be a ConfirmDelegate.
        return new GoodsListView2(getContext(), (ConfirmDelegate) host);
    }
}
