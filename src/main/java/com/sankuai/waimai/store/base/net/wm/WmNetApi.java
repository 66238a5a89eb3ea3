package com.sankuai.waimai.store.base.net.wm;

public class WmNetApi {
}
