package com.sankuai.waimai.store.config;

public class DebugConfig {
}
