package com.sankuai.waimai.store.param;

public class PageParam {
}
