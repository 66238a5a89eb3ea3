// Stand-in for the maker's video player library (mtplayer): how a video is cached while it
// plays (the cache type the caller picks).
package com.meituan.android.mtplayer.video.proxy;

import android.content.Context;

public class ProxyConfig {
    public final Context context;
    public final int cacheType;

    private ProxyConfig(Builder builder) {
        this.context = builder.context;
        this.cacheType = builder.cacheType;
    }

    public static class Builder {
        private final Context context;
        private int cacheType;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCacheType(int cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        public ProxyConfig build() {
            return new ProxyConfig(this);
        }
    }
}
