// Stand-in for the maker's chat SDK (not served): exception logging of the chat screens.
package com.sankuai.xm.imui.common.util;

import com.sankuai.xm.log.LogManager;

public final class LogUtils {
    public static void logException(Throwable e) {
        LogManager.getInstance().error("IMUI", e);
    }
}
