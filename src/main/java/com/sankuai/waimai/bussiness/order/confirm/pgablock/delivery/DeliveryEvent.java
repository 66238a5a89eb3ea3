/*
 * Carries one delivery menu change, with its type and its selected and expanded flags, from a
 * view's listener to deliveryEventAction.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery;

public final class DeliveryEvent {
    public boolean expanded;
    public boolean selected;
    public int type;

    public DeliveryEvent(int type, boolean selected, boolean expanded) {
        this.type = type;
        this.selected = selected;
        this.expanded = expanded;
    }
}
