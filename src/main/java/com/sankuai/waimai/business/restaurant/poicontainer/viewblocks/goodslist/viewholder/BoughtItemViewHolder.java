/*
 * Holds the views of one past-order row: order time, total price, food names and a reorder button.
 * Its listener supplies the reorder callback and the OrderManager. BoughtItemClickListener reads
 * params and listener straight from the holder when a row is tapped.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.viewholder;

import com.meituan.robust.ChangeQuickRedirect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiBoughtItem;
import com.sankuai.waimai.foundation.utils.TextStyleHelper;
import com.sankuai.waimai.platform.widget.recycler.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 已购的ViewHolder
 */
public final class BoughtItemViewHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;
    public Button orderAgainButton;//重新购买的btn
    public TextView orderTimeText;//点餐的时间
    public TextView totalPriceText;//合计
    public TextView foodNameText;//点餐的菜的列表
    /**
     * Per-holder map that BoughtItemClickListener merges into its click log event. It is created
     * once and can be filled by the binding code.
     */
    public Map<String, Object> params = new HashMap<>();//传参数用的hashMap

    /**
     * Package-private so BoughtItemClickListener can call onOrderAgain on it. It is set only by
     * the constructor.
     */
    BoughtItemListener listener;
    public interface BoughtItemListener {
        /**
         * Description: 再来一单
         *
         * @param item 已购商品
         */
        void onOrderAgain(PoiBoughtItem item);

        /**
         * Description: 获取orderManager
         *
         * @return OrderManager
         */
        OrderManager getOrderManager();
    }

    /**
     * Delegates each call to the listener, so it works only when a non-null listener was passed
     * in.
     */
    public final OrderManager getOrderManager() {
        return listener.getOrderManager();
    }


    public BoughtItemViewHolder(LayoutInflater inflater, ViewGroup parent, BoughtItemListener listener) {
        super(inflater.inflate(R.layout.wm_restaurant_goods_adapter_bought, parent, false));
        this.listener = listener;
        context = inflater.getContext();
        orderTimeText = (TextView) this.itemView.findViewById(R.id.txt_order_time);
        totalPriceText = (TextView) this.itemView.findViewById(R.id.txt_total_price);
        // The price style is applied once at creation, so each later setText on this recycled view
        // keeps it.
        new TextStyleHelper().apply(totalPriceText);
        foodNameText = (TextView) this.itemView.findViewById(R.id.txt_food_name);
        orderAgainButton = (Button) this.itemView.findViewById(R.id.btn_order_again);
    }
}
