package com.sankuai.waimai.store.base.net.sg;

public abstract class SgConfigFactory {
}
