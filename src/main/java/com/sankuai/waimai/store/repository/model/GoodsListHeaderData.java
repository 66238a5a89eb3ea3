package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;
import java.util.List;

public class GoodsListHeaderData implements Serializable {
    public List<RestMenuResponse.MenuItem2> categories;
}
