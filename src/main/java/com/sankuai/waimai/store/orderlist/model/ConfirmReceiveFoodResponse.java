package com.sankuai.waimai.store.orderlist.model;

import java.io.Serializable;

public class ConfirmReceiveFoodResponse implements Serializable {

}
