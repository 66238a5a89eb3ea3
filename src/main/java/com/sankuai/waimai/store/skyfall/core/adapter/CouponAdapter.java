/*
 * Renders a list of TianJiangCouponEntity coupons as rows of one layout and forwards row taps to a
 * CouponClickCallback. createViewHolder makes a CouponViewHolder. Its initView looks up the row's
 * text views, and its bindData fills them: the name, the amount split into integer and decimal
 * parts with a money or discount sign, the validity and price-limit texts, the go-use button in
 * the adapter's colors, and an optional mutex note. The holder is an inner class and reads the
 * adapter's textColor and backgroundColor each time it binds, so changing them affects rows bound
 * afterward.
 */
package com.sankuai.waimai.store.skyfall.core.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.newwidgets.list.ListCallback;
import com.sankuai.waimai.store.skyfall.core.model.entity.TianJiangCouponEntity;

public final class CouponAdapter extends BaseListAdapter<TianJiangCouponEntity, CouponAdapter.CouponClickCallback> {

    /**
     * Redirect hook checked at the start of each method: when PatchProxy.isSupport reports that it
     * applies, the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Text color of each row's go-use button, black by default; it is public and read at bind
     * time, so it must be set before the rows bind.
     */
    public int textColor;
    /**
     * Fill color put on the go-use button's GradientDrawable background, yellow by default; like
     * textColor, it is read on every bind.
     */
    public int backgroundColor;

    /**
     * The callback must not be null; it goes to BaseListAdapter, and the holder's click listener
     * later reads it back through the inherited callback field.
     */
    public CouponAdapter(@NonNull CouponClickCallback couponClickCallback) {
        super(couponClickCallback);
        if (PatchProxy.isSupport(new Object[]{couponClickCallback}, this, changeQuickRedirect, false, "38399d61e2a4f9723c6d2c6aa6937ffd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{couponClickCallback}, this, changeQuickRedirect, false, "38399d61e2a4f9723c6d2c6aa6937ffd");
            return;
        }
        this.textColor = Color.BLACK;
        this.backgroundColor = Color.YELLOW;
    }

    @Override
    public final BaseListHolder createViewHolder(int viewType) {
        if (PatchProxy.isSupport(new Object[]{viewType}, this, changeQuickRedirect, false, "eaefcde64b7d7bcc08d0bf263419d14f", 4611686018427387904L)) {
            return (BaseListHolder) PatchProxy.accessDispatch(new Object[]{viewType}, this, changeQuickRedirect, false, "eaefcde64b7d7bcc08d0bf263419d14f");
        }
        // viewType is ignored, so every row uses the same holder and layout.
        return new CouponViewHolder();
    }

    /**
     * Non-static so that bindButton can read the outer adapter's textColor and backgroundColor.
     */
    public final class CouponViewHolder extends BaseListHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TextView titleView;
        private TextView moneySignView;
        private TextView amountView;
        private TextView amountDecimalView;
        private TextView discountSignView;
        private TextView validityView;
        private TextView priceLimitView;
        private TextView useButton;
        private TextView mutexView;

        public CouponViewHolder() {
            if (PatchProxy.isSupport(new Object[]{CouponAdapter.this}, this, changeQuickRedirect, false, "fc2eef46ca43ff7b2b5010f710a8bec1", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{CouponAdapter.this}, this, changeQuickRedirect, false, "fc2eef46ca43ff7b2b5010f710a8bec1");
            }
        }

        @Override
        public final int getLayoutId() {
            // Layout inflated for each row; initView expects it to hold every id looked up there,
            // each one a TextView.
            return R.layout.wm_st_common_sky_fall_dlg_item;
        }

        @Override
        public final void initView(@NonNull View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7a63b24c78b0a5e9e373c3a72e7f19e2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7a63b24c78b0a5e9e373c3a72e7f19e2");
                return;
            }
            // These lookups must run before bindData, because every bind helper uses these fields
            // without a null check; a missing id leaves a field null and the bind fails.
            titleView = (TextView) view.findViewById(R.id.txt_coupon_title);
            moneySignView = (TextView) view.findViewById(R.id.txt_coupon_money_sign);
            amountView = (TextView) view.findViewById(R.id.txt_coupon_amount);
            amountDecimalView = (TextView) view.findViewById(R.id.txt_coupon_amount_decimal);
            discountSignView = (TextView) view.findViewById(R.id.txt_coupon_discount_sign);
            validityView = (TextView) view.findViewById(R.id.txt_coupon_time_limit);
            priceLimitView = (TextView) view.findViewById(R.id.txt_coupon_price_limit);
            useButton = (TextView) view.findViewById(R.id.txt_go_use);
            mutexView = (TextView) view.findViewById(R.id.txt_mutex_type);
        }

