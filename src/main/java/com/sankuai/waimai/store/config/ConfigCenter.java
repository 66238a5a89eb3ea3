package com.sankuai.waimai.store.config;

public interface ConfigCenter {
}
