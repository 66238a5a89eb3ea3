package com.sankuai.waimai.store.share;

public abstract class ShareTemplate {
}
