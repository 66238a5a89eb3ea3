/*
 * Backs a RecyclerView of coupon rows held in the public coupons list. createItemViewHolder
 * inflates one row layout for every view type, onBindViewHolder passes the coupon at the position
 * to the holder, and the holder fills its views. The holder shows one of two arrangements of the
 * same views, chosen by poiCouponType: a store coupon with title, mutex label, expiry and price
 * limit, or an item coupon with name, description and brand. selectItem leaves exactly one coupon
 * flagged selected when given a valid index, and the holder reads that flag to pick the row
 * background. Each method first offers the call to PatchProxy through quickRedirect.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.bussiness.order.confirm.coupon.model.CouponInfo;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasRecyclerAdapter;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.widget.roundview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public final class CouponListAdapter extends JudasRecyclerAdapter {
    public static ChangeQuickRedirect quickRedirect;
    Context context;
    /**
     * Read by getItemCount and onBindViewHolder; callers fill or replace it directly, and rows
     * follow its order.
     */
    public List<CouponInfo> coupons;
    private RecyclerView recyclerView;

    public final void selectItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "69824995bafc847a20b5ca984e512c07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "69824995bafc847a20b5ca984e512c07");
        } else if (i >= 0 && i < this.coupons.size()) {
            for (CouponInfo couponInfo : this.coupons) {
                couponInfo.selectedState = false;
            }
            this.coupons.get(i).selectedState = true;
        }
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ecbab86209ec46cb0524afff63901bfb", 4611686018427387904L)) {
            return (CouponViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ecbab86209ec46cb0524afff63901bfb");
        }
        // The view type argument is ignored, so every row uses the same layout. Inflating with the
        // parent but without attaching gives the row the RecyclerView's layout params.
        return new CouponViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wm_mine_coupon_dialog_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createItemViewHolder only ever creates CouponViewHolder.
        CouponViewHolder couponViewHolder = (CouponViewHolder) viewHolder;
        Object[] objArr = {couponViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc2e53904e51d792bb61457c6851498c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc2e53904e51d792bb61457c6851498c");
            return;
        }
        // Positions range up to getItemCount, which is the list size, so the list must keep at
        // least that many entries while rows are bound.
        couponViewHolder.bindData(this.coupons.get(i));
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d9ca84b344a4262c2f5806ac17e7482c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d9ca84b344a4262c2f5806ac17e7482c")).intValue();
        }
        // Zero until coupons is filled, since the constructor starts it empty.
        return this.coupons.size();
    }

    /**
     * Non-static so it can read the adapter's context for strings, dimensions and image loading.
     */
    public final class CouponViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect quickRedirect;
        public LinearLayout amountContainer;
        public TextView decimalView;
        public TextView discountSignView;
        public TextView expireView;
        public RoundedImageView poiImage;
        public TextView poiNameView;
        public TextView priceLimitView;
        public View selectStatus;
        public TextView titleView;
        public TextView typeView;
        public TextView moneySignView;
        public TextView moneyValueView;

        public CouponViewHolder(View view) {
            super(view);
            Object[] objArr = {CouponListAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d0aaf9d781e64fa2beb9e0c9159a00f1", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d0aaf9d781e64fa2beb9e0c9159a00f1");
                return;
            }
            // Each cast assumes the matching view type in wm_mine_coupon_dialog_item; a mismatch
            // throws ClassCastException when the holder is created.
            this.selectStatus = view.findViewById(R.id.select_status);
            this.poiImage = (RoundedImageView) view.findViewById(R.id.img_poi);
            this.titleView = (TextView) view.findViewById(R.id.txt_coupon_title);
            this.typeView = (TextView) view.findViewById(R.id.txt_coupon_type);
            this.expireView = (TextView) view.findViewById(R.id.txt_coupon_expire_date);
            this.priceLimitView = (TextView) view.findViewById(R.id.txt_coupon_price_limit);
            this.poiNameView = (TextView) view.findViewById(R.id.txt_coupon_money_off_poi_name);
            this.moneySignView = (TextView) view.findViewById(R.id.txt_coupon_money_sign);
            this.moneyValueView = (TextView) view.findViewById(R.id.txt_coupon_money_value);
            this.decimalView = (TextView) view.findViewById(R.id.txt_coupon_amount_decimal);
            this.discountSignView = (TextView) view.findViewById(R.id.txt_coupon_discount_sign);
            this.amountContainer = (LinearLayout) view.findViewById(R.id.amount_container);
        }

        void bindData(CouponInfo couponInfo) {
            Object[] objArr = {couponInfo};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dae47daedad1b1006283fad9d039943b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dae47daedad1b1006283fad9d039943b");
                return;
            }
            // Both backgrounds are set explicitly because holders are reused and would otherwise
            // keep the previous coupon's state.
            if (couponInfo.selectedState) {
                this.selectStatus.setBackgroundResource(R.drawable.wm_order_coupon_mine_dialog_item_select);
            } else {
                this.selectStatus.setBackgroundResource(R.drawable.wm_order_coupon_mine_dialog_item_unselected);
            }
            // poiCouponType 0 takes the store arrangement and any other value takes the item
            // arrangement. Each branch sets the visibility of the type, expiry, price limit and
            // brand views for the same reuse reason.
            if (couponInfo.poiCouponType == 0) {
                loadPoiImage(couponInfo.poiUrl);
                TextViewUtils.setTextOrDefault(this.titleView, couponInfo.title, "");
                String str3 = null;
                // mutexType 1 and 2 map to a label string. Any other value, for example 3, leaves
                // str3 null, so isEmpty is true and the type line is hidden.
                if (couponInfo.mutexType == 1) {
                    str3 = CouponListAdapter.this.context.getString(R.string.wm_order_confirm_mutually_exclusive_coupon);
                } else if (couponInfo.mutexType == 2) {
                    str3 = CouponListAdapter.this.context.getString(R.string.wm_order_confirm_shared_coupon);
                }
                if (!TextUtils.isEmpty(str3)) {
                    this.typeView.setVisibility(View.VISIBLE);
                    this.typeView.setText(str3);
                } else {
                    // INVISIBLE rather than GONE keeps the line's space in the layout.
                    this.typeView.setVisibility(View.INVISIBLE);
                }
                this.expireView.setVisibility(View.VISIBLE);
                TextViewUtils.setTextOrDefault(this.expireView, couponInfo.validTimeDesc, "");
                this.priceLimitView.setVisibility(View.VISIBLE);
                this.poiNameView.setVisibility(View.GONE);
                TextViewUtils.setTextOrDefault(this.priceLimitView, couponInfo.priceLimit, "");
                // 2 is simply a value other than 1, so store coupons always show a money amount,
                // never a discount.
                bindAmount(2, couponInfo);
                // WRAP_CONTENT in both directions, aligned to the top. New
                // params are set on every bind because the other branch centers the container.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.TOP;
                this.amountContainer.setLayoutParams(layoutParams);
            } else {
                // Item coupons use the sku image and name instead of the store ones.
                loadPoiImage(couponInfo.skuUrl);
                TextViewUtils.setTextOrDefault(this.titleView, couponInfo.skuName, "");
                if (!TextUtils.isEmpty(couponInfo.goodsCouponDiscountTypeDescription)) {
                    this.typeView.setVisibility(View.VISIBLE);
                    this.typeView.setText(couponInfo.goodsCouponDiscountTypeDescription);
                } else {
                    this.typeView.setVisibility(View.INVISIBLE);
                }
                this.expireView.setVisibility(View.GONE);
                this.priceLimitView.setVisibility(View.GONE);
                this.poiNameView.setVisibility(View.VISIBLE);
                // setText is used here instead of setTextOrDefault, so no empty-string fallback is
                // passed for brandName.
                TextViewUtils.setText(this.poiNameView, couponInfo.brandName);
                // The coupon's own type decides between a discount and a money amount.
                bindAmount(couponInfo.type, couponInfo);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Item rows center the amount vertically, while the store branch pins it to the
                // top.
                layoutParams2.gravity = Gravity.CENTER_VERTICAL;
                this.amountContainer.setLayoutParams(layoutParams2);
            }
        }

        void loadPoiImage(String url) {
            Object[] objArr = {url};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b426203c1e1dd52859417ad3ff5c577", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b426203c1e1dd52859417ad3ff5c577");
                return;
            }
            ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
            builder.context = CouponListAdapter.this.context;
            builder.url = url;
            // The dimension is read in pixels and truncated to int for the requested image size.
            builder = builder.size((int) CouponListAdapter.this.context.getResources().getDimension(R.dimen.wm_order_confirm_coupon_poi_thumbnail));
            builder.placeholder = R.drawable.wm_common_default_poi_circle;
            builder.quality = ImageQualityUtil.getQuality(0);
            builder.into(this.poiImage);
        }

        // Type 1 shows a discount rate, any other type shows a money amount.
        void bindAmount(int i, CouponInfo couponInfo) {
            Object[] objArr = {Integer.valueOf(i), couponInfo};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "988b6b09fcd8ba81b8e006d1971d4b4f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "988b6b09fcd8ba81b8e006d1971d4b4f");
            } else if (i != 1) {
                this.moneySignView.setVisibility(View.VISIBLE);
                // NumberUtils splits the value into its integer and decimal parts, shown in two
                // separate views. Only the sign views differ between the branches: a money sign
                // here and a discount sign in the other.
                this.moneyValueView.setText(NumberUtils.getIntegerPart(couponInfo.money));
                this.decimalView.setText(NumberUtils.getDecimalPart(couponInfo.money));
                this.discountSignView.setVisibility(View.GONE);
            } else {
                this.moneySignView.setVisibility(View.GONE);
                this.moneyValueView.setText(NumberUtils.getIntegerPart(couponInfo.discount));
                this.decimalView.setText(NumberUtils.getDecimalPart(couponInfo.discount));
                this.discountSignView.setVisibility(View.VISIBLE);
            }
        }
    }

    public CouponListAdapter(Context context, RecyclerView recyclerView) {
        Object[] objArr = {context, recyclerView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e3518830014c93e47c304d726559c59", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e3518830014c93e47c304d726559c59");
            return;
        }
        // Starts empty so getItemCount returns 0 and selectItem changes nothing before any coupons
        // are added.
        this.coupons = new ArrayList<>();
        this.context = context;
        this.recyclerView = recyclerView;
    }
}
