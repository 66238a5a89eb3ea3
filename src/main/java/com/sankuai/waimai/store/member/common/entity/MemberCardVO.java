package com.sankuai.waimai.store.member.common.entity;

import java.io.Serializable;

public class MemberCardVO implements Serializable {
    public long brandId;
    public String brandName;
    public String imageUrl;
    public String logoUrl;
    public String memberLevel;
    public String scheme;
    public int status;
}
