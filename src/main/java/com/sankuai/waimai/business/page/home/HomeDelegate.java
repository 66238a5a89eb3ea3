package com.sankuai.waimai.business.page.home;

import com.sankuai.waimai.business.page.home.net.bean.PoiListInParam;

/**
 * The home page's side of its shop list: the filter the list is asked with (what the filter bar,
 * FilterBarPresenter, or the page's link chose). Each first page of the list goes out with it.
 */
public class HomeDelegate {
    public final PoiListInParam filterParams = new PoiListInParam();
}
