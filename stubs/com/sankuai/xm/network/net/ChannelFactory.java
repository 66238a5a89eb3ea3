// Stand-in for the maker's chat SDK (not served): makes channels by type (1 plain HTTP, 2 the tunnel).
package com.sankuai.xm.network.net;

public interface ChannelFactory {
    NetChannel create(int type);
}
