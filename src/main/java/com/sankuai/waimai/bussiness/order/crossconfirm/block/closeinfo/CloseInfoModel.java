package com.sankuai.waimai.bussiness.order.crossconfirm.block.closeinfo;

import com.sankuai.waimai.business.order.submit.model.IconText;
import com.sankuai.waimai.business.order.submit.model.PoiCloseNotification;

/** What the shop-closing row shows: its tip and the countdown to closing. */
public class CloseInfoModel {
    public int templateType;
    public IconText previewTip;
    public PoiCloseNotification closeNotification;
}
