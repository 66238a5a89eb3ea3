// Stand-in for the maker's chat SDK (not served): the proxies file transfers go through. Chat files go through
// MediaOperationHandler and DownloadManager, so this holds nothing.
package com.sankuai.xm.file.proxy;

public final class ProxyManager {
}
