// Stand-in for the maker's video player library (its caching proxy's exception), which no
// registry serves: the home's file cache downloader throws it when a URL can't be opened.
package com.meituan.android.mtplayer.video.proxy;

public class ProxyException extends Exception {

    public ProxyException(String message, Throwable cause) {
        super(message, cause);
    }
}
