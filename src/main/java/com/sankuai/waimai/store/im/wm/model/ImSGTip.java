package com.sankuai.waimai.store.im.wm.model;

public class ImSGTip {
    public String tipContent;
    public int tipType;
    public String type;
}
