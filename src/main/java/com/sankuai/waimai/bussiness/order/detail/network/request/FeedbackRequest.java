package com.sankuai.waimai.bussiness.order.detail.network.request;

import com.sankuai.waimai.platform.modular.network.model.BaseRequest;

/** Asks how many customer-service replies the user has not read. */
public final class FeedbackRequest extends BaseRequest {
}
