package com.sankuai.waimai.store.member.home.entity;

import java.io.Serializable;

public class MemberNearbyBasePoiVO implements Serializable {
    public CharSequence distance;
    public long id;
    public long poiId;
    public String poiName;
    public String scheme;
}
