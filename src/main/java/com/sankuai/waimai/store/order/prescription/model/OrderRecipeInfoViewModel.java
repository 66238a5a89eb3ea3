package com.sankuai.waimai.store.order.prescription.model;

/**
 * Holds an OrderRecipeInfo; adds nothing beyond BlockViewModel.
 */
public final class OrderRecipeInfoViewModel extends com.meituan.android.cube.pga.viewmodel.BlockViewModel<OrderRecipeInfo> {

}
