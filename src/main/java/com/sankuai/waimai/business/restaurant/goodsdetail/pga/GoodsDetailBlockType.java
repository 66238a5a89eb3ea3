/*
 * Empty subtype of BlockType that GoodsDetailCore implements; declares no members.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

public interface GoodsDetailBlockType extends com.meituan.android.cube.pga.type.BlockType {
}
