package com.sankuai.waimai.store.repository.model;

import java.util.List;

public class GetMenuResponse {
    public List<Object> menuInfoArrayList;
}
