package com.sankuai.waimai.bussiness.order.base.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.ButtonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the order's "more" popup: one line with each button's title.
 */
public class ButtonClickAdapter2 extends BaseAdapter {
    private final Context context;
    private final List<ButtonItem> items = new ArrayList<>();

    public ButtonClickAdapter2(Context context, List<ButtonItem> items) {
        this.context = context;
        setData(items);
    }

    public void setData(List<ButtonItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ButtonItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelOffset(R.dimen.wm_order_list_adapter_order_more_item_height)));
        }
        row.setText(getItem(position).title);
        return row;
    }
}
