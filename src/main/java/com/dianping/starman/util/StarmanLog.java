/*
 * Sends a message to the network log facade, passing the fixed code 19.
 */
package com.dianping.starman.util;

import com.dianping.networklog.LogFacade;
import com.dianping.starman.StarmanConfig;

public final class StarmanLog {

    public static void report(String msg) {
        StarmanConfig.isLogEnabled();
        LogFacade.log(msg, 19);
    }
}
