package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

/**
 * Empty marker type, implemented by GoodsDetailCore.
 */
public interface GoodsDetailCoreType extends com.meituan.android.cube.pga.type.BlockType {
}
