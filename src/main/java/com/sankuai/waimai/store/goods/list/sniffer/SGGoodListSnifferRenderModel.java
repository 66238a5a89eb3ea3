package com.sankuai.waimai.store.goods.list.sniffer;

/**
 * What a goods list that showed nothing reports: its store, its category's tag and how it got
 * there.
 */
public final class SGGoodListSnifferRenderModel {
    public String poiId;
    public String tag;
    public String message;

    public SGGoodListSnifferRenderModel(String poiId, String tag, String message) {
        this.poiId = poiId;
        this.tag = tag;
        this.message = message;
    }

    public SGGoodListSnifferRenderModel(long poiId, String tag, String message) {
        this(String.valueOf(poiId), tag, message);
    }
}
