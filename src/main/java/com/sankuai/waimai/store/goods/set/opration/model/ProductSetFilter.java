/*
 * Mutable holder of query settings for a product set: ids and names, paging counters, sort order,
 * keyword, scene, store and a time window.
 */
package com.sankuai.waimai.store.goods.set.opration.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProductSetFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String activityId;
    public String categoryId;
    public String categoryName;
    public String filterCode;
    public String cateName;
    public long endTime;
    public String keyword;
    public String orderStatus;
    public int pageCount;
    public int pageNo;
    public int pageSize;
    public long productSetId;
    public String sceneCode;
    public String shopId;
    public int sortType;
    public long startTime;
    public int totalCount;
    /**
     * How the set's goods are laid out: 1 one a line, else two a line.
     */
    public int layoutType;

    public ProductSetFilter() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch takes construction it returns before the defaults below, leaving both times
        // at 0 and orderStatus null.
        if (PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // A bound of -1 marks that end of the time window as unset, so a fresh filter has no
        // window. orderStatus starts at "0" rather than null.
        this.startTime = -1L;
        this.endTime = -1L;
        this.orderStatus = "0";
    }
}
