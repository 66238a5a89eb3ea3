// Stand-in for the maker's chat SDK (not served): resolves the proxies of file downloads. Chat files go through
// MediaOperationHandler and DownloadManager, so this holds nothing.
package com.sankuai.xm.file.proxy;

public final class ProxyHelper {
}
