package com.sankuai.waimai.platform.widget.filterbar.view.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterDomain.FilterGroup;
import com.sankuai.waimai.platform.widget.filterbar.domain.model.SliderValue;

import java.util.ArrayList;
import java.util.Map;

/**
 * The slider group of the home's filter panel: one row a slider item, its title and a slider from
 * 0 up to the item's top value (its SliderValue's max, 100 when it has none). Moving a slider tells
 * the panel the item's range (0 to the value) and whether it is on (above 0).
 */
public final class SliderListAdapter extends BaseAdapter {
    private static final int DEFAULT_MAX = 100;
    private final Context context;
    private final ArrayList<FilterGroup.FilterItem> items = new ArrayList<>();
    private final PoiFilterActivityDialogFragmentHome.SliderChangeListener listener;
    private final Map<String, SliderValue> values;

    public SliderListAdapter(Context context, FilterGroup group, PoiFilterActivityDialogFragmentHome.SliderChangeListener listener, Map<String, SliderValue> values) {
        this.context = context;
        if (group != null && group.items != null) {
            items.addAll(group.items);
        }
        this.listener = listener;
        this.values = values;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FilterGroup.FilterItem item = items.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(item.title);
        row.addView(title);
        SeekBar slider = new SeekBar(context);
        SliderValue value = values == null ? null : values.get(item.key);
        slider.setMax(value != null && value.max > 0 ? value.max : DEFAULT_MAX);
        slider.setProgress(value != null && value.isSelected() ? value.max : 0);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && listener != null) {
                    listener.onSliderChanged(item.key, 0, progress, progress > 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        row.addView(slider);
        return row;
    }
}
