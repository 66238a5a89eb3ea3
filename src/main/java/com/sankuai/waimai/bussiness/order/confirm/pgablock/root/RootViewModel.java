package com.sankuai.waimai.bussiness.order.confirm.pgablock.root;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;

import org.json.JSONObject;

/**
 * 使用 JSON 动态拼装版本 Root 页面的 BlockViewModel
 */
public final class RootViewModel extends BlockViewModel<JSONObject> {
}