        @Override
        public final void bindData(Object object, int position) {
            TianJiangCouponEntity item = (TianJiangCouponEntity) object;
            if (PatchProxy.isSupport(new Object[]{item, position}, this, changeQuickRedirect, false, "c111856b26ff5ab3640e4e3ff0243573", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{item, position}, this, changeQuickRedirect, false, "c111856b26ff5ab3640e4e3ff0243573");
                return;
            }
            // A null entry binds nothing, which leaves the row's views and click listener as they
            // were.
            if (item != null) {
                ViewVisibilityUtil.setText(titleView, item.couponName);
                bindAmount(item);
                bindTip(item);
                bindButton(item);
                bindMutex(item);
                bindTrackOnItemClick(position, item);
            }
        }

        // Amounts of 100 or more show no decimal part.
        private String formatAmount(double amount) {
            if (PatchProxy.isSupport(new Object[]{new Double(amount)}, this, changeQuickRedirect, false, "b28eb2ffa55bf6921c8d66e6de3d4dc6", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{new Double(amount)}, this, changeQuickRedirect, false, "b28eb2ffa55bf6921c8d66e6de3d4dc6");
            }
            // Example: 120.5 gives an empty decimal part, so the row shows only the integer text
            // from formatIntegerPart; 8.5 gives whatever formatDecimalPart(8.5) returns.
            return amount >= 100 ? "" : MathUtils.formatDecimalPart(amount);
        }

        private void bindAmount(TianJiangCouponEntity item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "e4f070c6c941cb1d19039255c26560bf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "e4f070c6c941cb1d19039255c26560bf");
                return;
            }
            // Coupon type 2 shows the discount sign instead of the money sign.
            if (item.couponType != 2) {
                // Both branches format couponAmountDouble the same way and differ only in which
                // sign is visible. For example, type 2 with 8.5 hides the money sign and shows the
                // discount sign beside the same digits.
                double amount = item.couponAmountDouble;
                moneySignView.setVisibility(View.VISIBLE);
                amountView.setText(MathUtils.formatIntegerPart(amount));
                amountDecimalView.setText(formatAmount(amount));
                discountSignView.setVisibility(View.GONE);
            } else {
                double discount = item.couponAmountDouble;
                moneySignView.setVisibility(View.GONE);
                amountView.setText(MathUtils.formatIntegerPart(discount));
                amountDecimalView.setText(formatAmount(discount));
                discountSignView.setVisibility(View.VISIBLE);
            }
        }

        private void bindTip(TianJiangCouponEntity item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "33d4f3ff5d72e063e1fc18a4262c0d1a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "33d4f3ff5d72e063e1fc18a4262c0d1a");
                return;
            }
            ViewVisibilityUtil.setText(validityView, item.validityText);
            ViewVisibilityUtil.setText(priceLimitView, item.orderAmountLimitText);
        }

        private void bindButton(TianJiangCouponEntity item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "36274f603e9cb02d9641514954da98de", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "36274f603e9cb02d9641514954da98de");
                return;
            }
            ((GradientDrawable) useButton.getBackground()).setColor(backgroundColor);
            useButton.setTextColor(textColor);
            // The button is shown for every bound coupon, whatever its fields hold.
            ViewVisibilityUtil.show(new View[]{useButton});
        }

        private void bindMutex(TianJiangCouponEntity item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "a955a504d771f50e28fca2617d9a467b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "a955a504d771f50e28fca2617d9a467b");
                return;
            }
            // Null or empty mutex text hides the view; otherwise the view is shown with that text.
            if (TextUtils.isEmpty(item.activityMutexText)) {
                ViewVisibilityUtil.hide(mutexView);
            } else {
                ViewVisibilityUtil.show(new View[]{mutexView});
                mutexView.setText(item.activityMutexText);
            }
        }

        private void bindTrackOnItemClick(int position, TianJiangCouponEntity item) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, "006e45f1673aac1bb3715a0e3d5494d0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, "006e45f1673aac1bb3715a0e3d5494d0");
                return;
            }
            // Each bind sets a new listener in place of the old one, capturing this bind's
            // position and item, so a click reports the values from the most recent bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "15eaf355de1824055176c9fa865c6e75", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "15eaf355de1824055176c9fa865c6e75");
                        return;
                    }
                    // The callback is checked at click time, not bind time; with no callback set,
                    // the click does nothing.
                    if (callback != null) {
                        ((CouponClickCallback) callback).onCouponClick(position, item);
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped row's position and coupon entity as they were at its last bind.
     */
    public interface CouponClickCallback extends ListCallback {
        void onCouponClick(int position, TianJiangCouponEntity coupon);
    }

}
