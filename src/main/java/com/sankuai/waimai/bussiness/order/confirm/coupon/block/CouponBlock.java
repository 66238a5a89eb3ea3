package com.sankuai.waimai.bussiness.order.confirm.coupon.block;

import android.app.Dialog;

/**
 * A coupon block of the checkout that shows its coupons in a dialog, which CouponBlock$1 closes.
 * No first-commit file makes the block or says what its dialog holds.
 */
public class CouponBlock {
    public Dialog dialog;
}
