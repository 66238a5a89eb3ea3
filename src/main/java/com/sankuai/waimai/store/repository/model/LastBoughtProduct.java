package com.sankuai.waimai.store.repository.model;

import com.sankuai.waimai.store.platform.domain.core.order.ShopCartPrice;
import java.io.Serializable;
import java.util.List;

public class LastBoughtProduct implements Serializable {
    public List<Object> boughtTimes;
    public String boughtTimesDesc;
    public CharSequence memberPrice;
    public String originPrice;
    public CharSequence picture;
    public long poiId;
    public ShopCartPrice price;
    public String scheme;
    public long spuId;
}
