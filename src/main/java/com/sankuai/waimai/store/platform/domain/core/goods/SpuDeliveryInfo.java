package com.sankuai.waimai.store.platform.domain.core.goods;

import java.io.Serializable;

/**
 * How the goods is delivered, as its detail page shows it: a line of text with an optional icon.
 */
public class SpuDeliveryInfo implements Serializable {
    public String deliveryContent;
    public String deliveryIcon;
}
