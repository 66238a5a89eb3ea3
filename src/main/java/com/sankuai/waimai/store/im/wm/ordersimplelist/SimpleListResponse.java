package com.sankuai.waimai.store.im.wm.ordersimplelist;

import com.sankuai.waimai.store.im.wm.model.ImOrderInfo;
import java.util.List;

public class SimpleListResponse {
    public Object message;
    public List<ImOrderInfo> orders;
}
