package com.sankuai.waimai.store.knb;

public class ShopcartIncreaseFoodHandler {
}
