// Stand-in for the maker's video player library (mtplayer): how a video is cached while it
// plays (the cache type the caller picks).
package com.meituan.android.mtplayer.video.proxy;

import android.content.Context;

public class ProxyConfig {
    public final Context context;
    public final int cacheType;
    /** How the cache is kept (the caller's mode number). */
    public final int mode;

    private ProxyConfig(Builder builder) {
        this.context = builder.context;
        this.cacheType = builder.cacheType;
        this.mode = builder.mode;
    }

    public static class Builder {
        private final Context context;
        private int cacheType;
        private int mode;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCacheType(int cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public ProxyConfig build() {
            return new ProxyConfig(this);
        }
    }
}
