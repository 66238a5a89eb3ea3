package com.sankuai.waimai.store.im.wm.ordersimplelist;

public class SimpleListOrderAdapter {
}
