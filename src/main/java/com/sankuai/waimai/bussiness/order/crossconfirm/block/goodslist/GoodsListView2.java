/*
 * Shows one source's ordered foods through a GoodsListHelper and reports which cart foods match
 * them. onViewCreated builds the helper around the product list layout. setListener may run before
 * or after that, since both paths give the listener to the helper. bindData stores the data, feeds
 * the helper, hides its empty view and pads its content, and it needs the helper to exist.
 * getMatchedFoods compares the global cart for the bound source against the bound foods by SPU id.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.goodslist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.cube.pga.view.BlockView;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.goodslist.GoodsListHelper;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public final class GoodsListView2 extends BlockView {

    private GoodsListHelper.Listener listener;
    private GoodsListHelper goodsListHelper;

    private ConfirmDelegate helper;

    private ViewGroup productListLayout;

    private GoodsListData data;

    public GoodsListView2(@NonNull Context context, @NonNull ConfirmDelegate helper) {
        super(context);
        this.helper = helper;
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();

        productListLayout = rootView.findViewById(R.id.layout_product_list);
        // Top and bottom padding are both set to 7dp; left and right keep their layout values.
        productListLayout.setPadding(productListLayout.getPaddingLeft(), DisplayUtils.dp2px(context, 7f), productListLayout.getPaddingRight(), DisplayUtils.dp2px(context, 7f));

        // The helper fills the list, so it is made once the list's layout is found.
        goodsListHelper = new GoodsListHelper(context, productListLayout, this.helper);
        // This may be null if setListener has not run yet; a later setListener call fills it in.
        goodsListHelper.listener = listener;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_confirm_layout_product_list;
    }

    /**
     * 绑定数据到view
     */
    public final void bindData(@NonNull GoodsListData data) {
        // Kept for getMatchedFoods, which returns an empty list until bindData has run.
        this.data = data;

        // goodsListHelper is used directly here, so bindData must follow onViewCreated.
        goodsListHelper.setExpInfos(data.expInfos, data.selected, data.tip, true);
        goodsListHelper.setFoods(data.sourceId, data.orderedFoods);

        hideEmptyView();
        applyBottomPadding();
    }

    public final void setListener(GoodsListHelper.Listener listener) {
        this.listener = listener;
        // Before onViewCreated there is no helper; onViewCreated copies the stored listener
        // instead.
        if (goodsListHelper != null) {
            goodsListHelper.listener = this.listener;
        }
    }

    private void hideEmptyView(){
        if (goodsListHelper.emptyView != null) {
            goodsListHelper.emptyView.setVisibility(View.GONE);
        }
    }

    private void applyBottomPadding() {
        if (goodsListHelper.contentLayout != null) {
            goodsListHelper.contentLayout.setPadding(goodsListHelper.contentLayout.getPaddingLeft(),
                    goodsListHelper.contentLayout.getPaddingTop(),
                    goodsListHelper.contentLayout.getPaddingRight(),
                    DisplayUtils.dp2px(context, 7.0f));
        }
    }

    /**
     * 获取购物车中与当前商品列表匹配的菜品.
     *
     * @return List<OrderedFood> 已匹配上的菜品列表
     */
    @NonNull
    public final List<OrderedFood> getMatchedFoods() {
        List<OrderedFood> matchedFoods = new ArrayList<>();

        if (data == null || data.orderedFoods == null) {
            return matchedFoods;
        }

        // Cart entries are fetched for this list's source id and the submit manager's current
        // source type.
        List<OrderedFood> foodList = GlobalCartManager.getInstance().getRequestOrderedList(
                data.sourceId, SubmitOrderManager.getInstance().getSourceType());
        if (foodList != null && foodList.size() > 0) {
            // The result follows cart order and holds the cart's OrderedFood objects, each added
            // at most once, on its first SPU match. Example: a cart of A (spu 1) and B (spu 2),
            // with bound foods holding spu 2, gives [B].
            for (OrderedFood food : foodList) {
                if (food != null) {
                    for (OrderedFood original : data.orderedFoods) {
                        if (food.getSpuId() == original.getSpuId()) {
                            matchedFoods.add(food);
                            break;
                        }
                    }
                }
            }
        }

        return matchedFoods;
    }
}
