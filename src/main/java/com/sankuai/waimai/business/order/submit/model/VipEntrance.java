package com.sankuai.waimai.business.order.submit.model;

import java.io.Serializable;

/** The member-card entrance of the checkout's cost block. */
public class VipEntrance implements Serializable {
}
