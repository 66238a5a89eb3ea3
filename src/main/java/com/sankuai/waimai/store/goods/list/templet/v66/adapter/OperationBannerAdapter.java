package com.sankuai.waimai.store.goods.list.templet.v66.adapter;

public class OperationBannerAdapter {
}
