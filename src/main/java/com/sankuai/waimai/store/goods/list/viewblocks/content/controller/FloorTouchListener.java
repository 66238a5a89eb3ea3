package com.sankuai.waimai.store.goods.list.viewblocks.content.controller;

public class FloorTouchListener {
}
