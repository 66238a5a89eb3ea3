package com.sankuai.waimai.store.member.home.entity;

public class MemberNearbyBasePoiVO {
    public CharSequence distance;
    public long id;
    public long poiId;
    public String poiName;
    public String scheme;
}
