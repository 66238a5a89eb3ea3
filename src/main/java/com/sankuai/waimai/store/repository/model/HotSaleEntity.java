package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;
import java.util.List;

public class HotSaleEntity implements Serializable {
    public List<SugooProductEntity> productList;
}
