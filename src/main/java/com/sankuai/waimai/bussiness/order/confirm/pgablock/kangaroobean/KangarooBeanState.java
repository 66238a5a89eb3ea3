/*
 * Holds the kangaroo-bean data that the view model last received, plus an exposure flag that the
 * view model clears on data changes.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.kangaroobean;

import android.support.annotation.Nullable;

import com.sankuai.waimai.bussiness.order.confirm.model.KangarooBeanInfo;

public final class KangarooBeanState {

    public boolean exposed;

    @Nullable
    public KangarooBeanInfo data;
}
