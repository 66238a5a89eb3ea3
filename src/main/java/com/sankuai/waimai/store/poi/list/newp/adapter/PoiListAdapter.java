package com.sankuai.waimai.store.poi.list.newp.adapter;

public class PoiListAdapter<T> {
}
