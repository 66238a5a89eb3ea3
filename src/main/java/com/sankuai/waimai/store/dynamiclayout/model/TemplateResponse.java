package com.sankuai.waimai.store.dynamiclayout.model;

import java.io.Serializable;

public class TemplateResponse implements Serializable {
    public long id;
    public String url;
}
