/*
 * Acts as a fallback delegate that accepts any item and shows an inflated container with nothing
 * bound into it. isForViewType returns true unconditionally. onBindViewHolder is empty, so the row
 * shows only what the layout itself contains.
 */
package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.search.adapterdelegates.AdapterDelegate;

import java.util.List;

public final class DefaultContainerDelegate extends AdapterDelegate<Object> {
    /**
     * Has no fields, since nothing in the container is ever filled in.
     */
    public static final class DefaultContainerHolder extends RecyclerView.ViewHolder {
        public DefaultContainerHolder(View itemView) {
            super(itemView);
        }
    }

    public DefaultContainerDelegate(Context context) {
        super(context);
    }

    @Override
    public boolean isForViewType(@NonNull Object item, @NonNull List<Object> items, int position) {
        // Matches every item, including ones other delegates would also match.
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        View container = inflater.inflate(R.layout.wm_nox_search_default_view_type_container, parent, false);
        return new DefaultContainerHolder(container);
    }

    @Override
    public void onBindViewHolder(Object item, @NonNull RecyclerView.ViewHolder holder, @NonNull int position) {
    }
}
