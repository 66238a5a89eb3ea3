package com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo;

import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;

import java.io.Serializable;
import java.util.List;

public class GoodsItemVo implements Serializable {
    public String activityDescription;
    public String activityLabel;
    public String activityTag;
    public GoodsAttr[] attrIds;
    public int count;
    public String descText;
    public String invalidReasonText;
    public String name;
    public double originPrice;
    public String physicalTag;
    public double poiMemberPrice;
    public String productLabel;
    public boolean showPoiMember;
    public long skuId;
    public long spuId;
    public String stockText;
    public String subBoxPrice;
    public String subBoxPriceDesc;
    public double subTotalOriginalPrice;
    public double subTotalPrice;
}
