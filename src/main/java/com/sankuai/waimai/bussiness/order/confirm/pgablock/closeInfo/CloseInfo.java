/*
 * Holds the close-related part of the order confirm response, mapped by Gson from its JSON keys:
 * the store's close notification, a preview tip and a template type.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.closeInfo;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.order.submit.model.IconText;
import com.sankuai.waimai.business.order.submit.model.PoiCloseNotification;

public class CloseInfo {
    @SerializedName("poi_close_notification")
    public PoiCloseNotification closeNotification;
    @SerializedName("order_preview_tip")
    public IconText orderPreviewTip;
    @SerializedName("order_template_type")
    public int orderTemplateType;
}
