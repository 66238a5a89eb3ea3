package com.sankuai.waimai.store.member.home.entity;

public class SameCityBrandVo {
    public String brandIcon;
    public long brandId;
    public String brandName;
    public String scheme;
}
