package com.sankuai.waimai.bussiness.order.detail.childblock.abnormal;

/** Keys of what the order detail's delivery-abnormal block keeps in its preferences. */
public final class AbnormalSPKeys {
    /** The orders whose second-delivery choice the user has made (a string set of order ids). */
    public static final String second_delivery = "order_detail_second_delivery";

    private AbnormalSPKeys() {
    }
}
