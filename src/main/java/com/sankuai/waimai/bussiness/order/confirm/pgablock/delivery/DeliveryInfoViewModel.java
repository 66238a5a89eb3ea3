/*
 * Typed model holding a DeliveryInfo, which DeliveryInfoBlock.refreshView reads through getData().
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery;

public final class DeliveryInfoViewModel extends com.meituan.android.cube.pga.viewmodel.BlockViewModel<DeliveryInfo> {
}
