/*
 * Holds a coupon row's root view and its four text views, so code working with the row can reach
 * them directly.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header.widget;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

public final class CouponViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    public TextView couponNumView;
    public TextView descView;
    public TextView otherDescView;
    public View rootView;
    public TextView statusView;
}
