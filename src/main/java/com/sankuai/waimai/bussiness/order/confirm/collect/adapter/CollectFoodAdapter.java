package com.sankuai.waimai.bussiness.order.confirm.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.collect.callback.CollectFoodCallback;
import com.sankuai.waimai.bussiness.order.confirm.collect.model.CollectFoodItem;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

import java.util.ArrayList;
import java.util.List;

/**
 * The foods the add-more panel offers, each with its price and a count to pick. Picking adds to
 * the total that counts towards the coupon or discount.
 */
public class CollectFoodAdapter extends RecyclerView.Adapter<CollectFoodAdapter.ItemHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final List<CollectFoodItem> items = new ArrayList<>();
    /** The foods already in the order. */
    public final List<OrderedFood> foods = new ArrayList<>();
    public final ConfirmDelegate delegate;
    public final CollectFoodCallback listener;
    public double pocketFee;
    public double totalPrice;
    public double discount;
    public String minCountTip;
    public String maxStockTip;

    public CollectFoodAdapter(ConfirmDelegate delegate, CollectFoodCallback listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    public boolean isSameSpu(GoodsSpu a, GoodsSpu b) {
        return a != null && b != null && a.id == b.id;
    }

    /** The picked foods, each with its picked count. */
    public List<CollectFoodItem> getSelectedItems() {
        List<CollectFoodItem> selected = new ArrayList<>();
        for (CollectFoodItem item : items) {
            if (item.selectedCount > 0) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wm_order_confirm_collect_food_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        final CollectFoodItem item = items.get(position);
        holder.name.setText(item.spu == null ? "" : item.spu.name);
        holder.price.setText(holder.itemView.getContext().getString(R.string.wm_order_base_price_with_rmb_symbol, NumberUtils.formatPrice(item.price)));
        holder.count.setText(String.valueOf(item.selectedCount));
        holder.count.setVisibility(item.selectedCount > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.minus.setVisibility(item.selectedCount > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCount(v, item, true);
            }
        });
        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCount(v, item, false);
            }
        });
    }

    /** One more or one less of a food; the first pick takes at least its minimum count. */
    void changeCount(View view, CollectFoodItem item, boolean add) {
        int before = item.selectedCount;
        if (add) {
            int next = before == 0 ? Math.max(1, item.minOrderCount) : before + 1;
            if (item.stock > 0 && next + item.cartCount > item.stock) {
                if (maxStockTip != null) {
                    ToastUtils.show(view.getContext(), maxStockTip);
                }
                return;
            }
            item.selectedCount = next;
        } else {
            item.selectedCount = before <= Math.max(1, item.minOrderCount) ? 0 : before - 1;
        }
        totalPrice += (item.selectedCount - before) * item.price;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onCouponPriceChanged(pocketFee + totalPrice);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;
        final TextView count;
        final View plus;
        final View minus;

        ItemHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_collect_food_name);
            price = (TextView) itemView.findViewById(R.id.txt_collect_food_price);
            count = (TextView) itemView.findViewById(R.id.txt_collect_food_count);
            plus = itemView.findViewById(R.id.btn_collect_food_plus);
            minus = itemView.findViewById(R.id.btn_collect_food_minus);
        }
    }
}
