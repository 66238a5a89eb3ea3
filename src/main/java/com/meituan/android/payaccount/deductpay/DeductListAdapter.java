package com.meituan.android.payaccount.deductpay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.android.payaccount.deductpay.bean.DeductItemInfo;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the auto-deduct list: one per agreement, or one that says there is none.
 */
public class DeductListAdapter extends BaseAdapter {
    public enum ViewType {
        EMPTY, ITEM
    }

    private final Context context;
    private final List<DeductItemInfo> items = new ArrayList<>();

    public DeductListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<DeductItemInfo> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.isEmpty() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return (items.isEmpty() ? ViewType.EMPTY : ViewType.ITEM).ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == ViewType.EMPTY.ordinal()) {
            View empty = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.payaccount_deduct_list_empty, parent, false);
            return empty;
        }
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.payaccount_deduct_list_item, parent, false);
        DeductItemInfo item = items.get(position);
        ((TextView) row.findViewById(R.id.deduct_item_name)).setText(item.getDeductName());
        ((TextView) row.findViewById(R.id.deduct_item_desc)).setText(item.getDeductDesc());
        return row;
    }
}
