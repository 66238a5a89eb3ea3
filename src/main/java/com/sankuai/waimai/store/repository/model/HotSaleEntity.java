package com.sankuai.waimai.store.repository.model;

import java.util.List;

public class HotSaleEntity {
    public List<SugooProductEntity> productList;
}
