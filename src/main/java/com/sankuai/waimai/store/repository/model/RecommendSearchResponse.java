package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;
import java.util.List;

public class RecommendSearchResponse implements Serializable {
    public List<String> searchKeywordList;
}
