/*
 * Holds the header row of a category in the dish list: title, tag image and description. Unlike
 * CategoryHeaderViewHolder, it takes no listener, so any click handling must be wired by whoever
 * binds it.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.viewholder;

import com.meituan.robust.ChangeQuickRedirect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.platform.widget.recycler.BaseViewHolder;

/**
 * 分类头部的ViewHolder
 */
public final class GoodsHeaderViewHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public View headerContent;
    /**
     * This is null until the binding code assigns it.
     */
    public GoodsPoiCategory category;//分类头部对象
    public TextView titleText;//分类名称
    public ImageView tagImage;
    public TextView descText;//分类的描述
    public GoodsHeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.wm_restaurant_dish_adapter_goods_header, parent, false));
        context = inflater.getContext();
        headerContent = this.itemView.findViewById(R.id.header_content);
        titleText = (TextView) this.itemView.findViewById(R.id.txt_stickyfoodList_adapter_food_tagName);
        tagImage = (ImageView) this.itemView.findViewById(R.id.image_stickyfoodList_adapter_food_tagName);
        descText = (TextView) this.itemView.findViewById(R.id.txt_stickyfoodList_adapter_food_desc);

        // The description starts out hidden for every new holder. Binding code that wants it shown
        // must set it visible again, and hide it once more for recycled rows.
        descText.setVisibility(View.GONE);
    }

}
