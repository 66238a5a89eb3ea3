package com.sankuai.waimai.platform.domain.core.goods;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a shop category's goods: the goods, the page it is and whether another follows.
 */
public class SpuProductsResponse implements Serializable {
    public List<GoodsSpu> productSpuList;
    public int currentPage;
    public boolean hasNextPage;
}
