/*
 * Holds two goods and a tag in public, mutable fields, exactly as passed in, so one row can show a
 * pair.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit;

import com.meituan.robust.ChangeQuickRedirect;

import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

/**
 * 一组两个商品
 */
public final class SpuPair {
    public static ChangeQuickRedirect patchRedirect;

    public String tag;

    public GoodsSpu firstSpu;
    public GoodsSpu secondSpu;

    public SpuPair(String tag, GoodsSpu first, GoodsSpu second) {
        this.tag = tag;
        this.firstSpu = first;
        this.secondSpu = second;
    }
}
