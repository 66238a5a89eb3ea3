package com.sankuai.waimai.store.member.home.entity;

import java.io.Serializable;

public class MemberNearbyPoisVO implements Serializable {
    public MemberNearbyBrandVO brand;
    public MemberNearbyBasePoiVO poi;
}
