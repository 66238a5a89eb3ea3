package com.sankuai.waimai.store.shopping.cart.util;

public class CartTextUtil {
}
