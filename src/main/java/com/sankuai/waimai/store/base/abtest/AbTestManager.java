package com.sankuai.waimai.store.base.abtest;

public class AbTestManager {
}
