package com.sankuai.waimai.store.goods.set.common.cell;

public class OperationOneLineCellView {
}
