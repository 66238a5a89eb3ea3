package com.sankuai.waimai.store.manager.share;

public class ShareHelper {
}
