// Stand-in for the maker's chat SDK (not served): how a channel retries.
package com.sankuai.xm.network.net.config;

public final class ChannelConfig {
    public final int maxRetries;
    public final boolean fallbackEnabled;

    private ChannelConfig(Builder builder) {
        maxRetries = builder.maxRetries;
        fallbackEnabled = builder.fallbackEnabled;
    }

    public static final class Builder {
        public int maxRetries;
        public boolean fallbackEnabled;

        public ChannelConfig build() {
            return new ChannelConfig(this);
        }
    }
}
