package com.sankuai.waimai.store.repository.model;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import java.io.Serializable;
import java.util.ArrayList;

public class GoodsPageData implements Serializable {
    public String categoryName;
    public ArrayList<GoodsSpu> goodsList;
}
