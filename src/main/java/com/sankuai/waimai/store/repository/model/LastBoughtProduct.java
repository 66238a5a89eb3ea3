package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;
import java.util.List;

public class LastBoughtProduct implements Serializable {
    public List<Object> boughtTimes;
    public String boughtTimesDesc;
    public CharSequence memberPrice;
    public String originPrice;
    public String picture;
    public long poiId;
    public String price;
    public String scheme;
    public long spuId;
}
