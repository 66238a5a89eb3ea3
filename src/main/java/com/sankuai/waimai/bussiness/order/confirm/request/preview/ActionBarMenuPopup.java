package com.sankuai.waimai.bussiness.order.confirm.request.preview;

import com.sankuai.waimai.bussiness.order.confirm.request.OrderRequest;

/**
 * The handlers of an order preview's answer (BaseOrderPreview and its kinds) under the name their
 * base class gives them.
 */
public final class ActionBarMenuPopup {

    private ActionBarMenuPopup() {
    }

    /** Reacts to a preview's answer; true when its code was this handler's. */
    public interface ActionBarMenuListener {
        boolean handleResponse(OrderRequest orderRequest);
    }
}
