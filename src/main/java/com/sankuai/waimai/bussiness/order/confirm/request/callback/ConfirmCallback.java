package com.sankuai.waimai.bussiness.order.confirm.request.callback;

import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;

/**
 * What an order preview was started with, handed to the handler of its answer: which cart
 * (requestId), where from, the order token, and the flags that the checkout keeps.
 */
public class ConfirmCallback {
    public long requestId;
    public boolean enabled;
    public int type;
    public String source;
    public String orderToken;
    public OrderSourceHolder.OrderSourceType userService;
    public int count;
    public String note;
}
