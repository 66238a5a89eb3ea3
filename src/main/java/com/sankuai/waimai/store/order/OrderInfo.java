package com.sankuai.waimai.store.order;

import com.sankuai.waimai.store.platform.domain.core.activities.StoreActivityInfo;
import com.sankuai.waimai.platform.domain.core.poi.Product;
import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {
    public StoreActivityInfo activityInfo;
    public Object address;
    public Object couponInfo;
    public Object extraInfo;
    public int payType;
    public long poiId;
    public List<Product> productList;
    public Object remark;
    public int source;
}
