package com.sankuai.waimai.store.goods.list.views.floor;

public interface GuessLikeFloorView {
}
