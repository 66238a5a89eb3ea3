package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate;
import com.sankuai.waimai.business.search.common.util.SchemeJumper;
import com.sankuai.waimai.business.search.datatype.PaotuiEntrance;

import java.io.Serializable;
import java.util.List;

/**
 * A one-line row of the results, the errand-delivery entrance: its text, and a tap opens its link.
 */
public final class SimpleItemDelegate extends AdapterDelegate<Serializable> {

    public SimpleItemDelegate(Context context) {
        super(context);
    }

    @Override
    public boolean isForViewType(@NonNull Serializable item, @NonNull List<Serializable> items, int position) {
        return item instanceof PaotuiEntrance;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.wm_nox_search_simple_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull Serializable item, @NonNull RecyclerView.ViewHolder holder, int position) {
        final PaotuiEntrance entrance = (PaotuiEntrance) item;
        ((TextView) holder.itemView).setText(entrance.text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeJumper.open(v.getContext(), entrance.scheme, null);
            }
        });
    }
}
