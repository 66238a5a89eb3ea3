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
    public List<PocketVo> childPockets;
    public List<GoodsItemVo> items;
    public int pocketId;
}
