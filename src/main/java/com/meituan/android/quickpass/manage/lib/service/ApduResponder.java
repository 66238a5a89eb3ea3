package com.meituan.android.quickpass.manage.lib.service;

/**
 * 接收 APDU 应答并回给读卡器。
 */
public interface ApduResponder {
    void sendResponse(byte[] responseApdu);
}
