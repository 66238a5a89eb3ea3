package com.sankuai.waimai.business.page.citydelivery.adapter.block;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.waimai.business.page.citydelivery.block.model.BlockItem;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping areas of the city-delivery header, one card each; a tap (or swiping on past the
 * last one, PageScrollListener) opens the shopping area list (PageUris.shoppingAreaList).
 */
public class BlockAdapter extends RecyclerView.Adapter<BlockAdapter.BlockHolder> {
    private final Context context;
    private final List<BlockItem> blocks = new ArrayList<>();

    public BlockAdapter(Context context) {
        this.context = context;
    }

    public void setBlocks(List<BlockItem> items) {
        blocks.clear();
        if (items != null) {
            blocks.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Opens the list of the shopping area with this id and kind. */
    public void openBlock(long id, int type) {
        Router.open(context, PageUris.shoppingAreaList + "?id=" + id + "&type=" + type);
    }

    @Override
    public BlockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int padding = DisplayUtils.dpToPx(context, 12f);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(DisplayUtils.dpToPx(context, 280f), ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BlockHolder(view);
    }

    @Override
    public void onBindViewHolder(BlockHolder holder, int position) {
        final BlockItem item = blocks.get(position);
        holder.name.setText(item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBlock(item.id, item.type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return blocks.size();
    }

    static class BlockHolder extends RecyclerView.ViewHolder {
        final TextView name;

        BlockHolder(TextView view) {
            super(view);
            name = view;
        }
    }
}
