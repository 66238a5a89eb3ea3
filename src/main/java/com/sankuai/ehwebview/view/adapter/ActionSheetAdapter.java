package com.sankuai.ehwebview.view.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * The buttons of an action sheet, one label a row.
 */
public class ActionSheetAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String[] labels = new String[0];

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(parent.getResources().getDimensionPixelSize(R.dimen.eh_action_sheet_item_height));
        view.setTextColor(0xff333333);
        view.setText(labels[position]);
        return view;
    }
}
