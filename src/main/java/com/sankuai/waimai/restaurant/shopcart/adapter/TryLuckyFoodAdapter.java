package com.sankuai.waimai.restaurant.shopcart.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.widget.listview.adapter.BaseListAdapter;
import com.sankuai.waimai.restaurant.shopcart.config.PageConfig;

/**
 * “凑单”推荐商品列表：每行是商品名和价格，点一下加一份到购物车
 */
public final class TryLuckyFoodAdapter extends BaseListAdapter<GoodsSpu> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Activity activity;
    private final PageConfig pageConfig;
    private final OrderManager orderManager;

    public TryLuckyFoodAdapter(Activity activity, PageConfig pageConfig, OrderManager orderManager) {
        this.activity = activity;
        this.pageConfig = pageConfig;
        this.orderManager = orderManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.wm_shopcart_try_lucky_food_item, parent, false));
        final GoodsSpu spu = getItem(position);
        final GoodsSku sku = spu.getSkuList() == null || spu.getSkuList().isEmpty() ? null : spu.getSkuList().get(0);
        view.setText(sku == null ? spu.getName() : spu.getName() + "  ¥" + NumberUtils.formatPrice(sku.getPrice()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sku != null) {
                    OrderCartManager.getInstance().addFood(activity, orderManager.getPoiId(), spu, sku, null, null);
                }
            }
        });
        return view;
    }
}
