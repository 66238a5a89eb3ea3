package com.sankuai.waimai.bussiness.order.crossconfirm.block.purchaserinfo;

import com.sankuai.waimai.business.order.submit.model.FieldInfo;

/** The purchaser fields of a flower or cake order: the phone and the card text. */
public class PurchaserInfoModel {
    public long poiId;
    public int templateType;
    public FieldInfo phoneField;
    public FieldInfo flowerCakeField;
    public boolean edited;
}
