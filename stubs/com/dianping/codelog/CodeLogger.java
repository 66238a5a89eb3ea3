// Stand-in for the maker's code log library: error logging under another name.
package com.dianping.codelog;

public final class CodeLogger {

    private CodeLogger() {
    }

    public static void logError(Class<?> source, String title, String content) {
        CodeLog.report(source, title, content);
    }
}
