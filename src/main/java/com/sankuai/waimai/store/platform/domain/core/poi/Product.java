package com.sankuai.waimai.store.platform.domain.core.poi;

import java.io.Serializable;

public class Product implements Serializable {
    public String picture;
    public int productType;
    public String scheme;
    public long skuId;
    public long spuId;
}
