package com.sankuai.waimai.bussiness.order.detail.childblock.food;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.base.model.GetOrderDetailResponse;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;

/** The order's shop and its foods (OrderFoodListBlock), with the order-again button. */
public class FoodBlock extends ActivityBlock<GetOrderDetailResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View contentView;
    public TextView poiNameText;
    public View imEntryView;
    public ViewGroup foodListView;
    public View orderFoodLayout;
    public View orderFoodButton;
    public boolean hasRiderIm;
    private OrderFoodListBlock foodListBlock;

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_detail_food_block;
    }

    @Override
    public final void onBindView(View view) {
        this.contentView = view;
        this.poiNameText = (TextView) view.findViewById(R.id.txt_order_detail_poi_name);
        this.imEntryView = view.findViewById(R.id.img_order_detail_poi_im);
        this.foodListView = (ViewGroup) view.findViewById(R.id.layout_order_detail_food_list);
        this.orderFoodLayout = view.findViewById(R.id.layout_order_detail_order_food);
        this.orderFoodButton = view.findViewById(R.id.btn_order_detail_order_food);
    }

    /** Shows the order's shop and foods. */
    public final void bindData(GetOrderDetailResponse response) {
        this.poiNameText.setText(response.poiName);
        if (this.foodListBlock == null) {
            this.foodListBlock = fillWithBlock(R.id.layout_order_detail_food_list, OrderFoodListBlock.class);
        }
        this.foodListBlock.setFoodList(response.foodList);
    }
}
