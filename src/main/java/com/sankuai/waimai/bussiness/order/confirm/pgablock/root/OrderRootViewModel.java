package com.sankuai.waimai.bussiness.order.confirm.pgablock.root;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;

/**
 * Declared raw, unlike RootViewModel's BlockViewModel<JSONObject>.
 */
public final class OrderRootViewModel extends BlockViewModel {
}
