package com.sankuai.waimai.store.order.prescription.model;

/**
 * Holds an OrderRecipeInfo; adds nothing beyond BaseViewModel.
 */
public final class OrderRecipeInfoViewModel extends com.meituan.android.cube.pga.viewmodel.BaseViewModel<OrderRecipeInfo> {

}
