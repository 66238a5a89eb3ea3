package com.sankuai.waimai.store.im.model;

import java.io.Serializable;

public class IMMedicineMessageData implements Serializable {
    public int count;
    public String name;
    public String packingSpec;
    public String picture;
}
