/*
 * Acts as a Horn callback. When b is true, it saves the received redirect config string under
 * supermarket_mrn_redirect_map and re-parses it into the given cache. A null or empty payload is
 * saved as "" and clears that cache.
 */
package com.sankuai.waimai.store.config;

import android.text.TextUtils;

import com.meituan.android.common.horn.HornCallback;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.QuickBuyManager;

public final class RedirectConfigListener implements HornCallback {
     public final RedirectConfigCache cache;

    public  RedirectConfigListener(RedirectConfigCache cache) {
        this.cache = cache;
    }

    @Override
    public final void onChanged(boolean b, String s) {
        // When b is false, nothing is saved and the cache is left unchanged.
        if (!b) {
            return;
        }
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        QuickBuyManager.getInstance().putString(ColorUtils2.getContext(), "supermarket_mrn_redirect_map", s);
        RedirectConfigCache.parseConfigInto(cache,s);
    }
}
