package com.sankuai.waimai.business.order.api.comment;

import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;

/** Opens the comment page of an order. */
public interface OrderCommentHelper {
    void gotoComment(Order order, BaseActivity activity);
}
