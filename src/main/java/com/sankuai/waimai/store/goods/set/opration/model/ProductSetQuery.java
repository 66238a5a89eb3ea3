package com.sankuai.waimai.store.goods.set.opration.model;

import com.meituan.robust.ChangeQuickRedirect;

public class ProductSetQuery {
    public static ChangeQuickRedirect changeQuickRedirect;
}
