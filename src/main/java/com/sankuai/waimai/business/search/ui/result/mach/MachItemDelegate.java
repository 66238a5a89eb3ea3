package com.sankuai.waimai.business.search.ui.result.mach;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate;
import com.sankuai.waimai.business.search.datatype.CommonMachData;

import java.util.List;

/**
 * Shows a result row that a module's Mach template rendered, in a frame of the list's width.
 */
public final class MachItemDelegate extends AdapterDelegate {

    public MachItemDelegate(Context context) {
        super(context);
    }

    @Override
    public final boolean isForViewType(@NonNull Object obj, @NonNull List list, int i) {
        return obj instanceof CommonMachData;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        FrameLayout frame = new FrameLayout(this.context);
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(frame) {
        };
    }

    @Override
    public final void onBindViewHolder(@NonNull Object obj, @NonNull RecyclerView.ViewHolder holder, @NonNull int i) {
    }
}
