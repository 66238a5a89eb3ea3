package com.sankuai.waimai.store.order;

public class OrderManager {
}
