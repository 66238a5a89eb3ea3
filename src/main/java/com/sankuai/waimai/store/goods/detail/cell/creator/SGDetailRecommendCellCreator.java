package com.sankuai.waimai.store.goods.detail.cell.creator;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.waimai.store.ui.common.cell.core.CellUiConfig;
import com.sankuai.waimai.store.ui.common.cell.core.SpuCell;
import com.sankuai.waimai.store.ui.common.cell.creator.BaseCellCreator;

/**
 * Makes the goods detail's similar-goods cells.
 */
public final class SGDetailRecommendCellCreator extends BaseCellCreator {

    public SGDetailRecommendCellCreator() {
        super(CellUiConfig.createDefault());
    }

    @NonNull
    @Override
    public SpuCell newCellView(Context context) {
        return new SGDetailRecommendCell(context);
    }
}
