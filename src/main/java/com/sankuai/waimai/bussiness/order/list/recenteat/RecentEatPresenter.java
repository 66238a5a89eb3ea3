package com.sankuai.waimai.bussiness.order.list.recenteat;

/**
 * 我经常吃展示presenter
 */
public interface RecentEatPresenter {
    // 拉取数据开始进行loading
    void loadRecentEat();

    // 曝光上报：
    // scrollY：总滑度
    // height：每个item的高度
    void reportExposure(int scrollY, int height);

    // 某个item的点击事件
    void onItemClick(int position);

    // 顶部的埋点，“更多”或者是“查看全部”
    void onMoreClick();

    //退出时调用
    void onExit();
}
