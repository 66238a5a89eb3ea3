package com.sankuai.waimai.store.platform.domain.manager.order;

public class OrderPlatformManager {
}
