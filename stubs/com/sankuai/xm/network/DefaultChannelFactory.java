// Stand-in for the maker's chat SDK (not served): the tunnel can't be had, so every type of channel sends plain HTTP.
package com.sankuai.xm.network;

import com.sankuai.xm.network.net.ChannelFactory;
import com.sankuai.xm.network.net.NetChannel;

public final class DefaultChannelFactory implements ChannelFactory {
    @Override
    public NetChannel create(int type) {
        return new NetChannel(type);
    }
}
