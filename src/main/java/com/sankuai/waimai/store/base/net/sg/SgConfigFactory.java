package com.sankuai.waimai.store.base.net.sg;

import com.sankuai.waimai.store.base.net.ConfigFactory;
import com.sankuai.waimai.store.base.net.NetConfig;

/**
 * The settings of the store's own API.
 */
public class SgConfigFactory implements ConfigFactory {

    @Override
    public NetConfig createConfig() {
        return SgNetConfig.getInstance();
    }
}
