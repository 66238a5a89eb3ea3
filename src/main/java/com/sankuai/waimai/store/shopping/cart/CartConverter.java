package com.sankuai.waimai.store.shopping.cart;

public class CartConverter {
}
