package com.sankuai.waimai.store.goods.list.templet.v66;

public class GoodsContentTemplet {
}
