package com.sankuai.waimai.store.goods.set.opration.viewblock;

public class ProductSetAdapterBlock {
}
