package com.sankuai.waimai.store.mrn;

import com.sankuai.waimai.store.util.DeferredResolver;

/**
 * All three slots return one identifier, so any slot gives the same result.
 */
public final class RedirectHolder$1
implements DeferredResolver.Provider {

    @Override
    public final Object getFirst() {
        return "flashbuy-mine-home-app";
    }

    @Override
    public final Object getSecond() {
        return "flashbuy-mine-home-app";
    }

    @Override
    public final Object getThird() {
        return "flashbuy-mine-home-app";
    }
}
