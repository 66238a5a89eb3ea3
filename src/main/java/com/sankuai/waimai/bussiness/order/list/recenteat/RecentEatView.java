/*
 * Display side driven by RecentEatPresenterImpl: a successful load calls setHasData, list, header,
 * then notifyDataChanged, and a failure calls showError.
 */
package com.sankuai.waimai.bussiness.order.list.recenteat;

import com.sankuai.waimai.business.order.api.model.OrderListResponse;

/**
 * 我经常吃视图
 */
public interface RecentEatView {
    void showError(String str);
    void setHasData(boolean hasData);
    void showRecentEatHeader(OrderListResponse.RecentEat recentEat);
    void showRecentEatList(OrderListResponse.RecentEat recentEat);
    void notifyDataChanged();
}
