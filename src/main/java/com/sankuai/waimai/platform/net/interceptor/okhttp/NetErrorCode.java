package com.sankuai.waimai.platform.net.interceptor.okhttp;

import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

/**
 * The monitored code of a call that failed: -597 the call was canceled, -596 it was interrupted,
 * -599 any other failure.
 */
public final class NetErrorCode {
    public static final int CANCELED = -597;
    public static final int INTERRUPTED = -596;
    public static final int FAILED = -599;

    private NetErrorCode() {
    }

    public static void onNullResponse() {
        LogUtils2.log("NetErrorCode", "a call got no response");
    }

    public static int fromException(IOException e) {
        if (e != null && "Canceled".equalsIgnoreCase(e.getMessage())) {
            return CANCELED;
        }
        if (e instanceof InterruptedIOException && !(e instanceof SocketTimeoutException)) {
            return INTERRUPTED;
        }
        return FAILED;
    }
}
