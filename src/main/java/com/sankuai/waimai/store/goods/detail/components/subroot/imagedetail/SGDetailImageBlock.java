package com.sankuai.waimai.store.goods.detail.components.subroot.imagedetail;

public class SGDetailImageBlock {
}
