package com.sankuai.waimai.store.shopping.cart.adapter;

public class CartAdapter {
}
