package com.sankuai.waimai.store.platform.domain.manager.order.record;

public class OrderActivityRecord {
}
