package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.viewholder;

import com.meituan.robust.ChangeQuickRedirect;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.business.restaurant.base.ui.GoodsItemViewHolder;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.GoodsSpuViewHelper;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.widget.recycler.BaseViewHolder;

/**
 * 商品的ViewHolder
 */
public final class GoodsViewHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public GoodsItemViewHolder goodsView;//商品列表中每一个商品的view
    private GoodsSpuViewHelper.GoodsActionListener actionHelper;//监听管理对象

    //接口 里面有onSpuAddClicked  onSpuImageClicked onSpuRemoveClicked等方法
    public GoodsActionListener listener;

    public GoodsPoiCategory category;//分类对象
    public GoodsSpu spu;//商品对象
    public int position;//商品在该类别中的索引
    public int spuPosition;//商品在列表中的索引
    public OrderManager orderManager;//订单的管理

    public GoodsViewHolder(LayoutInflater inflater, ViewGroup parent, GoodsActionListener listener) {
        super(inflater.inflate(R.layout.wm_restaurant_market_adapter_goods, parent, false));

        actionHelper = new GoodsSpuViewHelper.GoodsActionListener() {
            @Override
            public void onAddToCart(GoodsSpu spu, View view) {
                GoodsViewHolder.this.listener.onSpuImageClicked(category, spu, view, position, spuPosition);
            }

            @Override
            public void onGoodsClick(GoodsSpu spu) {
                GoodsViewHolder.this.listener.onSpuCountChanged(category, spu, position, spuPosition);
            }

            @Override
            public void onChooseSku(GoodsSpu spu) {
                GoodsViewHolder.this.listener.onSpuRemoveClicked(category, spu, position, spuPosition);
            }
        };

        context = parent.getContext();
        this.listener = listener;
        orderManager = this.listener.getOrderManager();

        goodsView = new GoodsItemViewHolder(context, this.itemView, actionHelper);//每个商品项的视图

    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (category != null && spu != null) {//如果商品类目还在，并且当前商品还在
            listener.onSpuAddClicked(category, spu, position);
        }
    }
    public interface GoodsActionListener {

        /**
         * Description: 添加商品
         *
         * @param poiCategory 商品所属category
         * @param spu          商品
         * @param position     该商品所在位置position
         */
        void onSpuAddClicked(@NonNull final GoodsPoiCategory poiCategory, @NonNull GoodsSpu spu, int position);

        /**
         * 商品长按事件
         *
         * @param spu 商品
         * @return boolean
         */
        boolean onSpuLongClicked(GoodsSpu spu);

        /**
         * Description: 从购物车移除spu点击事件
         *
         * @param poiCategory 商品所属category
         * @param spu          商品
         * @param position     该商品所在位置position
         */
        void onSpuRemoveClicked(GoodsPoiCategory poiCategory, GoodsSpu spu, int position, int spupostion);

        /**
         * Description: 修改了商品的数量
         *
         * @param poiCategory 商品所属category
         * @param spu          商品
         * @param position     该商品所在位置
         * @param spupostion   该商品所在可见item列表的位置
         */
        void onSpuCountChanged(GoodsPoiCategory poiCategory, GoodsSpu spu, int position, int spupostion);

        /**
         * 商品图片点击事件
         *
         * @param poiCategory 商品所属category
         * @param spu          商品
         * @param imageView    图片view
         * @param position     该商品所在位置
         * @param spupostion   该商品所在可见item列表的位置
         */
        void onSpuImageClicked(GoodsPoiCategory poiCategory, GoodsSpu spu, View imageView, int position, int spupostion);

        /**
         * Description: 已选中的商品在再次绑定时是否仍需高亮（延时触发其图片点击）
         *
         * @param spu 商品
         * @return boolean
         */
        boolean needHighlight(GoodsSpu spu);

        /**
         * Description: 获取orderManager
         *
         * @return OrderManager
         */
        OrderManager getOrderManager();
    }
}
