package com.sankuai.waimai.store.member.home.entity;

import com.sankuai.waimai.store.member.common.entity.MemberRight;
import java.io.Serializable;
import java.util.List;

public class MemberNearbyBrandVO implements Serializable {
    public String brandId;
    public String brandName;
    public String logoUrl;
    public List<MemberRight> memberRights;
    public String scheme;
}
