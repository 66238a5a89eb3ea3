/*
 * Holds the parsed card data and a flag saying whether it is complete enough to render.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.wmcard;

import com.sankuai.waimai.bussiness.order.confirm.model.OrderConfirmInfo;

public final class WmCardState extends com.meituan.android.cube.pga.viewmodel.BlockViewModel {
    public OrderConfirmInfo cardModel;
    public boolean isSelected;
}
