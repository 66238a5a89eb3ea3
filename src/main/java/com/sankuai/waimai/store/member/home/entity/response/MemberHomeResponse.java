package com.sankuai.waimai.store.member.home.entity.response;

import com.sankuai.waimai.store.member.common.entity.MemberCardVO;
import com.sankuai.waimai.store.member.home.entity.MemberNearbyPoisVO;
import com.sankuai.waimai.store.member.home.entity.SameCityBrandVo;

import java.io.Serializable;
import java.util.List;

public class MemberHomeResponse implements Serializable {
    public List<MemberCardVO> mMemberCardList;
    public List<MemberNearbyPoisVO> mMemberNearbyList;
    public List<SameCityBrandVo> mSameCityList;
    public String mUnJoinImageUrl;
}
