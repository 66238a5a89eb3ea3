package com.sankuai.waimai.store.goods.set.opration.model;

import com.meituan.robust.ChangeQuickRedirect;
import java.io.Serializable;

public class ProductSetQuery implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
}
