package com.sankuai.waimai.store.goods.detail.cell.creator;

public class SGDetailRecommendCellCreator {
}
