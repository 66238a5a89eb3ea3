package com.sankuai.waimai.store.goods.list.views.cell.view;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.waimai.store.ui.common.cell.ui.view.SpuBaseCellView;

/**
 * The big goods cell of the store's "you may like" rows: the store's goods cell, laid out by its
 * creator's config (SpuRestaurantBigCellCreator: not the default style).
 */
public class SpuRestaurantBigCellView extends SpuBaseCellView {

    public SpuRestaurantBigCellView(@NonNull Context context) {
        super(context);
    }
}
