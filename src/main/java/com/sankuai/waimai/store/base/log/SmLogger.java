package com.sankuai.waimai.store.base.log;

public class SmLogger {
}
