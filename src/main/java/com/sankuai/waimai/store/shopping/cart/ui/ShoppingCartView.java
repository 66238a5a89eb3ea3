package com.sankuai.waimai.store.shopping.cart.ui;

public class ShoppingCartView {
}
