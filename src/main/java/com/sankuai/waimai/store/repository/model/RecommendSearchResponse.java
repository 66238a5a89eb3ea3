package com.sankuai.waimai.store.repository.model;

import java.util.List;

public class RecommendSearchResponse {
    public List<Object> searchKeywordList;
}
