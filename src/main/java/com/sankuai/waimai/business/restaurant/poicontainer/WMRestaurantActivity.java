package com.sankuai.waimai.business.restaurant.poicontainer;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.restaurant.framework.BaseBlock;
import com.sankuai.waimai.business.restaurant.framework.BaseFrameworkActivity;
import com.sankuai.waimai.business.restaurant.poicontainer.modules.moneyOff.MoneyOffAssistantBlock;

/**
 * The restaurant page, opened at /restaurant through WMRestaurantRouter (order again, shop
 * links). Its root block is RestaurantFramework, whose page delegate (containerDelegate) shows
 * the shop's header, menu pages and cart panel.
 */
public class WMRestaurantActivity extends BaseFrameworkActivity<BaseBlock> {
    public static ChangeQuickRedirect patchRedirect;
    /** The page's delegate (a PoiContainerDelegate), set by the root block when it is created. */
    public BaseBlock containerDelegate;
    /** The page's money-off assistant, made when the cart's entry first opens it (ShopCartController). */
    public MoneyOffAssistantBlock moneyOffPresenter;

    @Override
    public BaseBlock createRootBlock() {
        return new RestaurantFramework();
    }

    public MoneyOffAssistantBlock getMoneyOffPresenter() {
        return moneyOffPresenter;
    }
}
