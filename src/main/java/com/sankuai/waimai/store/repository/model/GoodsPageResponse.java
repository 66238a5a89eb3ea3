package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class GoodsPageResponse implements Serializable {
    public int currentPage;
    public boolean hasMore;
}
