/*
 * Holder pairing an SPU with its vertical channel data and an int flags value.
 */
package com.sankuai.waimai.store.repository.model;

/**
 * DescriptionSPU和垂直频道类目信息
 */
public final class SpuVerticalityHolder {
    public SpuInfo spu;
    public PoiVerticality verticality;
    public int flags;
}
