package com.sankuai.waimai.store.ui.common.cell.core;

public class CellUiConfig {
}
