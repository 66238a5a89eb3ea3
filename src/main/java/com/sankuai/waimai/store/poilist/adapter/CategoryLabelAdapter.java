package com.sankuai.waimai.store.poilist.adapter;

public class CategoryLabelAdapter {
}
