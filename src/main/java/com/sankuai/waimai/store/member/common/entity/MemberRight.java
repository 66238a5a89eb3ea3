package com.sankuai.waimai.store.member.common.entity;

import java.io.Serializable;

public class MemberRight implements Serializable {
    public String rightName;
}
