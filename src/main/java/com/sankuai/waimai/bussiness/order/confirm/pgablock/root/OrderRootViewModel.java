package com.sankuai.waimai.bussiness.order.confirm.pgablock.root;

import com.meituan.android.cube.pga.viewmodel.ViewModel;

/**
 * Declared raw, unlike RootViewModel's ViewModel<JSONObject>.
 */
public final class OrderRootViewModel extends ViewModel {
}
