package com.sankuai.waimai.store.member.home.entity;

public class MemberNearbyPoisVO {
    public MemberNearbyBrandVO brand;
    public MemberNearbyBasePoiVO poi;
}
