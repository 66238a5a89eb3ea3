/*
 * Holds the filter state of one list page in three arrays: filter bar items, filter tabs and
 * per-filter paging and cache info. The two setters write into the first two arrays by index, so
 * those arrays must be assigned before any setter is called. Each setter runs a PatchProxy check
 * first, as the other classes here do.
 */
package com.sankuai.waimai.business.page.common.second;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.citydelivery.block.poilist.model.CityDeliveryPoi;
import com.sankuai.waimai.business.page.common.model.FilterTab;
import com.sankuai.waimai.business.page.common.model.SearchKeywordAdPoi;
import com.sankuai.waimai.business.page.common.net.response.ChannelPoiListResponse;
import com.sankuai.waimai.platform.widget.filterbar.domain.repository.FilterBarItem;

import java.util.List;
import java.util.Map;

public final class FilterHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Never allocated in this class; a setter call throws NullPointerException while the array is
     * null.
     */
    public FilterBarItem[] filterBarItems;
    public FilterTab[] filterTabs;
    public FilterInfo[] filterInfos;

    /**
     * Per-filter list state: paging, loading flags, cache timing, sort order, the loaded POIs and
     * ads keyed by an Integer.
     */
    public static final class FilterInfo {
        public int pageNo;
        public int pageSize;
        public long updateTime;
        public String title;
        public boolean isRefreshing;
        public boolean isLoading;
        public boolean isCached;
        public int sortType;
        public long expireTime;
        public List<CityDeliveryPoi> poiList;
        public Map<Integer, SearchKeywordAdPoi> tabMap;
        public ChannelPoiListResponse.ShopMallShowInfo mallInfo;
    }

    public final void setFilterBarItem(int i, FilterBarItem item) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), item}, this, changeQuickRedirect, false, "5423b4e50aa5eb034d75a501ad5fe6f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), item}, this, changeQuickRedirect, false, "5423b4e50aa5eb034d75a501ad5fe6f1");
            return;
        }
        // i must lie within the array's length, or ArrayIndexOutOfBoundsException is thrown.
        this.filterBarItems[i] = item;
    }

    public final void setFilterTab(int i, FilterTab tab) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), tab}, this, changeQuickRedirect, false, "29ecb4c1b05c1f0c54611f08164e0de2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), tab}, this, changeQuickRedirect, false, "29ecb4c1b05c1f0c54611f08164e0de2");
            return;
        }
        // Same index rule as setFilterBarItem, applied to the tabs array.
        this.filterTabs[i] = tab;
    }
}
