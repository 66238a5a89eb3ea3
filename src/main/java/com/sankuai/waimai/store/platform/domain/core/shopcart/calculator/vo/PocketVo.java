package com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class PocketVo implements Serializable {
    public String actUuid;
    public String activityDesc;
    public String activityName;
    public String activityTitle;
    public int activityType;
    public Collection<? extends PocketVo> childPockets;
    public List<Object> items;
    public long pocketId;
}
