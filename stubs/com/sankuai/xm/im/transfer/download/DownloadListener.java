// Stand-in for the maker's chat SDK (not served): told how a file download goes.
package com.sankuai.xm.im.transfer.download;

public interface DownloadListener {
    void onSuccess(String url, String path);

    void onProgress(String url, String path, int progress);

    void onFailure(String url, String path, int code, String message);
}
