package com.sankuai.waimai.store.repository.model;

import com.sankuai.waimai.store.platform.domain.core.activities.StoreActivityInfo;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import java.io.Serializable;
import java.util.List;

public class GoodDetailResponse implements Serializable {
    public List<StoreActivityInfo> activityInfos;
    public List<DrugInstructions> drugInstructions;
    public DpComment mDpComment;
    public GoodsSpu mFoodSpu;
    public Object mProductCouponInfo;
    public WmComment mWmComment;
    public String priceDescriptionUrl;
    public ShareGetCouponInfo shareGetCouponInfo;
}
