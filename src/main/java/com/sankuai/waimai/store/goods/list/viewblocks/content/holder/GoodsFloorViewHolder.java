package com.sankuai.waimai.store.goods.list.viewblocks.content.holder;

public class GoodsFloorViewHolder {
}
