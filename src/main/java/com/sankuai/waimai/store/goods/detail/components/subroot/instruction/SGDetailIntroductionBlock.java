package com.sankuai.waimai.store.goods.detail.components.subroot.instruction;

public class SGDetailIntroductionBlock {
}
