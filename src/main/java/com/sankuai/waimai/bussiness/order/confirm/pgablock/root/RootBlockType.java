/*
 * Declares an empty marker interface extending the pga BlockType.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.root;

public interface RootBlockType extends com.meituan.android.cube.pga.type.BlockType {
}
