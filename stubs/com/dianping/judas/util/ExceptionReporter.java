// Stand-in for the maker's tracking library: reports a caught exception (to the log).
package com.dianping.judas.util;

public final class ExceptionReporter {

    private ExceptionReporter() {
    }

    public static void report(Throwable e) {
        ExceptionLogger.log(e);
    }
}
