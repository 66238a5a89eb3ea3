// Stand-in for the maker's code log library: error logging, named as its callers name it.
package com.dianping.codelog;

public final class b {

    private b() {
    }

    public static void a(Class<?> source, String title, String content) {
        CodeLog.report(source, title, content);
    }
}
