/*
 * Event-bus subscriber contract with a single boolean query on whether the operation dialog is
 * showing.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.operatebtn;

import com.sankuai.waimai.modular.eventbus.event.EventSubscriber;

public interface AvailabilityEvent extends EventSubscriber {
    boolean isOperationDialogShowing();
}
