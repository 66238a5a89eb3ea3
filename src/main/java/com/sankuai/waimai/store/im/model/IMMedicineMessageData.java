package com.sankuai.waimai.store.im.model;

public class IMMedicineMessageData {
    public int count;
    public String name;
    public Object packingSpec;
    public CharSequence picture;
}
