package com.sankuai.waimai.bussiness.order.crossconfirm.block.paymentmode;

import com.meituan.android.cube.pga.type.BlockType;

/**
 * Marker type extending BlockType, declaring no members.
 */
public interface PaymentModeType extends BlockType {
}
