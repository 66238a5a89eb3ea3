// Stand-in for the maker's code log library (not served): error reports of the app's code, by
// class and title, kept in memory and written to the Android log.
package com.dianping.codelog;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CodeLog {

    private static final List<String> LOGS = Collections.synchronizedList(new ArrayList<String>());

    private CodeLog() {
    }

    public static void report(Class<?> source, String title, String content) {
        String line = (source == null ? "" : source.getSimpleName()) + " " + title + ": " + content;
        LOGS.add(line);
        Log.w("CodeLog", line);
    }

    public static List<String> logs() {
        synchronized (LOGS) {
            return new ArrayList<>(LOGS);
        }
    }
}
