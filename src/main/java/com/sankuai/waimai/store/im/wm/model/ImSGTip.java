package com.sankuai.waimai.store.im.wm.model;

import java.io.Serializable;

public class ImSGTip implements Serializable {
    public String tipContent;
    public int tipType;
    public String type;
}
