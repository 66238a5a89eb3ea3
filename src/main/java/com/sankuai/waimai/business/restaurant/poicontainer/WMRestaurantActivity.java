package com.sankuai.waimai.business.restaurant.poicontainer;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.restaurant.framework.BaseBlock;
import com.sankuai.waimai.business.restaurant.framework.BaseFrameworkActivity;

/**
 * The restaurant page, opened at /restaurant through WMRestaurantRouter (order again, shop
 * links). Its root block (RestaurantFramework with the page's PoiContainerDelegate) is not
 * written yet, so the page has no content of its own so far.
 */
public class WMRestaurantActivity extends BaseFrameworkActivity<BaseBlock> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public BaseBlock createRootBlock() {
        return null;
    }
}
