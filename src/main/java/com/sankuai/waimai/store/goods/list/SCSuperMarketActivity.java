package com.sankuai.waimai.store.goods.list;

import android.content.Intent;
import android.os.Bundle;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.poicontainer.utils.IntentUtils;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListDelegate;
import com.sankuai.waimai.store.goods.list.delegate.impl.MarketListDelegate;
import com.sankuai.waimai.store.goods.list.delegate.impl.ShopGoodsListDelegate;

/**
 * The store page that SCDispatchHandler opens for a store's link. Its goods list delegate does the
 * page's work; the activity hands it its lifecycle. initDelegate chooses the delegate (a variant
 * such as SCSuperMarketSubActivity installs another one): a link or extra with container_type 1
 * (the store page that GoodsRouter.openShopDetail opens) gets the shop page's delegate, any other
 * the market page's.
 */
public class SCSuperMarketActivity extends SCBaseActivity {

    public GoodsListDelegate goodsListDelegate;

    public void initDelegate() {
        if (IntentUtils.getInt(getIntent(), "container_type", "container_type", 0) == 1) {
            this.goodsListDelegate = new ShopGoodsListDelegate(this, 1);
        } else {
            this.goodsListDelegate = new MarketListDelegate(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_sc_goods_list_market_activity);
        initDelegate();
        goodsListDelegate.onCreate(this, savedInstanceState);
        if (savedInstanceState != null) {
            goodsListDelegate.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        goodsListDelegate.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        goodsListDelegate.onResume();
    }

    @Override
    protected void onPause() {
        goodsListDelegate.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        goodsListDelegate.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        goodsListDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        goodsListDelegate.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        goodsListDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        goodsListDelegate.onSaveInstanceState(outState);
    }
}
