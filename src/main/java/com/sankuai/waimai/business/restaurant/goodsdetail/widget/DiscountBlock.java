package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

/**
 * The goods' discount row of the detail page (its promotion text, such as a discount on a second
 * unit); hidden when the goods has none.
 */
public final class DiscountBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Activity activity;
    private final View container;
    private final OrderManager orderManager;
    private final TextView discountText;

    public DiscountBlock(Activity activity, View container, OrderManager orderManager) {
        this.activity = activity;
        this.container = container;
        this.orderManager = orderManager;
        this.discountText = container != null ? (TextView) container.findViewById(R.id.txt_discount) : null;
    }

    public final void bindSpu(GoodsSpu spu) {
        if (container == null) {
            return;
        }
        String text = spu != null ? spu.getPromotionInfo() : null;
        if (TextUtils.isEmpty(text) || discountText == null) {
            container.setVisibility(View.GONE);
            return;
        }
        discountText.setText(text);
        container.setVisibility(View.VISIBLE);
    }
}
