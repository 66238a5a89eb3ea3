/*
 * Returns the same string constant from all three variant methods, so whichever variant
 * DeferredResolver picks, the resolved value is identical.
 */
package com.sankuai.waimai.store.mrn;

import com.sankuai.waimai.store.util.DeferredResolver;

public final class RedirectHolder$1
implements DeferredResolver.Variants<Object> {

    @Override
    public final Object primary() {
        return "flashbuy-mine-home-app";
    }

    @Override
    public final Object secondary() {
        return "flashbuy-mine-home-app";
    }

    @Override
    public final Object tertiary() {
        return "flashbuy-mine-home-app";
    }
}
