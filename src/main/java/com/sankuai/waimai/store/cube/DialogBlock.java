package com.sankuai.waimai.store.cube;

public abstract class DialogBlock {
}
