package com.sankuai.waimai.store.knb;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The store's web-page bridge handlers (smIncreaseFood, smDecreaseFood, smGoodsListInShoppingCart),
 * registered by SupermarketInitializer; its redirect guards that registration.
 */
public final class KnbHandlerRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    private KnbHandlerRegistry() {
    }
}
