package com.sankuai.waimai.bussiness.order.detail.network.response;

import java.io.Serializable;

/** The answer to a refund preview. */
public class GenerateRefundResponse implements Serializable {
}
