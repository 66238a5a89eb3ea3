package com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo;

import java.io.Serializable;

public class MemberBarInfo implements Serializable {
    public String scheme;
    public String tag;
    public String text;
    public int type;
}
