package com.sankuai.waimai.store.controller;

public class CartCountHelper {
}
