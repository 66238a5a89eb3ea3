package com.sankuai.waimai.store.member.common.entity;

public class MemberRight {
    public String rightName;
}
