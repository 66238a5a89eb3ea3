/*
 * Holds the option list that the view model writes and SupplyInfoView reads and binds.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.supplyinfo;

import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.CodeDesc;

import java.util.List;

/**
 * 缺货信息
 */
public final class SupplyInfoData {

    public List<CodeDesc> codeDescs;
}
