package com.sankuai.xm.imui.listener;

import com.sankuai.xm.imui.common.util.IMUILog;

/**
 * Follows the downloads of chat files for the chat screens.
 */
public final class DownloadListener implements com.sankuai.xm.im.transfer.download.DownloadListener {
    @Override
    public final void onSuccess(String url, String path) {
        IMUILog.d("DownloadListener::onSuccess %s -> %s", url, path);
    }

    @Override
    public final void onProgress(String url, String path, int progress) {
    }

    @Override
    public final void onFailure(String url, String path, int code, String message) {
        IMUILog.info("DownloadListener::onFailure %s: %d %s", url, code, message);
    }
}
