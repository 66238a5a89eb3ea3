package com.sankuai.waimai.bussiness.order.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.waimai.platform.domain.core.location.AddressCategory;

import java.util.List;

/**
 * A row of buttons, one for each label an address can take (home, office ...). A tap tells the
 * listener; the owner then marks the button with select.
 */
public class ButtonAdapter extends RecyclerView.Adapter<ButtonAdapter.ViewHolder> {
    private final Context context;
    private final List<AddressCategory> categories;
    public OnFastFilterItemClickListener listener;
    public int selectedPosition = -1;

    public ButtonAdapter(Context context, List<AddressCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    /** Marks the button at the position as the chosen one. */
    public void select(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView button = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        return new ViewHolder(button);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TextView button = (TextView) holder.itemView;
        button.setText(categories.get(position).name);
        button.setSelected(position == selectedPosition);
        button.setTag(holder);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
