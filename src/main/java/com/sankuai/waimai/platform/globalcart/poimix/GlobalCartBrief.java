package com.sankuai.waimai.platform.globalcart.poimix;

import com.sankuai.waimai.globalcart.model.CartShop;

/**
 * One shop's cart as this device keeps it (GlobalCartManager.getLocalCartData), in the form the
 * cart requests send.
 */
public class GlobalCartBrief extends CartShop {
}
