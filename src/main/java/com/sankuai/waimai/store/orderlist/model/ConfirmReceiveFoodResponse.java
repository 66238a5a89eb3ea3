package com.sankuai.waimai.store.orderlist.model;

public class ConfirmReceiveFoodResponse {

}
