package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class GoodsListRequest implements Serializable {

    /**
     * One page of a store category's goods: the store, the category's tag and type, its sort and
     * filter.
     */
    public static class Params implements Serializable {
        public String poiId;
        public String tag;
        public String type;
        public int sortType;
        public String filterParams;
        public int pageIndex;
        public int pageSize;
    }
}
