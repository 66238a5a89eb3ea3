package com.sankuai.waimai.globalcart.response;

/**
 * The answer of v6/globalcart/nondelivery.
 */
public class NonDeliveryResponse extends NonDeliveryPage {
}
