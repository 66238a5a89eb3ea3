package com.sankuai.xm.imui.common.panel.plugin.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.xm.imui.common.panel.plugin.view.holder.OptionItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the option area, one title each; a tab's view type is its index.
 */
public class BaseOptionAdapter extends RecyclerView.Adapter<OptionItemHolder> {
    public final List<CharSequence> titles = new ArrayList<>();

    @Override
    public OptionItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionItemHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(OptionItemHolder holder, int position) {
        ((TextView) holder.itemView).setText(titles.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
