package com.sankuai.waimai.store.im.wm.ordersimplelist;

/**
 * The shop's orders that the chat can send or remind (SimpleListResponse, as the order list
 * request names it).
 */
public class OrderSimpleListResponse extends SimpleListResponse {

}
