package com.sankuai.waimai.store.supermarket.message;

public class UnreadBadgeManager {
}
