package com.sankuai.waimai.store.helper;

public class GoodsLabelHelper {
}
