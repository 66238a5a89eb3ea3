package com.sankuai.waimai.store.mrn.shopcartbridge;

public class ShopCartBridgeVessel {
}
