package com.sankuai.waimai.store.platform.domain.core.goods;

public class SpuJoinInfo {
    public String joinText;
    public CharSequence schema;
}
