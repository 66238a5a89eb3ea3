package com.sankuai.waimai.store.goods.list.templet.v66.model;

public class SmoothCategoryModel {

}
