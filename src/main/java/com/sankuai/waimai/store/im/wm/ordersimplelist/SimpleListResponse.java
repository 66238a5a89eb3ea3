package com.sankuai.waimai.store.im.wm.ordersimplelist;

import com.sankuai.waimai.store.im.wm.model.ImOrderInfo;
import java.io.Serializable;
import java.util.List;

public class SimpleListResponse implements Serializable {
    public String message;
    public List<ImOrderInfo> orders;
}
