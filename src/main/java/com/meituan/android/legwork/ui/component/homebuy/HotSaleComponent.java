/*
 * Cell contract for a hot-sale list: callers supply the campaigns to show and a listener told the
 * clicked position.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import com.meituan.android.legwork.bean.homebuy.BmCampaign;
import com.meituan.android.legwork.ui.abbase.Cell;

import java.util.List;

public interface HotSaleComponent extends Cell {

    void setOnHotSaleClick(ComponentHotSale.OnHotSaleClickListener listener);

    void setHotSaleList(List<BmCampaign> campaigns);
}
