package com.sankuai.waimai.store.goods.detail.components.desclist;

public class SGDetailDescData {

}
