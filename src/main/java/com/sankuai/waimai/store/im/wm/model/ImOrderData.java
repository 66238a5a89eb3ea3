package com.sankuai.waimai.store.im.wm.model;

import java.io.Serializable;

public class ImOrderData implements Serializable {
    public boolean isShowRemind;
    public ImOrderInfo orderInfo;
}
