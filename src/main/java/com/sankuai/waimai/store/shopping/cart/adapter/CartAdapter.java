package com.sankuai.waimai.store.shopping.cart.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sankuai.waimai.store.platform.domain.core.order.CartOrderItem;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.shopping.cart.SCPageConfig;
import com.sankuai.waimai.store.shopping.cart.viewHolder.FoodItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the cart's list: one goods each (FoodItemViewHolder), with its count buttons.
 */
public final class CartAdapter extends BaseAdapter {

    /**
     * The cart list's owner, which empties the cart.
     */
    public interface CartItemListener {
        void clearCart();
    }

    private final CartItemListener listener;
    private final PoiManager poiManager;
    private final SCPageConfig pageConfig;
    private final List<CartOrderItem> items = new ArrayList<>();

    public CartAdapter(CartItemListener listener, PoiManager poiManager, SCPageConfig pageConfig) {
        this.listener = listener;
        this.poiManager = poiManager;
        this.pageConfig = pageConfig;
    }

    public void setData(List<CartOrderItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CartOrderItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FoodItemViewHolder holder;
        if (convertView == null) {
            holder = new FoodItemViewHolder(poiManager, pageConfig);
            convertView = holder.createView(parent);
            convertView.setTag(holder);
        } else {
            holder = (FoodItemViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position), position);
        return convertView;
    }
}
