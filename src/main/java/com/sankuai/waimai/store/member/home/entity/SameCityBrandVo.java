package com.sankuai.waimai.store.member.home.entity;

public class SameCityBrandVo {
    public String brandIcon;
    public String brandId;
    public String brandName;
    public String scheme;
}
