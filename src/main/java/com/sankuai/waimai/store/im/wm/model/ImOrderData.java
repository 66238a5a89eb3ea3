package com.sankuai.waimai.store.im.wm.model;

public class ImOrderData {
    public boolean isShowRemind;
    public ImOrderInfo orderInfo;
}
