package com.sankuai.waimai.bussiness.order.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.waimai.bussiness.order.base.callback.TimeSelectCallback;
import com.sankuai.waimai.bussiness.order.base.model.OrderDetailInfo;

import java.util.List;

/**
 * The arrival-time list of the checkout: each day's title, then its times; a tap picks the time,
 * tells the callback and closes the list. The time sent before (selected, its type) is marked.
 */
public final class DeliveryTimeDialogUtils {

    private DeliveryTimeDialogUtils() {
    }

    public static Dialog show(Activity activity, List<OrderDetailInfo> days, int selected, boolean hasSelection, final TimeSelectCallback callback, boolean cancelable) {
        final Dialog dialog = new Dialog(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < days.size(); i++) {
            final int position = i;
            final OrderDetailInfo day = days.get(i);
            TextView title = new TextView(activity);
            title.setText(day.title);
            title.setTextColor(Color.parseColor("#999999"));
            column.addView(title);
            for (int j = 0; day.items != null && j < day.items.size(); j++) {
                final int subPosition = j;
                final OrderDetailInfo.OrderDetailItem time = day.items.get(j);
                TextView item = new TextView(activity);
                item.setText(time.content);
                item.setPadding(0, padding / 2, 0, padding / 2);
                boolean marked = hasSelection && time.type == selected;
                item.setSelected(marked);
                item.setTextColor(Color.parseColor(marked ? "#FF8000" : "#333333"));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        callback.onTimeSelected(position, subPosition, day, time);
                    }
                });
                column.addView(item);
            }
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        dialog.setContentView(scroll);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
