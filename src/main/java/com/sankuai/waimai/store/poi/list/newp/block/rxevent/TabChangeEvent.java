package com.sankuai.waimai.store.poi.list.newp.block.rxevent;

public class TabChangeEvent {
}
