package com.sankuai.waimai.store.goods.list.templet.newmarket;

public class NewMarketTemplet {
}
