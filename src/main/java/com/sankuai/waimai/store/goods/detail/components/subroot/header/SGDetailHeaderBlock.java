package com.sankuai.waimai.store.goods.detail.components.subroot.header;

public class SGDetailHeaderBlock {
}
