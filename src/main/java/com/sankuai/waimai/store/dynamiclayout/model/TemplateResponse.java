package com.sankuai.waimai.store.dynamiclayout.model;

public class TemplateResponse {
    public long id;
    public String url;
}
