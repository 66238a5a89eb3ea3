package com.sankuai.waimai.store.repository.model;

public class GoodsPageResponse {
    public int currentPage;
    public boolean hasMore;
}
