package com.sankuai.waimai.store.platform.domain.core.tip;

public class SCShareTip {
    public String shareScheme;
}
