/*
 * State that GoodsListView2 binds: the source id, which is -1 until set, the ExpInfo list with its
 * selected flag and tip, and the ordered foods later matched against the cart.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.goodslist;

import android.support.annotation.Nullable;

import com.sankuai.waimai.business.order.api.submit.model.ExpInfo;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

import java.util.List;

/**
 * 商品列表
 */
public final class GoodsListData {

    public long sourceId = -1L;

    public boolean enabled;

    @Nullable
    public List<ExpInfo> expInfos;

    public boolean selected;

    @Nullable
    public String tip;

    @Nullable
    public List<OrderedFood> orderedFoods;
}
