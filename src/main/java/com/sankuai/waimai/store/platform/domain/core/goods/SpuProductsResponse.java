package com.sankuai.waimai.store.platform.domain.core.goods;

import com.sankuai.waimai.store.platform.shop.model.SGSortModel;
import java.io.Serializable;
import java.util.List;

public class SpuProductsResponse implements Serializable {
    public int currentPage;
    public boolean hasNextPage;
    public List<GoodsSpu> productSpuList;
    public List<SGSortModel> sortList;
    public List<Long> spuIds;
}
