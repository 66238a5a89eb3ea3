/*
 * Holds the header row of one goods category. It inflates the header layout and keeps the inner
 * content view and title text. It also keeps the listener that binding code calls on click, long
 * click, shown and bound. category starts null and is assigned by whoever binds the row.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.viewholder;

import com.meituan.robust.ChangeQuickRedirect;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.platform.widget.recycler.BaseViewHolder;

/**
 * 分类的标题项
 */
public final class CategoryHeaderViewHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    public View headerView;//头部的视图
    public TextView titleText;//头部的文本信息
    public GoodsPoiCategory category;//分类对象
    public CategoryHeaderListener listener;//分类头部的监听事件

    /**
     * Each callback takes a category marked NonNull, so callers must not invoke them before
     * category is assigned.
     */
    public interface CategoryHeaderListener {
        /**
         * Description: 分类头部点击
         *
         * @param poiCategory 分类对象
         */
        void onHeaderClick(@NonNull final GoodsPoiCategory poiCategory);

        /**
         * Description: 分类头部长按
         *
         * @param poiCategory 分类对象
         */
        void onHeaderLongClick(@NonNull final GoodsPoiCategory poiCategory);

        /**
         * Description: 分类头部展示（吸顶的分类头不回调）
         *
         * @param poiCategory 分类对象
         */
        void onCategoryShown(@NonNull final GoodsPoiCategory poiCategory);

        /**
         * Description: 分类头部绑定了数据（吸顶的分类头不回调）
         *
         * @param poiCategory 分类对象
         */
        void onCategoryBound(@NonNull final GoodsPoiCategory poiCategory);
    }

    public CategoryHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, CategoryHeaderListener listener) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        super(inflater.inflate(R.layout.wm_restaurant_market_adapter_goods_header, parent, false));
        this.listener = listener;
        context = inflater.getContext();
        // headerView is the inner content view, not the item root in itemView.
        headerView = this.itemView.findViewById(R.id.header_content);//加载每个分类头部项的view
        titleText = (TextView) this.itemView.findViewById(R.id.txt_stickyfoodList_adapter_food_tagName);
    }

}
