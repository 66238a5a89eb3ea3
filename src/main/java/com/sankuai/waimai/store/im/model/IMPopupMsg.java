package com.sankuai.waimai.store.im.model;

import java.io.Serializable;

public class IMPopupMsg implements Serializable {
    public String detail;
    public String leftButtonScheme;
    public String leftButtonTitle;
    public String rightButtonScheme;
    public String rightButtonTitle;
    public String title;
}
