package com.sankuai.waimai.bussiness.order.confirm.widget.wheel.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.widget.wheel.adapter.WheelAdapter;
import com.sankuai.waimai.bussiness.order.confirm.widget.wheel.listener.OnWheelItemSelectedListener;

/**
 * The diners-count picker of the tableware dialog: a column of the adapter's items, the current
 * one highlighted; a tap makes an item current and tells the listener. With setNeedShowFirstIcon
 * the first item (no tableware) shows the green-life icon.
 */
public class TableWareWheelView extends ScrollView {
    private final LinearLayout column;
    private OnWheelItemSelectedListener listener;
    private int currentItem;
    private boolean needShowFirstIcon;

    public TableWareWheelView(Context context) {
        this(context, null);
    }

    public TableWareWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    public void setAdapter(WheelAdapter adapter) {
        column.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, padding, 0, padding);
            item.setText(adapter.getItem(i));
            if (i == 0 && needShowFirstIcon) {
                item.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wm_order_confirm_tableware_icon_neat, 0, 0, 0);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setCurrentItem(index);
                    if (listener != null) {
                        listener.onItemSelected(index);
                    }
                }
            });
            column.addView(item);
        }
        setCurrentItem(currentItem);
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        for (int i = 0; i < column.getChildCount(); i++) {
            TextView item = (TextView) column.getChildAt(i);
            item.setTextColor(i == index ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            item.setSelected(i == index);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setNeedShowFirstIcon(boolean needShowFirstIcon) {
        this.needShowFirstIcon = needShowFirstIcon;
    }

    public void setOnItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }
}
