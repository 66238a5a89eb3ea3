package com.sankuai.waimai.store.orderlist.model;

import java.io.Serializable;

public class OrderDeleteResponse implements Serializable {

}
