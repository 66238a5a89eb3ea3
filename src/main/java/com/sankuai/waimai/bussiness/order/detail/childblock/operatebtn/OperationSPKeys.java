package com.sankuai.waimai.bussiness.order.detail.childblock.operatebtn;

/** Keys of what the order detail's status card keeps in its preferences. */
public final class OperationSPKeys {
    /** When the user last opened the notification settings from the card's notice (ms). */
    public static final String NOTIFICATION_SWITCH = "order_detail_notification_switch";

    private OperationSPKeys() {
    }
}
