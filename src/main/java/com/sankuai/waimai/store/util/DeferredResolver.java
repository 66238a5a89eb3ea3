package com.sankuai.waimai.store.util;

public interface DeferredResolver {
}
