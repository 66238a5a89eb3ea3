/*
 * Factory contract: each call returns a SpuCell built for the given Context.
 */
package com.sankuai.waimai.store.ui.common.cell.creator;

import android.content.Context;

import com.sankuai.waimai.store.ui.common.cell.core.SpuCell;

/**
 * 用来创建 cell view
 */
public interface CellCreator {

    SpuCell createCell(Context context);
}
