/*
 * Empty view model: BlockContainerBlock creates it, and it carries no data.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.blockcontainer;

public final class BlockContainerViewModel extends com.meituan.android.cube.pga.viewmodel.BlockViewModel {
}
