/*
 * Provides the style-a head of the recent-eat section. It reuses RecentEatBlock with the given
 * title and mod, and supplies only its own layout id and a RecentEatPoiAdapter built from the
 * response's RecentPoiList.
 */
package com.sankuai.waimai.bussiness.order.list.block;

import android.content.Context;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.OrderListResponse;
import com.sankuai.waimai.bussiness.order.list.adapter.RecentEatPoiAdapter;
import com.sankuai.waimai.bussiness.order.list.adapter.RecentEatPoiAdapterBase;

/**
 * 最近吃过头部的Block（样式a）
 */
public final class ReportRecentEatHeadBlock extends RecentEatBlock {
    public ReportRecentEatHeadBlock(Context context, String title, String mod) {
        super(context, title, mod);
    }

    @Override
    public final RecentEatPoiAdapterBase createAdapter(OrderListResponse.RecentEat recentEat) {
        return new RecentEatPoiAdapter(context, recentEat.RecentPoiList);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_list_head_a;
    }
}
