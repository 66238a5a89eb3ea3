package com.sankuai.waimai.store.config;

public class HornQueryParams {
}
