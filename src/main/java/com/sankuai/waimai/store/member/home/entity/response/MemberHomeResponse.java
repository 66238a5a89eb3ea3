package com.sankuai.waimai.store.member.home.entity.response;

import java.io.Serializable;
import java.util.List;

public class MemberHomeResponse implements Serializable {
    public List<Object> mMemberCardList;
    public List<Object> mMemberNearbyList;
    public List<Object> mSameCityList;
    public String mUnJoinImageUrl;
}
