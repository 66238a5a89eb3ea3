package com.sankuai.waimai.store.repository.model;

public class MemberInfoEntity {
    public String myMemberScheme;
    public int myMemberStatus;
}
