/*
 * One display row with its payload, its index within its group, and its row type; type 0 is the
 * default.
 */
package com.sankuai.waimai.store.delivery.model;

public final class CouponListItem<T> {
    public T data;
    public int position;
    public int viewType = 0;
}
