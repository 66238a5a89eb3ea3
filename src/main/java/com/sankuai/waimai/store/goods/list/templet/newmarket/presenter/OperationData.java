package com.sankuai.waimai.store.goods.list.templet.newmarket.presenter;

import com.sankuai.waimai.store.platform.domain.core.poi.Poi.CouponSummary;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiMemberInfo;
import com.sankuai.waimai.store.platform.shop.model.PoiOperationItem;
import com.sankuai.waimai.store.repository.model.RestMenuResponse.InviteInfo;
import java.io.Serializable;
import java.util.List;

public class OperationData implements Serializable {
    public CouponSummary couponSummary;
    public InviteInfo inviteInfo;
    public PoiMemberInfo memberInfo;
    public List<PoiOperationItem> operationItems;
}
