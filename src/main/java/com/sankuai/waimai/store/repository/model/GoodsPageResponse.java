package com.sankuai.waimai.store.repository.model;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the store's main goods list (below the menu's floors).
 */
public class GoodsPageResponse implements Serializable {
    public int currentPage;
    public boolean hasMore;
    public String categoryName;
    public ArrayList<GoodsSpu> goodsList;
}
