package com.sankuai.waimai.store.widget.filterbar.view.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.store.widget.filterbar.domain.model.FilterBarModel;

import java.util.List;

/**
 * The sort dialog's options, one line each; the option at selectedIndex is drawn bold.
 */
public final class SortOptionAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;
    private final List<FilterBarModel.FilterItem> items;
    public int selectedIndex;

    public SortOptionAdapter(Context context, List<FilterBarModel.FilterItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public FilterBarModel.FilterItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = DensityUtil.dp2px(context, 12.0f);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(getItem(position).label);
        boolean selected = position == selectedIndex;
        textView.setSelected(selected);
        textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return textView;
    }
}
