package com.sankuai.waimai.store.poi.list.model;

public class SpuListResponseCallback {

}
