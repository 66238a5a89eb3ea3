package com.sankuai.waimai.store.base.abtest;

public class ABTestManager {
}
