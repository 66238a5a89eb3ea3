package com.sankuai.waimai.store.goods.list.viewblocks.header.preferential.news;

public class NewPreferentialBlock {
}
