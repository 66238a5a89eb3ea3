// Stand-in for the maker's chat SDK (not served): the long connection's server config. Its server is the stand-in
// ConnectionClient, so there is nothing to fetch and listeners are told at once.
package com.sankuai.xm.network.net.config;

public final class NetConfig {
    public short appType;
    public volatile String server;

    public static final class Holder {
        public static final NetConfig INSTANCE = new NetConfig();
    }

    public interface NetConfigListener {
        void onFinished();
    }

    public final void setServer(String server) {
        this.server = server;
    }

    public final void fetch(String server, NetConfigListener listener) {
        if (listener != null) {
            listener.onFinished();
        }
    }
}
