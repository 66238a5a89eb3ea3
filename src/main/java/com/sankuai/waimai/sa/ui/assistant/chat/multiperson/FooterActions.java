/*
 * Handles a buy tap by opening checkout with the package's ordered foods and poiId, then sending
 * one analytics event.
 */
package com.sankuai.waimai.sa.ui.assistant.chat.multiperson;

import android.content.Context;

import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.sa.model.PoiCart;
import com.sankuai.waimai.sa.ui.assistant.CartActionListener;

public final class FooterActions {
  public static void onBuyClick(
          Context context, PoiCart packageSku, CartActionListener actionHandler,String skuId, int position, String resultId, int pageType, int layoutType) {
    actionHandler.openCheckout(context, packageSku.toOrderedFoods(), packageSku.poiId);

    // For pageType 1 the event carries result_id, package key, poiId and index; any other page
    // type also adds layout_type.
    if (1 == pageType) {
      JudasLogger.event("").page("").param("result_id", skuId).param("package_key_sku", packageSku.packageId).param("",packageSku.poiId).param("index",position).send();
        return;
    }

    JudasLogger.event("").page("").param("result_id", skuId).param("package_key_sku", packageSku.packageId).param("",packageSku.poiId).param("index",position).param("layout_type",layoutType).send();
  }
}
