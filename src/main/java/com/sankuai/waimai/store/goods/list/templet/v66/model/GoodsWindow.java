/*
 * Carries one window query's result: its [start, end) range, the loaded spus in it and the indexes
 * still lacking data.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;

import java.util.List;

/**
 * 按范围查询分类商品的结果。
 */
public final class GoodsWindow {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 查询的 index 范围 [start, end)。
     */
    public int[] range = new int[2];
    /**
     * 范围内已加载的商品
     */
    public List<GoodsSpu> spus;
    /**
     * 当前范围中没有商品内容的 index 列表。
     */
    public List<Integer> emptyIndexes;

    /**
     * True when nothing in the range needs loading and at least one spu can be shown.
     */
    public final boolean hasSpusWithoutIndexes() {
        return CollectionUtils2.isEmpty(emptyIndexes) && CollectionUtils2.isNotEmpty(spus);
    }


    /**
     * A range whose loaded spus are all in status -99 also counts as empty, since those are
     * neither listed nor missing.
     */
    public final boolean isEmptyWindow() {
        return CollectionUtils2.isEmpty(emptyIndexes) && CollectionUtils2.isEmpty(spus);
    }
}
