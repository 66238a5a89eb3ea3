package com.sankuai.waimai.store.goods.list.viewholder;

public class PoiVerticalityViewHolder {
}
