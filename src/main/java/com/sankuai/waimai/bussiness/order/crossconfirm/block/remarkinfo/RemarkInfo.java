package com.sankuai.waimai.bussiness.order.crossconfirm.block.remarkinfo;

import com.sankuai.waimai.business.order.submit.model.FieldInfo;

/** The remark row of a checkout: the shop it belongs to and the remark field. */
public class RemarkInfo {
    public long poiId;
    public FieldInfo fieldInfo;
    public boolean edited;
}
