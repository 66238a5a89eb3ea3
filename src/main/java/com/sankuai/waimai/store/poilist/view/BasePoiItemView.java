package com.sankuai.waimai.store.poilist.view;

public class BasePoiItemView {
}
