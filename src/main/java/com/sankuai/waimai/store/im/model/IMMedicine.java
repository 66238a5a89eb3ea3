package com.sankuai.waimai.store.im.model;

import java.io.Serializable;

public class IMMedicine implements Serializable {
    public String name;
    public int count;
    public String packingSpec;
    public String picture;
}
