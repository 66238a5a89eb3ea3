package com.sankuai.waimai.store.member.common.entity;

public class MemberCardVO {
    public long brandId;
    public String brandName;
    public String imageUrl;
    public String logoUrl;
    public int memberLevel;
    public String scheme;
    public int status;
}
