/*
 * Contract for fetching recent-eat data and reporting the outcome through a RecentEatCallback.
 */
package com.sankuai.waimai.bussiness.order.list.recenteat;

public interface RecentEatLoader {

    void fetchRecentEat(RecentEatCallback callback, String time);
}
