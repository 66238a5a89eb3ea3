package com.sankuai.waimai.store.poi.list.newp;

import android.content.Intent;

import com.sankuai.waimai.store.SGBaseCubeActivity;
import com.sankuai.waimai.store.SGBaseCubeFragment;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.router.Router;

/**
 * The channel page of the link /supermarket/flashbuy/home (the flash-buy home) and of the store
 * channels: the link's params make the list's params.
 */
public class PoiVerticalityChannelActivity extends SGBaseCubeActivity {

    @Override
    protected SGBaseCubeFragment createFragment() {
        Intent intent = getIntent();
        PoiListParam param = new PoiListParam();
        param.isQuickBuy = intent.getData() != null && "/supermarket/flashbuy/home".equals(intent.getData().getPath());
        param.categoryType = Router.getIntParam(intent, "categorytype", "categorytype", 0);
        param.channelId = Router.getIntParam(intent, "navigate_type", "navigate_type", param.categoryType);
        param.needLocationDialog = Router.getIntParam(intent, "needlocate", "needlocate", 0) == 1;
        return PoiVerticalityChannelFragment.newInstance(param);
    }
}
