package com.sankuai.waimai.store.im.wm.ordersimplelist;

import java.io.Serializable;

public class OrderSimpleListResponse implements Serializable {

}
