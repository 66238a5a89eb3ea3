/*
 * Marker type with no members that extends the cube BlockType interface.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.paymentmode;

import com.meituan.android.cube.pga.type.BlockType;

public interface PaymentModeType extends BlockType {
}
