package com.sankuai.ehwebview.enhanceInterface;

/**
 * Hears how a page that this page opened came up: BaseEHModule.OPEN_SHOWN when it showed,
 * OPEN_FORCED when its opening timed out and it was shown anyway, OPEN_CANCELLED when it was left
 * before showing.
 */
public interface OpenStatusCallback {

    void onOpenStatus(int status);
}
