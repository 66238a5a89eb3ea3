package com.sankuai.waimai.store.ui.common.cell.ui.view;

public interface SpuRowView {
}
