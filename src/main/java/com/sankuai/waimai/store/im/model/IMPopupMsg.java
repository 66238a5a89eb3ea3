package com.sankuai.waimai.store.im.model;

public class IMPopupMsg {
    public Object detail;
    public String leftButtonScheme;
    public String leftButtonTitle;
    public String rightButtonScheme;
    public String rightButtonTitle;
    public String title;
}
