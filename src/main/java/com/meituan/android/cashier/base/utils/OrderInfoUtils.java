package com.meituan.android.cashier.base.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cashier.model.bean.OrderInfo;
import com.sankuai.meituan.flashbuy.R;

public final class OrderInfoUtils {

    private OrderInfoUtils() {
    }

    /** Fills the order details popup: its title and a line per detail. */
    public static void fillOrderInfo(Activity activity, View contentView, OrderInfo orderInfo) {
        if (orderInfo == null) {
            return;
        }
        ((TextView) contentView.findViewById(R.id.title_text_view)).setText(orderInfo.getTitle());
        LinearLayout lines = (LinearLayout) contentView.findViewById(R.id.order_info_lines);
        lines.removeAllViews();
        if (orderInfo.getItems() == null) {
            return;
        }
        for (OrderInfo.Item item : orderInfo.getItems()) {
            View line = LayoutInflater.from(activity).inflate(R.layout.cashier__order_info_item, lines, false);
            ((TextView) line.findViewById(R.id.order_info_name)).setText(item.getName());
            ((TextView) line.findViewById(R.id.order_info_value)).setText(item.getValue());
            lines.addView(line);
        }
    }
}
