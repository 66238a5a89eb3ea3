package com.sankuai.waimai.store.member.home.entity;

import java.io.Serializable;

public class SameCityBrandVo implements Serializable {
    public String brandIcon;
    public String brandId;
    public String brandName;
    public String scheme;
}
