package com.sankuai.waimai.store.platform.domain.core.poi;

import java.io.Serializable;

public class PoiMemberInfo implements Serializable {
    public Object actGuide;
    public boolean isPoiMember;
    public boolean isSupportMember;
    public String joinText;
    public String level;
    public String levelCode;
    public String logoUrl;
    public String scheme;
    public int status;
}
