/*
 * Holds the child views of one address row in a RecyclerView list. The constructor looks up each
 * child once by id, so an adapter can fill in the name, address, phone, tag, warning and selection
 * icon at bind time without searching the layout again.
 */
package com.meituan.android.legwork.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;

public final class AddressViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView addressView;
    public TextView phoneView;
    public ImageView selectIcon;
    public TextView warnView;
    public RelativeLayout addressLayout;
    public LinearLayout addressContainer;
    public TextView addressTagView;

    /**
     * Each cast assumes the inflated layout has a view of exactly that type under the id. An id
     * absent from the layout leaves its field null, because findViewById returns null when nothing
     * matches.
     */
    public AddressViewHolder(View view) {
        super(view);
        nameView = (TextView) view.findViewById(R.id.legwork_name);
        addressView = (TextView) view.findViewById(R.id.legwork_address);
        phoneView = (TextView) view.findViewById(R.id.legwork_phone);
        selectIcon = (ImageView) view.findViewById(R.id.iv_select);
        warnView = (TextView) view.findViewById(R.id.tv_warn);
        addressLayout = (RelativeLayout) view.findViewById(R.id.layout_address);
        addressContainer = (LinearLayout) view.findViewById(R.id.edit_address_container);
        addressTagView = (TextView) view.findViewById(R.id.legwork_address_tag);
    }
}
