package com.meituan.sankuai.store.mine.model;

/**
 * 功能入口上的气泡提示（服务端 "bubble" 字段）
 */
public final class Bubble {
}
