package com.sankuai.waimai.business.page.home.filterbar;

/**
 * Told once the home's filter bar has reset its sort, slider and filter state (FilterBarPresenter's
 * resetListener).
 */
public interface CouponStatsReporter {
    void report();
}
