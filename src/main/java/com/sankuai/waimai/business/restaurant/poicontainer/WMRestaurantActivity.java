package com.sankuai.waimai.business.restaurant.poicontainer;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.restaurant.framework.BaseBlock;
import com.sankuai.waimai.business.restaurant.framework.BaseFrameworkActivity;
import com.sankuai.waimai.business.restaurant.poicontainer.modules.moneyOff.MoneyOffAssistantBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.screenshot.ScreenshotShareHelper;
import com.sankuai.waimai.platform.domain.core.Share.ShareTip;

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
    /** Offers ordering together or sharing the shop after a screenshot, once the menu brought the shop's share. */
    public ScreenshotShareHelper screenshotShareHelper;
    private boolean resumed;

    @Override
    public BaseBlock createRootBlock() {
        return new RestaurantFramework();
    }

    public MoneyOffAssistantBlock getMoneyOffPresenter() {
        return moneyOffPresenter;
    }

    /** The menu's share of the shop: screenshots of the page offer it while the page is shown. */
    public void onShareTipLoaded(ShareTip shareTip) {
        if (screenshotShareHelper == null) {
            screenshotShareHelper = new ScreenshotShareHelper(this, "restaurant", ((RestaurantFramework) rootBlock).restaurantData);
        }
        screenshotShareHelper.shareTip = shareTip;
        if (resumed) {
            startScreenshot();
        }
    }

    private void startScreenshot() {
        if (screenshotShareHelper != null && screenshotShareHelper.shareTip != null && screenshotShareHelper.isPoiScreenshotEnabled()) {
            screenshotShareHelper.startScreenshot();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        startScreenshot();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (screenshotShareHelper != null) {
            screenshotShareHelper.stopScreenshot();
        }
    }
}
