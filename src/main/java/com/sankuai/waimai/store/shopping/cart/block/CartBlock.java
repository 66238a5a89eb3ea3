package com.sankuai.waimai.store.shopping.cart.block;

public abstract class CartBlock {
}
