// The product and activity sets' goods cell (no first-commit file is in this
// package): the store's goods cell, one of a two-column grid.
package com.sankuai.waimai.store.goods.set.common.cell;

import android.content.Context;

import com.sankuai.waimai.store.ui.common.cell.ui.view.SpuBaseCellView;

public class OperationCellView extends SpuBaseCellView {

    public OperationCellView(Context context) {
        super(context);
    }
}
