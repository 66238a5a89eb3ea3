// Stand-in for the maker's video player library (mtplayer): a video's address and the cache
// (proxy) settings it is played with.
package com.meituan.android.mtplayer.video;

import com.meituan.android.mtplayer.video.proxy.ProxyConfig;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerParam {
    public final String url;
    public final Map<String, ProxyConfig> proxyConfigs = new HashMap<>();

    public VideoPlayerParam(String url) {
        this.url = url;
    }

    public void setProxyConfig(String key, ProxyConfig config) {
        proxyConfigs.put(key, config);
    }

    public void putProxyConfig(String key, ProxyConfig config) {
        setProxyConfig(key, config);
    }
}
