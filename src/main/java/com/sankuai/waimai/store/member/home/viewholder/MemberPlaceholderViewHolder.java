/*
 * Wraps an item view without looking up any child views or adding behavior beyond the base holder.
 */
package com.sankuai.waimai.store.member.home.viewholder;

import android.view.View;

import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

public final class MemberPlaceholderViewHolder extends BaseRecyclerViewHolder {
    public MemberPlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
