package com.sankuai.waimai.store.ui.common.cell.ui.view;

public class SpuBaseCellView {
}
