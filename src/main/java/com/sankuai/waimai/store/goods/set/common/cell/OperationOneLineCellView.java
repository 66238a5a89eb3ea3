// The product sets' one-line goods cell (no first-commit file is in this package):
// the store's goods cell across the whole row.
package com.sankuai.waimai.store.goods.set.common.cell;

import android.content.Context;

import com.sankuai.waimai.store.ui.common.cell.ui.view.SpuBaseCellView;

public class OperationOneLineCellView extends SpuBaseCellView {

    public OperationOneLineCellView(Context context) {
        super(context);
    }
}
