package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class MemberInfoEntity implements Serializable {
    public String myMemberScheme;
    public boolean myMemberStatus;
}
