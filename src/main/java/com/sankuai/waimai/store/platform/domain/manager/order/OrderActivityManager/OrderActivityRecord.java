package com.sankuai.waimai.store.platform.domain.manager.order.OrderActivityManager;

public class OrderActivityRecord {
}
