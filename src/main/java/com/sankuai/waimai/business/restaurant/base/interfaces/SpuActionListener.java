/*
 * Callbacks for goods actions: adding a GoodsSpu to a shop's cart, which can throw
 * ShopCartException, handling a goods tap from an Activity, and plain view clicks.
 */
package com.sankuai.waimai.business.restaurant.base.interfaces;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;

public interface SpuActionListener {

    void addGoodsToCart(Context context, View view, long shopId, GoodsSpu spu) throws ShopCartException;

    void onGoodsSpuClick(Activity activity, GoodsSpu spu);

    void onViewClick(View view);

}
