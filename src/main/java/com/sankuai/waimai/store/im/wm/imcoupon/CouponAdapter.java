/*
 * Shows a list of coupon items as cards in a RecyclerView and forwards a tap on a card to a
 * CouponClickListener. setCoupons replaces the adapter's own list and refreshes every row.
 * onCreateViewHolder inflates one card layout per row, and onBindViewHolder fills it from the item
 * at that position. Two things about each card depend on the item's fields: couponShowType with
 * mCouponValue picks the unit shown beside the amount, and mCouponStatus picks the background and
 * text colors.
 */
package com.sankuai.waimai.store.im.wm.imcoupon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.util.DrawableUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the raw adapter type, so holders arrive as RecyclerView.ViewHolder and are cast to
 * CouponItemHolder when bound.
 */
public final class CouponAdapter extends RecyclerView.Adapter {
    //优惠券列表
    List<Poi.PoiCouponItem> coupons;
    //注册优惠券点击事件
    CouponClickListener listener;

    public CouponAdapter(CouponClickListener listener) {
        // The list is created here and only refilled by setCoupons, so it is never null and
        // getItemCount needs no null check.
        coupons = new ArrayList<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type argument is ignored because every row uses the same card layout.
        // CouponItemHolder expects the root of that layout to be a CouponLayout.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.wm_sc_common_im_coupon_item_holder, viewGroup, false);
        return new CouponItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        CouponItemHolder itemHolder = (CouponItemHolder) viewHolder;
        // A null item sets nothing, so the holder keeps whatever content it had before.
        final Poi.PoiCouponItem item = CollectionUtils2.get(coupons, i);
        if (item != null) {
            itemHolder.amount.setText(MathUtils.format(item.mCouponValue));
            itemHolder.describe.setText(item.mCouponConditionText);
            itemHolder.validateTime.setText(item.mCouponValidTimeText);
            itemHolder.receive.setText(item.mCouponButtonText);
            // The listener captures the item and the position from this bind. Position i is what
            // onCouponClick receives, and it is replaced each time the holder is rebound.
            itemHolder.couponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCouponClick(item, i);
                }
            });
            // Example: couponShowType 2 with mCouponValue 5 shows the discount unit and hides the
            // dollar symbol. Type 2 with value 0, or any other type, shows the dollar symbol
            // instead.
            if (item.couponShowType == 2 && item.mCouponValue != 0) {
                itemHolder.discountUnit.setVisibility(View.VISIBLE);
                itemHolder.dollarSymbol.setVisibility(View.GONE);
            } else {
                itemHolder.discountUnit.setVisibility(View.GONE);
                itemHolder.dollarSymbol.setVisibility(View.VISIBLE);
            }
            // Both branches set the background and every text color, so a recycled holder does not
            // keep the colors of the other status.
            if (item.mCouponStatus == 0) {
                Context context = itemHolder.couponLayout.getContext();
                Drawable drawable = DrawableUtil.createGradient(context,
                        new int[]{R.color.wm_st_common_FF7373, R.color.wm_st_common_FF5757},
                        R.dimen.wm_sc_common_dimen_0);
                itemHolder.couponLayout.setBackground(drawable);
                int resourceId = context.getResources().getColor(R.color.wm_st_common_white);
                itemHolder.dollarSymbol.setTextColor(resourceId);
                itemHolder.amount.setTextColor(resourceId);
                itemHolder.describe.setTextColor(resourceId);
                itemHolder.discountUnit.setTextColor(resourceId);
                itemHolder.validateTime.setTextColor(resourceId);
                itemHolder.receive.setTextColor(resourceId);

            } else {
                Context context = itemHolder.couponLayout.getContext();
                itemHolder.couponLayout.setBackgroundColor(context.getResources().getColor(R.color.wm_st_common_12FB4E44));
                itemHolder.couponLayout.setBorderColor(context.getResources().getColor(R.color.wm_st_common_66FF6363));

                int resourceId = context.getResources().getColor(R.color.wm_st_common_FF6363);
                itemHolder.dollarSymbol.setTextColor(resourceId);
                itemHolder.amount.setTextColor(resourceId);
                itemHolder.describe.setTextColor(resourceId);
                itemHolder.discountUnit.setTextColor(resourceId);
                itemHolder.validateTime.setTextColor(resourceId);
                itemHolder.receive.setTextColor(resourceId);
            }
        }
    }

    // 替换优惠券列表并刷新
    public void setCoupons(List<Poi.PoiCouponItem> data) {
        // Clearing first and then copying the elements in keeps the adapter working on its own
        // list. A null argument leaves the list empty, and notifyDataSetChanged then redraws every
        // row.
        coupons.clear();
        if (data != null) {
            coupons.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Exposure reporting uses this to map an adapter position back to its item. Callers treat a
     * null result as having no item.
     */
    public Poi.PoiCouponItem getItem(int position) {
        return CollectionUtils2.get(coupons, position);
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }
}
