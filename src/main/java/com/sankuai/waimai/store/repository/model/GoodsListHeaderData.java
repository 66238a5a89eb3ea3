package com.sankuai.waimai.store.repository.model;

import java.util.List;

public class GoodsListHeaderData {
    public List<Object> categories;
}
