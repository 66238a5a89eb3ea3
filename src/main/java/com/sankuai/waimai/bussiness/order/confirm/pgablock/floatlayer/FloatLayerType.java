/*
 * Marker type extending BlockContext; it declares no members of its own.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.floatlayer;

public interface FloatLayerType extends com.meituan.android.cube.pga.type.BlockContext {
}
