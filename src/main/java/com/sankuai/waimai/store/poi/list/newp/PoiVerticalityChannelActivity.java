package com.sankuai.waimai.store.poi.list.newp;

import android.content.Intent;
import android.os.Bundle;

import com.sankuai.waimai.store.SGBaseCubeActivity;
import com.sankuai.waimai.store.SGBaseCubeFragment;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.AppHelper;

/**
 * The channel page of the link /supermarket/flashbuy/home (the flash-buy home) and of the store
 * channels: the link's params make the list's params.
 * A link the launcher received comes as dispatch_scheme and opens over the home.
 */
public class PoiVerticalityChannelActivity extends SGBaseCubeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            AppHelper.handleDispatchScheme(this, getIntent());
        }
    }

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
