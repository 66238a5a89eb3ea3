package com.sankuai.waimai.store.goods.list.views.cell.view;

public class SpuFlowerCellView {
}
