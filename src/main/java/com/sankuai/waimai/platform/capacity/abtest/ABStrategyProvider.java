package com.sankuai.waimai.platform.capacity.abtest;

import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;

/**
 * Base of a page's A/B experiment readers: the user's strategy of an experiment, as the server
 * gave it to ABTestManager, and the configuration its group carries.
 */
public abstract class ABStrategyProvider {

    /** The user's strategy of the experiment, or the default when the server gave none. */
    public static ABStrategy getStrategy(String key, ABStrategy defaultStrategy) {
        return ABTestManager.getInstance().getStrategy(key, defaultStrategy);
    }

    /** The strategy's configuration; null without a strategy. */
    protected static String getStrategyConfig(ABStrategy strategy) {
        return strategy == null ? null : strategy.config;
    }
}
